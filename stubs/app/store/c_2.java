// Stands in for Realm's io.realm.DynamicRealm (obfuscated as app.store.c_2), given to a migration.
package app.store;

public class c_2 {

    public z getSchema() {
        return new z();
    }
}
