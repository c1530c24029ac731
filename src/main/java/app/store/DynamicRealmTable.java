package app.store;

import io.realm.RealmFieldType;
import io.realm.internal.Table;
import app.store.x;
import app.store.z;
import k.b.j0.u.c_2;

public class DynamicRealmTable extends x {
    public DynamicRealmTable(final k.b.a realmHandle, z schema, Table handle) {
        // The same Table handle goes to super twice: directly and wrapped in x.a.
        super(realmHandle, schema, handle, new x.a(handle));
    }

    @Override
    public c_2 a(final String name, RealmFieldType... options) {
        return c_2.createStandardFieldDescriptor(getSchemaConnector(), getTable(), name, options);
    }
}
