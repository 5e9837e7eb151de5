// Stand-in for Realm's RealmObject (Realm is not loadable on a JVM host): base class of the stored models.
package io.realm;

public abstract class RealmObject {
}
