/*
 * Stand-in for Realm (its native library does not load on a desktop JVM): a small in-memory store
 * that really stores, queries and notifies. This file stands in for io.realm.RealmQuery.
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A query over one model class: optional equalTo filters and one sort field, by field name.
 */
public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<String> filterFields = new ArrayList<>();
    private final List<Object> filterValues = new ArrayList<>();
    private String sortField;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        filterFields.add(fieldName);
        filterValues.add(value);
        return this;
    }

    /**
     * Ascending by the field.
     */
    public RealmQuery<E> sort(String fieldName) {
        sortField = fieldName;
        return this;
    }

    /**
     * Live results: they follow later changes to the store.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, this);
    }

    /**
     * The first matching row, or null.
     */
    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * The largest value of a number field, or null when there are no rows.
     */
    public Number max(String fieldName) {
        Number max = null;
        for (E row : run()) {
            Number value = (Number) read(row, fieldName);
            if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value;
            }
        }
        return max;
    }

    Class<E> getType() {
        return clazz;
    }

    /** Reads the matching rows from the store now. */
    List<E> run() {
        List<E> rows = new ArrayList<>();
        for (E row : realm.rows(clazz)) {
            if (matches(row)) {
                rows.add(row);
            }
        }
        if (sortField != null) {
            Collections.sort(rows, new Comparator<E>() {
                @SuppressWarnings({"unchecked", "rawtypes"})
                @Override
                public int compare(E first, E second) {
                    return ((Comparable) read(first, sortField)).compareTo(read(second, sortField));
                }
            });
        }
        return rows;
    }

    private boolean matches(E row) {
        for (int i = 0; i < filterFields.size(); i++) {
            Object value = read(row, filterFields.get(i));
            Object wanted = filterValues.get(i);
            if (value == null ? wanted != null : !value.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    /** The value of a model's public field. */
    static Object read(Object row, String fieldName) {
        try {
            // Only public fields are found here, unlike Realm, whose queries name model fields
            // whether they are public or private.
            return row.getClass().getField(fieldName).get(row);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'", e);
        }
    }
}
