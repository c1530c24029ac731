// Stands in for Realm's io.realm.DynamicRealm (obfuscated as app.store.c_2 in the first commit), given to a
// migration.
package io.realm;

public class DynamicRealm {

    public RealmSchema getSchema() {
        // Each call gives a new empty schema, unlike Realm, which returns the schema of the open
        // Realm.
        return new RealmSchema();
    }
}
