// Stands in for Realm's io.realm.RealmModel (obfuscated as app.store.u): marks a storable model.
package app.store;

public interface u {
}
