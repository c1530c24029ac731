// Stands in for Realm's io.realm.RealmConfiguration (obfuscated as app.store.r_2, builder r_2.a, in the
// first commit).
package io.realm;

import app.store.t;

public class RealmConfiguration {
    private final long schemaVersion;
    private final t migration;

    RealmConfiguration(long schemaVersion, t migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public t getMigration() {
        return migration;
    }

    public static class Builder {
        private long schemaVersion;
        private t migration;

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(t migration) {
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(schemaVersion, migration);
        }
    }
}
