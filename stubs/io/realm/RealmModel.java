// Stands in for Realm's io.realm.RealmModel (obfuscated as app.store.u in the first commit): marks a
// storable model.
package io.realm;

public interface RealmModel {
}
