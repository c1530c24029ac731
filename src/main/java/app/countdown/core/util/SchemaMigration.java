package app.countdown.core.util;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * oldVersion and newVersion are ignored, so every upgrade runs the same step.
 */
public class SchemaMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm dynamicRealm, long oldVersion, long newVersion) {
        // No changes are applied between schema versions.
        dynamicRealm.getSchema();
    }
}
