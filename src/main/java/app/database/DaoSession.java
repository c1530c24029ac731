/*
 * Wraps the account DAO for one database session, built from the configuration map that DaoMaster
 * fills.
 */
package app.database;

import com.un1.ax13.g6pov.account.db.AccountModelDao;
import com.un1.ax13.g6pov.bean.AccountModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    public final DaoConfig accountModelDaoConfig;

    public final AccountModelDao accountModelDao;


    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);

        // The config is cloned so each session gets its own identity scope. The map must hold an
        // AccountModelDao entry, which DaoMaster's constructor registers.
        accountModelDaoConfig = daoConfigMap.get(AccountModelDao.class).clone();
        accountModelDaoConfig.initIdentityScope(type);

        accountModelDao = new AccountModelDao(accountModelDaoConfig, this);

        // Registering the DAO lets the session's generic entity methods route AccountModel objects
        // to it.
        registerDao(AccountModel.class, accountModelDao);
    }

    public AccountModelDao getAccountModelDao() {
        return accountModelDao;
    }

}
