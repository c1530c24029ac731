// Stand-in for LitePal's model base class org.litepal.crud.LitePalSupport: save() inserts or updates
// the row of this object, delete() removes it.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;

public class LitePalSupport {

    private transient long baseObjId;

    private boolean isSaved() {
        return baseObjId > 0;
    }

    public boolean save() {
        SQLiteDatabase db = LitePal.tableFor(getClass());
        ContentValues values = new ContentValues();
        try {
            // This stub stores every non-null value other than a Boolean as its toString() text
            // and a Boolean as 1 or 0, while LitePal puts each field with its own type; LitePal's
            // save() also returns false on errors instead of throwing.
            for (Field f : LitePal.columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v.toString());
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        String table = LitePal.tableName(getClass());
        if (isSaved() && db.update(table, values, "id = ?", new String[]{String.valueOf(baseObjId)}) > 0) return true;
        long id = db.insert(table, null, values);
        if (id == -1) return false;
        assignId(id);
        return true;
    }

    public int delete() {
        if (!isSaved()) return 0;
        int n = LitePal.tableFor(getClass()).delete(LitePal.tableName(getClass()), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        assignId(0);
        return n;
    }

    /** Sets the row id here and in the model's own int/long "id" field, if it has one. */
    public void assignId(long id) {
        baseObjId = id;
        for (Class<?> c = getClass(); c != LitePalSupport.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("id");
                f.setAccessible(true);
                if (f.getType() == long.class || f.getType() == Long.class) f.set(this, id);
                else if (f.getType() == int.class || f.getType() == Integer.class) f.set(this, (int) id);
                return;
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
