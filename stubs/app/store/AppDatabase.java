// Stands in for Realm's io.realm.Realm (decompiler name app.store.AppDatabase).
package app.store;

public class AppDatabase extends o_2 {
}
