/*
 * Turns objects into SQLite rows by reflection: insert and checkTable both take their column list
 * from columns(), so a table's layout and each inserted row come from the same field scan, and
 * once checkTable has created a table, checkedTables makes later calls skip it. saveBindId relies
 * on an INTEGER PRIMARY KEY being SQLite's row id, so the number insert returns is the new id; a
 * failed insert returns -1 and binds nothing, and an id that is not an int or long is never
 * written back. findAllByWhere builds each entity with its no-arg constructor and sets only fields
 * whose column exists and is not NULL.
 */
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for afinal's FinalDb, written for this app from its calls: create(Context), save,
 * saveBindId and findAllByWhere, over a real SQLite database ("afinal.db"). afinal's conventions:
 * one table per class, named by the class's full name with '.' replaced by '_', created on first use;
 * the columns are the class's own declared non-static fields of simple type (String, numbers,
 * boolean, Date), other fields such as lists are skipped; the id field is "id" or "_id", an
 * autoincrement primary key when it is an int or long and left empty. findAllByWhere takes the
 * where clause as the app gives it.
 */
public class FinalDb {

	private static final String DB_NAME = "afinal.db";

	private final SQLiteDatabase db;
	private final Set<String> checkedTables = new HashSet<String>();

	private FinalDb(Context context) {
		db = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase();
	}

	public static FinalDb create(Context context) {
		return new FinalDb(context);
	}

	public void save(Object entity) {
		insert(entity);
	}

	/**
	 * Saves the entity and writes the generated id back into its id field.
	 */
	public boolean saveBindId(Object entity) {
		long rowId = insert(entity);
		if (rowId == -1) {
			return false;
		}
		Field idField = idField(entity.getClass());
		try {
			Class<?> type = idField.getType();
			if (type == Integer.class || type == int.class) {
				idField.set(entity, (int) rowId);
			} else if (type == Long.class || type == long.class) {
				idField.set(entity, rowId);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return true;
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		checkTable(clazz);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.rawQuery("SELECT * FROM " + tableName(clazz) + " WHERE " + strWhere, null);
		try {
			List<Field> fields = columns(clazz);
			while (cursor.moveToNext()) {
				T entity = newInstance(clazz);
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0 && !cursor.isNull(index)) {
						field.set(entity, read(cursor, index, field.getType()));
					}
				}
				list.add(entity);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	private long insert(Object entity) {
		Class<?> clazz = entity.getClass();
		checkTable(clazz);
		Field idField = idField(clazz);
		ContentValues values = new ContentValues();
		try {
			for (Field field : columns(clazz)) {
				Object value = field.get(entity);
				// an empty autoincrement id is left to SQLite
				if (field.equals(idField) && isAutoIncrement(idField)
						&& (value == null || ((Number) value).longValue() == 0)) {
					continue;
				}
				put(values, field.getName(), value);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return db.insert(tableName(clazz), null, values);
	}

	private void checkTable(Class<?> clazz) {
		String table = tableName(clazz);
		if (checkedTables.contains(table)) {
			return;
		}
		Field idField = idField(clazz);
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
		sql.append(idField.getName());
		sql.append(isAutoIncrement(idField) ? " INTEGER PRIMARY KEY AUTOINCREMENT" : " TEXT PRIMARY KEY");
		for (Field field : columns(clazz)) {
			if (!field.equals(idField)) {
				sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
			}
		}
		sql.append(')');
		db.execSQL(sql.toString());
		checkedTables.add(table);
	}

	private static String tableName(Class<?> clazz) {
		return clazz.getName().replace('.', '_');
	}

	private static Field idField(Class<?> clazz) {
		for (String name : new String[] { "id", "_id" }) {
			try {
				Field field = clazz.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// try the next name
			}
		}
		throw new IllegalStateException("the entity " + clazz.getName() + " has no id field");
	}

	private static boolean isAutoIncrement(Field idField) {
		Class<?> type = idField.getType();
		return type == Integer.class || type == int.class || type == Long.class || type == long.class;
	}

	private static List<Field> columns(Class<?> clazz) {
		List<Field> fields = new ArrayList<Field>();
		for (Field field : clazz.getDeclaredFields()) {
			int modifiers = field.getModifiers();
			if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
					|| !isSimpleType(field.getType())) {
				continue;
			}
			field.setAccessible(true);
			fields.add(field);
		}
		return fields;
	}

	private static boolean isSimpleType(Class<?> type) {
		return type == String.class || type == Date.class || type.isPrimitive() || type == Integer.class
				|| type == Long.class || type == Short.class || type == Byte.class || type == Float.class
				|| type == Double.class || type == Boolean.class;
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == Float.class || type == float.class || type == Double.class || type == double.class) {
			return "REAL";
		}
		return "INTEGER";
	}

	private static void put(ContentValues values, String key, Object value) {
		if (value == null) {
			values.putNull(key);
		} else if (value instanceof String) {
			values.put(key, (String) value);
		} else if (value instanceof Date) {
			values.put(key, ((Date) value).getTime());
		} else if (value instanceof Boolean) {
			values.put(key, ((Boolean) value) ? 1 : 0);
		} else if (value instanceof Float || value instanceof Double) {
			values.put(key, ((Number) value).doubleValue());
		} else if (value instanceof Number) {
			values.put(key, ((Number) value).longValue());
		} else if (value instanceof Character) {
			values.put(key, value.toString());
		}
	}

	private static Object read(Cursor cursor, int index, Class<?> type) {
		if (type == String.class) {
			return cursor.getString(index);
		} else if (type == Integer.class || type == int.class) {
			return cursor.getInt(index);
		} else if (type == Long.class || type == long.class) {
			return cursor.getLong(index);
		} else if (type == Short.class || type == short.class) {
			return cursor.getShort(index);
		} else if (type == Byte.class || type == byte.class) {
			return (byte) cursor.getInt(index);
		} else if (type == Float.class || type == float.class) {
			return cursor.getFloat(index);
		} else if (type == Double.class || type == double.class) {
			return cursor.getDouble(index);
		} else if (type == Boolean.class || type == boolean.class) {
			return cursor.getInt(index) != 0;
		} else if (type == Date.class) {
			return new Date(cursor.getLong(index));
		} else if (type == Character.class || type == char.class) {
			String s = cursor.getString(index);
			return s.length() > 0 ? s.charAt(0) : null;
		}
		return null;
	}

	private static <T> T newInstance(Class<T> clazz) {
		try {
			Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			return constructor.newInstance();
		} catch (Exception e) {
			throw new RuntimeException("the entity " + clazz.getName() + " needs a no-arg constructor", e);
		}
	}
}
