// Stand-in for Realm's RealmResults (Realm is not loadable on a JVM host): a list of stored objects, refreshed and reported after commits.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    /**
     * An empty change set is passed on every delivery, where Realm reports the inserted, deleted
     * and changed indices.
     */
    private static final OrderedCollectionChangeSet CHANGES = new OrderedCollectionChangeSet() {
    };

    final Realm realm;
    final Class<E> clazz;
    private final RealmQuery<E> query;
    private List<E> items = new ArrayList<>();
    private final List<Object> listeners = new ArrayList<>();

    RealmResults(Realm realm, Class<E> clazz, RealmQuery<E> query) {
        this.realm = realm;
        this.clazz = clazz;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        addListener(listener);
    }

    private void addListener(Object listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        realm.listen(this);
        listeners.add(listener);
    }

    public void removeChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
    }

    /** Removes every object of these results from the store. */
    public boolean deleteAllFromRealm() {
        realm.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        List<Object> rows = realm.rows(clazz);
        synchronized (Realm.STORE) {
            for (Iterator<Object> it = rows.iterator(); it.hasNext(); ) {
                Object row = it.next();
                for (E item : items) {
                    if (item == row) {
                        // The removed objects keep their values and stay readable, unlike Realm,
                        // where a deleted object becomes invalid and throws on access.
                        it.remove();
                        break;
                    }
                }
            }
        }
        items = new ArrayList<>();
        return true;
    }

    void load() {
        items = query.evaluate();
    }

    @SuppressWarnings("unchecked")
    void deliver() {
        if (realm.isClosed()) {
            return;
        }
        load();
        for (Object listener : new ArrayList<>(listeners)) {
            if (listener instanceof RealmChangeListener) {
                ((RealmChangeListener<RealmResults<E>>) listener).onChange(this);
            } else {
                ((OrderedRealmCollectionChangeListener<RealmResults<E>>) listener).onChange(this, CHANGES);
            }
        }
    }
}
