// Stand-in for Realm's RealmQuery (Realm is not loadable on a JVM host): filters and sorts the in-memory store by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Object[]> equals = new ArrayList<>();
    private final List<Object[]> order = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        equals.add(new Object[]{Realm.field(clazz, fieldName), value});
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        equals.add(new Object[]{Realm.field(clazz, fieldName), value});
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        order.add(new Object[]{Realm.field(clazz, fieldName), sortOrder});
        return this;
    }

    public RealmResults<E> findAll() {
        realm.checkOpen();
        RealmResults<E> results = new RealmResults<>(realm, clazz, this);
        // Loaded once: unlike Realm's live results, which update on the looper after each commit,
        // these change only after a listener is added and a commit touches the class.
        results.load();
        return results;
    }

    /** Loads on the thread's looper, then calls the listeners added meanwhile (as Realm does). */
    public RealmResults<E> findAllAsync() {
        realm.checkOpen();
        RealmResults<E> results = new RealmResults<>(realm, clazz, this);
        realm.post(results::deliver);
        return results;
    }

    public E findFirst() {
        realm.checkOpen();
        List<E> rows = evaluate();
        return rows.isEmpty() ? null : rows.get(0);
    }

    public long count() {
        realm.checkOpen();
        return evaluate().size();
    }

    List<E> evaluate() {
        List<E> rows = new ArrayList<>();
        for (Object row : Realm.stored(clazz)) {
            if (matches(row)) {
                rows.add(clazz.cast(row));
            }
        }
        if (!order.isEmpty()) {
            Collections.sort(rows, new Comparator<E>() {
                @Override
                public int compare(E left, E right) {
                    for (Object[] key : order) {
                        int result = compareValues(Realm.read((Field) key[0], left), Realm.read((Field) key[0], right));
                        if (result != 0) {
                            return key[1] == Sort.DESCENDING ? -result : result;
                        }
                    }
                    return 0;
                }
            });
        }
        return rows;
    }

    private boolean matches(Object row) {
        for (Object[] condition : equals) {
            Object value = Realm.read((Field) condition[0], row);
            Object wanted = condition[1];
            if (value instanceof Number && wanted instanceof Number) {
                if (((Number) value).longValue() != ((Number) wanted).longValue()) {
                    return false;
                }
            } else if (value == null ? wanted != null : !value.equals(wanted)) {
                return false;
            }
        }
        return true;
    }

    /** Nulls come first in ascending order. */
    @SuppressWarnings("unchecked")
    private static int compareValues(Object left, Object right) {
        if (left == null || right == null) {
            return left == right ? 0 : (left == null ? -1 : 1);
        }
        if (left instanceof Number && right instanceof Number) {
            return Double.compare(((Number) left).doubleValue(), ((Number) right).doubleValue());
        }
        return ((Comparable<Object>) left).compareTo(right);
    }
}
