package app.countdown.core.util;

import app.store.c_2;
import app.store.t;

/**
 * oldVersion and newVersion are ignored, so every upgrade runs the same step.
 */
public class SchemaMigration implements t {

    @Override
    public void migrate(c_2 dynamicRealm, long oldVersion, long newVersion) {
        // No changes are applied between schema versions.
        dynamicRealm.getSchema();
    }
}
