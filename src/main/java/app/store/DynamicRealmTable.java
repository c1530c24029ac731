/*
 * Object schema for one live table, whose field lookups build a standard descriptor from the
 * schema connector and that same table.
 */
package app.store;

import io.realm.BaseRealm;
import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.internal.Table;
import io.realm.internal.fields.FieldDescriptor;

public class DynamicRealmTable extends RealmObjectSchema {
    public DynamicRealmTable(final BaseRealm realmHandle, RealmSchema schema, Table handle) {
        // The same Table handle goes to super twice: directly and wrapped in DynamicColumnIndices.
        super(realmHandle, schema, handle, new RealmObjectSchema.DynamicColumnIndices(handle));
    }

    @Override
    public FieldDescriptor a(final String name, RealmFieldType... options) {
        // Each lookup builds a new descriptor; nothing is cached between calls.
        return FieldDescriptor.createStandardFieldDescriptor(getSchemaConnector(), getTable(), name, options);
    }
}
