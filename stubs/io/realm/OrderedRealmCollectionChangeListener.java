// Stand-in for Realm's OrderedRealmCollectionChangeListener (Realm is not loadable on a JVM host).
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
