// Stand-in for Realm's OrderedCollectionChangeSet (Realm is not loadable on a JVM host): the app only passes it along.
package io.realm;

public interface OrderedCollectionChangeSet {
}
