// Stands in for Realm's io.realm.OrderedRealmCollection (second decompiler name, app.store.EventResults).
package app.store;

import java.util.List;

/**
 * Extends only List, unlike Realm's OrderedRealmCollection, which also extends RealmCollection and
 * adds sort, first and last.
 */
public interface EventResults<E> extends List<E> {
}
