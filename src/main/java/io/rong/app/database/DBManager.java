package io.rong.app.database;

import android.content.Context;

/**
 * Opens the local IM database once per application and hands out its session.
 */
public class DBManager {
	private static final String DB_NAME = "rong_user_infos.db";
	private static DBManager instance;
	private Context appContext;
	private DaoSession daoSession;

	private DBManager(Context appContext) {
		this.appContext = appContext;
		DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(appContext, DB_NAME, null);
		daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
	}

	/**
	 * A new application object (the Robolectric host makes one per test) gets its own database.
	 */
	public static synchronized DBManager getInstance(Context context) {
		Context appContext = context.getApplicationContext();
		if (instance == null || instance.appContext != appContext) {
			instance = new DBManager(appContext);
		}
		return instance;
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}
}
