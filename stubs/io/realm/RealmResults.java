/*
 * Stand-in for Realm (its native library does not load on a desktop JVM): a small in-memory store
 * that really stores, queries and notifies. This file stands in for io.realm.RealmResults.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a query, kept up to date: they are read again on each access, and the change
 * listeners are told after a transaction changes their class.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new ArrayList<>();

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /**
     * Always true here, unlike Realm, where it turns false once the Realm is closed.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * A null listener is accepted here; Realm throws IllegalArgumentException.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        realm.startObserving(this);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) {
            realm.stopObserving(this);
        }
    }

    Class<E> getType() {
        return query.getType();
    }

    void notifyListeners() {
        for (RealmChangeListener<RealmResults<E>> listener : new ArrayList<>(listeners)) {
            listener.onChange(this);
        }
    }

    private List<E> rows() {
        return query.run();
    }
}
