package io.rong.app.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table USER_INFOS (greenDAO 1.3). Column order follows Properties.
 */
public class UserInfosDao extends AbstractDao<UserInfos, String> {

	public static final String TABLENAME = "USER_INFOS";

	/**
	 * Read by greenDAO's DaoConfig to build the column lists.
	 */
	public static class Properties {
		public final static Property Userid = new Property(0, String.class, "userid", true, "USERID");
		public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
		public final static Property Portrait = new Property(2, String.class, "portrait", false, "PORTRAIT");
		public final static Property Status = new Property(3, String.class, "status", false, "STATUS");
	}

	public UserInfosDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		db.execSQL("CREATE TABLE " + constraint + "'USER_INFOS' (" //
				+ "'USERID' TEXT PRIMARY KEY NOT NULL ," //
				+ "'USERNAME' TEXT," //
				+ "'PORTRAIT' TEXT," //
				+ "'STATUS' TEXT);");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, UserInfos entity) {
		stmt.clearBindings();
		stmt.bindString(1, entity.getUserid());
		bindNullable(stmt, 2, entity.getUsername());
		bindNullable(stmt, 3, entity.getPortrait());
		bindNullable(stmt, 4, entity.getStatus());
	}

	private static void bindNullable(SQLiteStatement stmt, int index, String value) {
		if (value != null) {
			stmt.bindString(index, value);
		}
	}

	@Override
	protected String readKey(Cursor cursor, int offset) {
		return cursor.getString(offset);
	}

	@Override
	protected UserInfos readEntity(Cursor cursor, int offset) {
		return new UserInfos(cursor.getString(offset), cursor.getString(offset + 1),
				cursor.getString(offset + 2), cursor.getString(offset + 3));
	}

	@Override
	protected void readEntity(Cursor cursor, UserInfos entity, int offset) {
		entity.setUserid(cursor.getString(offset));
		entity.setUsername(cursor.getString(offset + 1));
		entity.setPortrait(cursor.getString(offset + 2));
		entity.setStatus(cursor.getString(offset + 3));
	}

	@Override
	protected String updateKeyAfterInsert(UserInfos entity, long rowId) {
		return entity.getUserid();
	}

	@Override
	protected String getKey(UserInfos entity) {
		return entity != null ? entity.getUserid() : null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
