// Stands in for Realm's io.realm.RealmQuery. Conditions follow Realm's
// precedence: or() closes the conditions so far as one branch, later ones are ANDed onto the next.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import app.store.o_2;

public class RealmQuery<E> {
    private final Class<E> clazz;
    /** OR of AND-groups. */
    private final List<List<Predicate<Object>>> branches = new ArrayList<>();

    public RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
        branches.add(new ArrayList<>());
    }

    private RealmQuery<E> add(String column, Predicate<Object> test) {
        Field field = o_2.column(clazz, column);
        branches.get(branches.size() - 1).add(row -> {
            try {
                return test.test(field.get(row));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    private RealmQuery<E> equal(String column, Object value) {
        return add(column, v -> value == null ? v == null
                : value instanceof Number && v instanceof Number ? ((Number) value).longValue() == ((Number) v).longValue()
                : value.equals(v));
    }

    public RealmQuery<E> equalTo(String column, String value) {
        return equal(column, value);
    }

    public RealmQuery<E> equalTo(String column, Integer value) {
        return equal(column, value);
    }

    public RealmQuery<E> equalTo(String column, Long value) {
        return equal(column, value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String column, long value) {
        // A non-numeric field just fails the test here, unlike Realm, which throws
        // IllegalArgumentException when the field type does not fit the query.
        return add(column, v -> v instanceof Number && ((Number) v).longValue() >= value);
    }

    public RealmQuery<E> or() {
        branches.add(new ArrayList<>());
        return this;
    }

    /** Live results of the conditions given so far. */
    public RealmResults<E> findAll() {
        List<List<Predicate<Object>>> copy = new ArrayList<>();
        for (List<Predicate<Object>> branch : branches) {
            copy.add(new ArrayList<>(branch));
        }
        return new RealmResults<>(clazz, row -> copy.stream().anyMatch(branch -> branch.stream().allMatch(p -> p.test(row))), null, false);
    }
}
