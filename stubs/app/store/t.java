// Stands in for Realm's io.realm.RealmMigration (obfuscated as app.store.t).
package app.store;

public interface t {

    void migrate(c_2 realm, long oldVersion, long newVersion);
}
