package app.store;

import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.internal.Table;
import k.b.j0.u.c_2;

public class DynamicRealmTable extends RealmObjectSchema {
    public DynamicRealmTable(final k.b.a realmHandle, RealmSchema schema, Table handle) {
        // The same Table handle goes to super twice: directly and wrapped in DynamicColumnIndices.
        super(realmHandle, schema, handle, new RealmObjectSchema.DynamicColumnIndices(handle));
    }

    @Override
    public c_2 a(final String name, RealmFieldType... options) {
        return c_2.createStandardFieldDescriptor(getSchemaConnector(), getTable(), name, options);
    }
}
