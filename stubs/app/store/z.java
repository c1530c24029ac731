// Stands in for Realm's io.realm.RealmSchema (obfuscated as app.store.z).
package app.store;

public class z {
}
