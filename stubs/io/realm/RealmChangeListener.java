// Stand-in for Realm's RealmChangeListener (Realm is not loadable on a JVM host).
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
