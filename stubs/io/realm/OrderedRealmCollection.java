/*
 * Stand-in for Realm (its native library does not load on a desktop JVM): a small in-memory store
 * that really stores, queries and notifies. This file stands in for io.realm.OrderedRealmCollection.
 */
package io.realm;

import java.util.List;

/**
 * An ordered list of stored rows.
 */
public interface OrderedRealmCollection<E> extends List<E> {

    /**
     * False once the rows can no longer be read. The in-memory store never closes, so its results
     * stay valid.
     */
    boolean isValid();
}
