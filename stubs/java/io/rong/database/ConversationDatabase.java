package io.rong.database;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.internal.DaoConfig;

/**
 * Stand-in for the RongCloud SDK's ConversationDatabase, written for this app from its calls: the
 * draft table in an in-memory SQLite database, opened on first use. reset (from RongIM.init)
 * starts an empty one.
 */
public class ConversationDatabase {

	private static DraftDao draftDao;

	public static synchronized DraftDao getDraftDao() {
		if (draftDao == null || !draftDao.getDatabase().isOpen()) {
			SQLiteDatabase db = SQLiteDatabase.create(null);
			DraftDao.createTable(db);
			draftDao = new DraftDao(new DaoConfig(db, DraftDao.class));
		}
		return draftDao;
	}

	public static synchronized void reset() {
		if (draftDao != null) {
			draftDao.getDatabase().close();
		}
		draftDao = null;
	}
}
