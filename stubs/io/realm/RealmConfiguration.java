// Stand-in for Realm's RealmConfiguration (Realm is not loadable on a JVM host): holds the settings; the in-memory store ignores them.
package io.realm;

public class RealmConfiguration {

    private final String name;
    private final byte[] key;
    private final boolean deleteRealmIfMigrationNeeded;
    private final long schemaVersion;

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        key = builder.key;
        deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
        schemaVersion = builder.schemaVersion;
    }

    public static class Builder {
        private String name = "default.realm";
        private byte[] key;
        private boolean deleteRealmIfMigrationNeeded;
        private long schemaVersion;

        public Builder name(String filename) {
            name = filename;
            return this;
        }

        /**
         * Unlike Realm, which throws unless the key is non-null and 64 bytes long, any array or
         * null is kept here.
         */
        public Builder encryptionKey(byte[] key) {
            this.key = key;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
