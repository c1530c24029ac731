// Stands in for Realm's io.realm.RealmConfiguration (obfuscated as app.store.r_2, builder r_2.a).
package app.store;

public class r_2 {
    final long schemaVersion;
    final t migration;

    r_2(long schemaVersion, t migration) {
        this.schemaVersion = schemaVersion;
        this.migration = migration;
    }

    public static class a {
        private long schemaVersion;
        private t migration;

        public a schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public a migration(t migration) {
            this.migration = migration;
            return this;
        }

        public r_2 build() {
            return new r_2(schemaVersion, migration);
        }
    }
}
