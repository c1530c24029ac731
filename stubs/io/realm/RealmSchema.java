// Stands in for Realm's io.realm.RealmSchema (obfuscated as app.store.z in the first commit).
package io.realm;

public class RealmSchema {
}
