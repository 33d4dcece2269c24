/*
 * Stand-in for Realm (its native library does not load on a desktop JVM): a small in-memory store
 * that really stores, queries and notifies. This file stands in for io.realm.RealmObject.
 */
package io.realm;

/**
 * Base class of the stored models. Their public fields are the stored columns.
 */
public abstract class RealmObject {
}
