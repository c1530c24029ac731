// Stands in for Realm's io.realm.RealmMigration (obfuscated as app.store.t in the first commit).
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
