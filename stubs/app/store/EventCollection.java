// Stands in for Realm's io.realm.RealmCollection (decompiler name app.store.EventCollection).
package app.store;

import java.util.Collection;

/**
 * Declares no methods of its own, unlike Realm's RealmCollection, which adds queries such as
 * where, min, max and sum.
 */
public interface EventCollection<E> extends Collection<E> {
}
