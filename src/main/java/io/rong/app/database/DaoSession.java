package io.rong.app.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds the DAOs of one session; made by DaoMaster.newSession().
 */
public class DaoSession extends AbstractDaoSession {
	private final UserInfosDao userInfosDao;

	public DaoSession(SQLiteDatabase db, IdentityScopeType type,
			Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);
		DaoConfig userInfosDaoConfig = daoConfigMap.get(UserInfosDao.class).clone();
		userInfosDaoConfig.initIdentityScope(type);
		userInfosDao = new UserInfosDao(userInfosDaoConfig, this);
		registerDao(UserInfos.class, userInfosDao);
	}

	public UserInfosDao getUserInfosDao() {
		return userInfosDao;
	}
}
