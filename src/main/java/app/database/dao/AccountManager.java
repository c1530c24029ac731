/*
 * Opens the account database and serves account queries through a singleton created on first use.
 * init must run first: it opens the writable database and creates the session. The cached BaseDao
 * reaches that session through getSession every time it needs the DAO. queryAccounts builds a
 * time-range query on that DAO, with an optional type filter.
 */
package app.database.dao;

import android.content.Context;

import com.un1.ax13.g6pov.account.db.AccountModelDao;
import com.un1.ax13.g6pov.bean.AccountModel;

import app.database.DaoMaster;
import app.database.DaoSession;
import app.util.ListType;

import java.util.Date;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class AccountManager {

    public static AccountManager instance;
    public DaoMaster.DevOpenHelper helper;
    public DaoSession daoSession;
    public DaoMaster daoMaster;
    /**
     * This field is static, so the first wrapper created stays in use for every AccountManager and
     * stays bound to the instance that created it.
     */
    public static BaseDao<AccountModel, Long> accountDao;

    public static DaoSession getSession(AccountManager manager) {
        return manager.daoSession;
    }

    public static AccountManager getInstance() {

        if (instance == null) {
            synchronized (AccountManager.class) {

                if (instance == null) {
                    instance = new AccountManager();
                }

            }
        }

        return instance;
    }


    public void init(Context context) {

        helper = new DaoMaster.DevOpenHelper(context, "loubii.db", null);
        // getWritableDatabase creates or upgrades the file as needed, and it runs on the calling
        // thread.
        daoMaster = new DaoMaster(helper.getWritableDatabase());
        daoSession = daoMaster.newSession();

    }

    public BaseDao<AccountModel, Long> getDao() {
        if (accountDao == null) {
            accountDao = new BaseDao<AccountModel, Long>() {

                @Override
                public AbstractDao<AccountModel, Long> getDao() {
                    return AccountManager.getSession(AccountManager.this).getAccountModelDao();
                }

            };

        }
        return accountDao;
    }


    public List<AccountModel> queryAccounts(int type, Date inTime, Date oDate) {
        List<AccountModel> accountModels = null;
        QueryBuilder builder = getDao().queryBuilder2();
        // greenDAO's between maps to SQL BETWEEN, so both time bounds are inclusive.
        builder.where(AccountModelDao.Properties.Time.between(inTime, oDate));
        // TYPE_ALL (0) skips the type filter. Any other value, for example TYPE_EXPAND (1), keeps
        // only rows whose OutIntype equals it.
        if (type != ListType.TYPE_ALL) {
            builder.where(AccountModelDao.Properties.OutIntype.eq(type));
        }
        builder.orderAsc(AccountModelDao.Properties.Time);
        accountModels = builder.list();


        return accountModels;
    }


}
