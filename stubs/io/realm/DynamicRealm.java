// Stands in for Realm's io.realm.DynamicRealm (obfuscated as app.store.c_2 in the first commit), given to a
// migration.
package io.realm;

import app.store.z;

public class DynamicRealm {

    public z getSchema() {
        return new z();
    }
}
