// Stands in for Realm's io.realm.OrderedRealmCollection (obfuscated as app.store.m_2 in the first commit).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
