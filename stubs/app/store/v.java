// Stands in for Realm's io.realm.RealmObject (obfuscated as app.store.v): base class of the models.
package app.store;

public abstract class v implements u {

    /** Removes this stored object; only inside a write transaction. */
    public void deleteFromRealm() {
        o_2.remove(this);
    }
}
