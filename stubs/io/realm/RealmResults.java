// Stands in for Realm's io.realm.RealmResults (obfuscated as app.store.y in the first commit): live
// results that run their query again whenever the store has changed; iteration walks a snapshot.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Predicate;

import app.store.EventCollection;
import app.store.EventResults;
import app.store.o_2;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E>, EventResults<E>, EventCollection<E> {
    private final Class<E> clazz;
    private final Predicate<Object> filter;
    private final Field sortField;
    private final boolean descending;
    private List<E> rows;
    private long seen = -1;

    public RealmResults(Class<E> clazz, Predicate<Object> filter, Field sortField, boolean descending) {
        this.clazz = clazz;
        this.filter = filter;
        this.sortField = sortField;
        this.descending = descending;
    }

    /**
     * Real Realm keeps results in its native store; this stub filters and sorts Java objects from
     * o_2 in memory, and redoes that on the first access after o_2's version has changed.
     */
    private List<E> current() {
        synchronized (o_2.class) {
            if (seen != o_2.version()) {
                List<E> found = o_2.select(clazz, filter);
                if (sortField != null) {
                    Comparator<E> order = Comparator.comparing(this::sortValue, Comparator.nullsFirst(Comparator.naturalOrder()));
                    found.sort(descending ? order.reversed() : order);
                }
                rows = Collections.unmodifiableList(found);
                seen = o_2.version();
            }
            return rows;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Comparable sortValue(E row) {
        try {
            return (Comparable) sortField.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stable, nulls first when ascending. */
    public RealmResults<E> sort(String column, Sort order) {
        return new RealmResults<>(clazz, filter, o_2.column(clazz, column), order == Sort.DESCENDING);
    }

    public E first() {
        List<E> list = current();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(0);
    }

    @Override
    public E get(int index) {
        return current().get(index);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return current().iterator();
    }
}
