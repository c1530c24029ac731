// Stands in for Realm's io.realm.Sort (obfuscated as app.store.b0 in the first commit).
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
