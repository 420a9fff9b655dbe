package io.rong.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * Stand-in for the RongCloud SDK's DraftDao, written for this app from its calls: a greenDAO DAO
 * over the SQLite table DRAFT (ID, TYPE, CONTENT), one row per (ID, TYPE); insertOrReplace
 * replaces a conversation's draft. It has no primary key, so it is used through queryBuilder().
 */
public class DraftDao extends AbstractDao<Draft, Void> {

	public static final String TABLENAME = "DRAFT";

	public static class Properties {
		public final static Property Id = new Property(0, String.class, "id", false, "ID");
		public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
		public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
	}

	public DraftDao(DaoConfig config) {
		super(config);
	}

	public static void createTable(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS \"DRAFT\" (\"ID\" TEXT NOT NULL, \"TYPE\" TEXT NOT NULL, "
				+ "\"CONTENT\" TEXT, UNIQUE (\"ID\", \"TYPE\") ON CONFLICT REPLACE)");
	}

	@Override
	protected void bindValues(SQLiteStatement stmt, Draft entity) {
		stmt.clearBindings();
		stmt.bindString(1, entity.getId());
		stmt.bindString(2, entity.getType());
		if (entity.getContent() != null) {
			stmt.bindString(3, entity.getContent());
		}
	}

	@Override
	protected Void readKey(Cursor cursor, int offset) {
		return null;
	}

	@Override
	protected Draft readEntity(Cursor cursor, int offset) {
		Draft entity = new Draft();
		readEntity(cursor, entity, offset);
		return entity;
	}

	@Override
	protected void readEntity(Cursor cursor, Draft entity, int offset) {
		entity.setId(cursor.getString(offset));
		entity.setType(cursor.getString(offset + 1));
		entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
	}

	@Override
	protected Void updateKeyAfterInsert(Draft entity, long rowId) {
		return null;
	}

	@Override
	protected Void getKey(Draft entity) {
		return null;
	}

	@Override
	protected boolean isEntityUpdateable() {
		return true;
	}
}
