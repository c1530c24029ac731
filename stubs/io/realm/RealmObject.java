// Stands in for Realm's io.realm.RealmObject (obfuscated as app.store.v and k.b.v in the first commit):
// base class of the models.
package io.realm;

import app.store.o_2;

public abstract class RealmObject implements RealmModel {

    /** Removes this stored object; only inside a write transaction. */
    public void deleteFromRealm() {
        o_2.remove(this);
    }
}
