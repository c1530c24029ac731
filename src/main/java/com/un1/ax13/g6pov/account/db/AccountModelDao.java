/*
 * greenDAO mapping between AccountModel and the ACCOUNT_MODEL table. bindValues writes an entity
 * into a statement, the readEntity methods build or refill entities from a cursor, and
 * updateKeyAfterInsert writes the new row id back. The column order in Properties, in createTable,
 * in the bind indices and in the cursor offsets must stay the same.
 */
package com.un1.ax13.g6pov.account.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.un1.ax13.g6pov.bean.AccountModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Date;

import app.database.DaoSession;

/**
 * DAO for table "ACCOUNT_MODEL", in greenDAO's generated form.
 */
public class AccountModelDao extends AbstractDao<AccountModel, Long> {

    public static final String TABLENAME = "ACCOUNT_MODEL";

    /** Properties of entity AccountModel; they map to the table's columns. */
    public static class Properties {
        /**
         * The ordinal is the column's position. Cursor reads use offset plus ordinal, and binds
         * use ordinal plus one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Stored as epoch milliseconds in an INTEGER column.
         */
        public final static Property Time = new Property(1, Date.class, "time", false, "TIME");
        public final static Property OutIntype = new Property(2, int.class, "outIntype", false, "OUT_INTYPE");
        public final static Property Money = new Property(3, float.class, "money", false, "MONEY");
        public final static Property Classify = new Property(4, String.class, "classify", false, "CLASSIFY");
        public final static Property Remark = new Property(5, String.class, "remark", false, "REMARK");
    }

    public AccountModelDao(DaoConfig config) {
        super(config);
    }

    public AccountModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TIME\" INTEGER," +
                "\"OUT_INTYPE\" INTEGER NOT NULL ," +
                "\"MONEY\" REAL NOT NULL ," +
                "\"CLASSIFY\" TEXT," +
                "\"REMARK\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_MODEL\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountModel entity) {
        // The statement is reused, so clearing it keeps values from a previous entity out of the
        // columns this one leaves null. Null fields stay unbound and are stored as SQL NULL.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        Date time = entity.getTime();
        if (time != null) {
            stmt.bindLong(2, time.getTime());
        }
        stmt.bindLong(3, entity.getOutIntype());
        // The float is widened to double for the REAL column. readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(4, entity.getMoney());
        String classify = entity.getClassify();
        if (classify != null) {
            stmt.bindString(5, classify);
        }
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(6, remark);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountModel entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of the row, at offset itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public AccountModel readEntity(Cursor cursor, int offset) {
        // Uses the six-argument AccountModel constructor, in the same column order as Properties.
        return new AccountModel(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)),
                cursor.getInt(offset + 2),
                cursor.getFloat(offset + 3),
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public void readEntity(Cursor cursor, AccountModel entity, int offset) {
        // Refills an existing entity in place, field by field, with the same null handling as the
        // other readEntity.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setTime(cursor.isNull(offset + 1) ? null : new Date(cursor.getLong(offset + 1)));
        entity.setOutIntype(cursor.getInt(offset + 2));
        entity.setMoney(cursor.getFloat(offset + 3));
        entity.setClassify(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setRemark(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(AccountModel entity, long rowId) {
        // Gives the entity the id SQLite assigned, so a later update or delete finds its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(AccountModel entity) {
        // A null entity yields a null key rather than an exception.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(AccountModel entity) {
        // False means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls on entities that already have a key.
        return true;
    }
}
