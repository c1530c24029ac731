// Stands in for Realm's io.realm.internal.RealmObjectProxy (obfuscated as k.b.j0.n_2).
package k.b.j0;

public interface n_2 {

    void realm$injectObjectContext();
}
