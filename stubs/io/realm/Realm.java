// Stands in for Realm's io.realm.Realm; the store itself is in app.store.o_2.
package io.realm;

import app.store.AppDatabase;

public class Realm extends AppDatabase {
}
