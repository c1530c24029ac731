// Stands in for Realm's io.realm.Sort (obfuscated as app.store.b0).
package app.store;

public enum b0 {
    ASCENDING,
    DESCENDING
}
