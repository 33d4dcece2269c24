/*
 * Stand-in for Realm (its native library does not load on a desktop JVM): a small in-memory store
 * that really stores, queries and notifies. This file stands in for io.realm.RealmChangeListener.
 */
package io.realm;

/**
 * Told when the rows behind a RealmResults have changed.
 */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
