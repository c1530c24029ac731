// Stands in for Realm's io.realm.internal.RealmObjectProxy (obfuscated as k.b.j0.n_2 in the first commit).
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
