/*
 * Wraps a greenDAO DAO that subclasses supply through getDao, and adds insert and delete calls
 * that report success as a boolean.
 */
package app.database.dao;

import android.database.sqlite.SQLiteException;

import app.util.Logger;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class BaseDao<T, K> {


    public boolean insert2(T data) {
        try {
            getDao().insert(data);
            return true;
        } catch (SQLiteException e) {
            Logger.logError(e.toString());
            return false;
        }
    }
    public abstract AbstractDao<T, K> getDao();


    public boolean delete2(T data) {
        try {
            getDao().delete(data);
            return true;
        } catch (SQLiteException e) {
            Logger.logError(e.toString());
            return false;
        }
    }

    /**
     * getDao is called anew on each use, so the subclass decides which DAO instance is current.
     */
    public QueryBuilder<T> queryBuilder2() {
        return getDao().queryBuilder();
    }

}
