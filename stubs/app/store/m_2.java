// Stands in for Realm's io.realm.OrderedRealmCollection (obfuscated as app.store.m_2).
package app.store;

import java.util.List;

public interface m_2<E> extends List<E> {
}
