// Stand-in for Realm's Sort (Realm is not loadable on a JVM host).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
