/*
 * Builds object schemas from the tables present in the open realm. getAll() passes each table name
 * through Table.b and asks getTable(), which passes the name through Table.c and wraps an existing
 * table in a DynamicRealmTable.
 */
package app.store;

import io.realm.BaseRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

public class DynamicRealmSchema extends RealmSchema {
    public DynamicRealmSchema(final BaseRealm realmHandle) {
        super(realmHandle, null);

    }

    @Override
    public Set<RealmObjectSchema> getAll() {
        // Walks the tables by position and keeps only those for which getTable returns a schema;
        // the LinkedHashSet keeps that positional order.
        final int tableCount = (int) realm.getSharedRealm().size();
        final Set<RealmObjectSchema> tables = new LinkedHashSet<>(tableCount);
        for (int i = 0; i < tableCount; i++) {
            final String className = Table.b(realm.getSharedRealm().getTableName(i));
            final RealmObjectSchema table = getTable(className);

            if (table != null) {
                tables.add(table);
            }
        }
        return tables;
    }


    // Returns the schema of the named class, or null when its table does not exist
    public RealmObjectSchema getTable(final String getClassName) {
        checkNotEmpty(getClassName, "Null or empty class names are not allowed");
        final String className = Table.c(getClassName);
        if (!realm.getSharedRealm().hasTable(className)) {
            return null;
        }

        // A new DynamicRealmTable is built on every call, so two lookups of one class return
        // distinct objects.
        final Table table = realm.getSharedRealm().getTable(className);
        return new DynamicRealmTable(realm, this, table);
    }
}
