/*
 * Stand-in for Realm (its native library does not load on a desktop JVM): a small in-memory store
 * that really stores, queries and notifies. Rows live as long as the process. This file stands in
 * for io.realm.Realm; use it from the main thread only.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The store: one table per model class, each row keyed by its @PrimaryKey field. Changes are made
 * in executeTransaction; when it returns, every RealmResults of a changed class reads its rows
 * again and tells its change listeners.
 */
public final class Realm {

    private static Realm defaultInstance;

    private final Map<Class<?>, Map<Object, RealmObject>> tables = new HashMap<>();
    /**
     * Results that have change listeners. Held weakly, so an adapter that is never detached does
     * not keep its screen alive; compared by identity, since a List's equals compares contents.
     */
    private final List<WeakReference<RealmResults<?>>> observed = new ArrayList<>();
    private final Set<Class<?>> changedInTransaction = new HashSet<>();
    private boolean inTransaction;

    private Realm() {
    }

    /**
     * Opens the store. It has to run once before getDefaultInstance; later calls keep the rows.
     */
    public static synchronized void init(Context context) {
        if (defaultInstance == null) {
            defaultInstance = new Realm();
        }
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultInstance == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Every call returns the one shared instance, unlike Realm, which hands out a
        // reference-counted instance per thread that must be closed.
        return defaultInstance;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * Runs the transaction, then notifies the results of every class it changed.
     */
    public void executeTransaction(Transaction transaction) {
        inTransaction = true;
        try {
            transaction.execute(this);
        } finally {
            inTransaction = false;
        }
        Set<Class<?>> changed = new HashSet<>(changedInTransaction);
        changedInTransaction.clear();
        // Listeners run here, before executeTransaction returns, unlike Realm, which delivers
        // change notifications later through the thread's looper.
        notifyResults(changed);
    }

    /**
     * Stores the object, replacing the row with the same primary key. Only inside a transaction.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        Class<?> clazz = object.getClass();
        // Stores and returns the caller's own object, unlike Realm, which returns a managed copy;
        // later changes to that object reach the stored row without a transaction.
        table(clazz).put(primaryKey(object), object);
        changedInTransaction.add(clazz);
        return object;
    }

    /**
     * Tells the change listeners of every result.
     */
    public void refresh() {
        notifyResults(null);
    }

    /** The rows of one class, in insertion order. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> rows(Class<E> clazz) {
        return new ArrayList<>((Collection<E>) table(clazz).values());
    }

    void startObserving(RealmResults<?> results) {
        if (indexOf(results) < 0) {
            observed.add(new WeakReference<RealmResults<?>>(results));
        }
    }

    void stopObserving(RealmResults<?> results) {
        int index = indexOf(results);
        if (index >= 0) {
            observed.remove(index);
        }
    }

    private int indexOf(RealmResults<?> results) {
        for (int i = 0; i < observed.size(); i++) {
            if (observed.get(i).get() == results) {
                return i;
            }
        }
        return -1;
    }

    /** Null classes means all. */
    private void notifyResults(Set<Class<?>> classes) {
        List<RealmResults<?>> toNotify = new ArrayList<>();
        for (Iterator<WeakReference<RealmResults<?>>> it = observed.iterator(); it.hasNext(); ) {
            RealmResults<?> results = it.next().get();
            if (results == null) {
                it.remove();
            } else if (classes == null || classes.contains(results.getType())) {
                toNotify.add(results);
            }
        }
        for (RealmResults<?> results : toNotify) {
            results.notifyListeners();
        }
    }

    private Map<Object, RealmObject> table(Class<?> clazz) {
        Map<Object, RealmObject> table = tables.get(clazz);
        if (table == null) {
            table = new LinkedHashMap<>();
            tables.put(clazz, table);
        }
        return table;
    }

    private static Object primaryKey(RealmObject object) {
        for (Field field : object.getClass().getFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return RealmQuery.read(object, field.getName());
            }
        }
        throw new IllegalArgumentException(object.getClass().getSimpleName() + " has no primary key.");
    }

    /**
     * The changes to make in executeTransaction.
     */
    public interface Transaction {
        void execute(Realm realm);
    }
}
