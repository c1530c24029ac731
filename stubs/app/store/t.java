// Stands in for Realm's io.realm.RealmMigration (obfuscated as app.store.t).
package app.store;

public interface t {

    /** migrate(DynamicRealm, oldVersion, newVersion) */
    void a(c_2 realm, long oldVersion, long newVersion);
}
