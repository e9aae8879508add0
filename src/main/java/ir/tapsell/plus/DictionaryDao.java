/*
 * Static data access for the tblDics table of installed dictionaries, backed by an id-keyed cache
 * of Dictionary objects. Most methods open a fresh DictionaryDbHelper, run one query or write, and
 * close it again; insertIfAbsent instead works on a database the caller already holds open. The
 * insert, setActive and delete paths end in invalidateCache so that getById reloads the changed
 * row. refreshList rebuilds the table from the dics.json asset by calling getAll, insertIfAbsent,
 * delete and updateOrder in that order, which keeps the ordering that existed before the refresh.
 */
package ir.tapsell.plus;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.calrirel.BaseActivity;
import com.calrirel.picodic.Dictionary;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class DictionaryDao {

	/**
	 * Dictionaries already loaded by getById, keyed by id; invalidateCache drops entries one at a
	 * time.
	 */
	public static final HashMap<Integer, Dictionary> cache = new HashMap<>();
	/**
	 * Emptied by invalidateCache on every insert, activation change or delete.
	 */
	public static final ArrayList<Dictionary> listCache = new ArrayList<>();
	/**
	 * fillFromCursor reads these columns by index (0 is id, 11 is hasextradata), so adding or
	 * reordering names here shifts every field; order is bracketed because it is an SQL keyword.
	 */
	public static final String[] columns = {"id", "caption", "fileName", "langFrom", "langTo", "entries", "size", "type", "contenttype", "[order]", "active", "hasextradata"};

	/**
	 * Maps one row queried with the columns array onto d; active becomes true only when the column
	 * holds exactly 1, so a stored 2 reads as inactive.
	 */
	public static void fillFromCursor(Dictionary d, Cursor c) {
		d.assign(c.getInt(0),
				c.getString(1),
				c.getString(2),
				c.getString(3),
				c.getString(4),
				c.getInt(5),
				c.getFloat(6),
				c.getInt(7),
				c.getInt(8),
				c.getInt(9),
				c.getInt(10) == 1,
				c.getInt(11));
	}

	/**
	 * Removes only this dictionary's id from the by-id cache, but empties the whole list cache.
	 */
	public static void invalidateCache(Dictionary d) {
		if (cache.containsKey(d.getId()))
			cache.remove(d.getId());
		if (listCache != null)
			listCache.clear();
	}

	public static boolean hasColumn(SQLiteDatabase db, String colName) {
		boolean result = false;
		Cursor c = db.rawQuery("PRAGMA table_info(tblDics)", null);
		c.moveToFirst();
		while (!c.isAfterLast()) {
			String name = c.getString(c.getColumnIndex("name"));
			if (name.equalsIgnoreCase(colName)) {
				result = true;
				break;
			}
			c.moveToNext();
		}
		c.close();
		return result;
	}

	/**
	 * Collects the distinct source and target languages of active dictionaries in first-seen
	 * order; rows (en, fa), (fa, en), (de, fa) give [en, fa, de].
	 */
	public static ArrayList<String> getLanguages(Context ctx) {

		ArrayList<String> lst = new ArrayList<>();
		DictionaryDbHelper dh = new DictionaryDbHelper(ctx);
		SQLiteDatabase db = dh.getReadableDatabase();
		Cursor crs = db.query("tblDics", new String[]{"langFrom", "langTo"}, "active=1", null, null, null, null);
		if (crs.getCount() > 0) {
			String s;
			while (crs.moveToNext()) {
				s = crs.getString(0);
				if (!lst.contains(s))
					lst.add(s);
				s = crs.getString(1);
				if (!lst.contains(s))
					lst.add(s);
			}
		}

		crs.close();
		db.close();
		dh.close();

		return lst;
	}

	/**
	 * True when a row with this id exists; the row is neither read into a Dictionary nor cached.
	 */
	public static boolean exists(Context ctx, int dicId) {
		DictionaryDbHelper dh = new DictionaryDbHelper(ctx);
		SQLiteDatabase db = dh.getWritableDatabase();
		Cursor crs = db.rawQuery("select caption from tblDics where id=?", new String[]{String.valueOf(dicId)});
		boolean ret = crs != null && crs.getCount() > 0;

		crs.close();
		db.close();
		dh.close();

		return ret;
	}

	/**
	 * Returns dictionaries sorted by the [order] column; on any failure the exception is logged
	 * and whatever list was built so far is returned, possibly empty.
	 */
	public static ArrayList<Dictionary> getAll(Context ctx, boolean loadOnlyActives) {
		ArrayList<Dictionary> list = new ArrayList<>();


		try {
			DictionaryDbHelper dh = new DictionaryDbHelper(ctx);
			SQLiteDatabase db = dh.getReadableDatabase();
			Cursor c = db.query("tblDics", columns, null, null, null, null, "[order]");

			// Read once before the loop and reused for every row.
			boolean premium = Sy.isPurchased(ctx, 4);
			if (c.getCount() > 0) {
				while (c.moveToNext()) {
					Dictionary d = new Dictionary();
					fillFromCursor(d, c);

					// This filter does not look at the active column: embedded or online
					// dictionaries are kept, others only when premium is true.
					if (loadOnlyActives) {
						if (d.isEmbeded() || d.isOnline()) {
							list.add(d);
						} else if (premium) {
							list.add(d);
						}
					}
					else {
						list.add(d);
					}
				}
			}
			c.close();
			dh.close();
		}catch (Exception ex){
			ex.printStackTrace();
			ErrorLogger.logException("DM-getAll", ex);
		}
		return list;
	}

	/**
	 * Only the ids, in the same [order] sequence that getAll uses.
	 */
	public static ArrayList<Integer> getIds(Context ctx) {
		ArrayList<Integer> ret = new ArrayList<>();

		DictionaryDbHelper dh = new DictionaryDbHelper(ctx);
		SQLiteDatabase db = dh.getReadableDatabase();

		Cursor c = db.query("tblDics", new String[]{"id"}, null, null, null, null, "[order]");
		if (c.getCount() > 0) {
			while (c.moveToNext()) {
				ret.add(c.getInt(0));
			}
		}
		c.close();
		dh.close();
		return ret;
	}

	/**
	 * Total row count, active or not; any failure is printed and yields 0.
	 */
	public static int count2(FragmentActivity ctx) {
		int count = 0;
		try {
			DictionaryDbHelper dh = new DictionaryDbHelper(ctx);
			SQLiteDatabase db = dh.getReadableDatabase();
			Cursor c = db.rawQuery("select count(*) from tblDics", null);
			if (c.getCount() > 0) {
				c.moveToFirst();
				count = c.getInt(0);
			}
			c.close();
			db.close();
			dh.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	/**
	 * Serves from the cache when present; otherwise loads the row, stores it under the id the
	 * loaded object reports, then returns the cached entry for the requested id.
	 */
	public static Dictionary getById(Context context, int id) {
		if (!cache.containsKey(id)) {
			DictionaryDbHelper dbHelper = new DictionaryDbHelper(context);
			SQLiteDatabase db = dbHelper.getReadableDatabase();

			String sel = "id=" + String.valueOf(id);
			Cursor c = db.query("tblDics", columns, sel, null, null, null, null);

			Dictionary d = new Dictionary();
			if (c.getCount() > 0) {
				c.moveToFirst();
				fillFromCursor(d, c);
			}

			c.close();
			dbHelper.close();
			cache.put(d.getId(), d);
		}
		return cache.get(id);
	}

	public static void insert(ContextWrapper context, Dictionary dictionary) {
		DictionaryDbHelper dbHelper = new DictionaryDbHelper(context);

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// max([order]) always returns one row; on an empty table its value is NULL, which getInt
		// reads as 0, so the first dictionary gets order 1 and later ones go after the current
		// maximum (max 7 gives 8).
		Cursor orderCursor = db.query("tblDics", new String[]{"max([order])"}, null, null, null, null, null);
		int order = 0;
		if (orderCursor.getCount() >= 1) {
			orderCursor.moveToFirst();
			order = orderCursor.getInt(0);
		}
		orderCursor.close();

		ContentValues values = new ContentValues();
		values.put("id", dictionary.getId());
		values.put("caption", dictionary.getCaption());
		values.put("fileName", dictionary.getFileName());
		values.put("langFrom", dictionary.getLangFrom());
		values.put("langTo", dictionary.getLangTo());
		values.put("entries", dictionary.getEntries());
		values.put("size", dictionary.getSize());
		values.put("type", dictionary.getType());
		values.put("contenttype", dictionary.getContentType());
		values.put("[order]", order + 1);
		// New dictionaries start active.
		values.put("active", 1);

		values.put("hasextradata", dictionary.getHasextradata());

		// SQLiteDatabase.insert reports errors by returning -1 rather than throwing, so a
		// duplicate id leaves the table unchanged while the cache is still invalidated.
		db.insert("tblDics", null, values);
		db.close();
		dbHelper.close();

		invalidateCache(dictionary);
	}

	/**
	 * Same row layout and order rule as insert, but it uses the caller's open database, leaves it
	 * open, and returns early without touching the cache when the id is already present.
	 */
	public static void insertIfAbsent(SQLiteDatabase db, Dictionary dictionary) {
		boolean exists = false;
		Cursor crs = db.rawQuery("select caption from tblDics where id=?", new String[]{String.valueOf(dictionary.getId())});
		if (crs != null && crs.getCount() > 0) exists = true;
		crs.close();
		if (exists) return;

		Cursor orderCursor = db.query("tblDics", new String[]{"max([order])"}, null, null, null, null, null);
		int order = 0;
		if (orderCursor.getCount() >= 1) {
			orderCursor.moveToFirst();
			order = orderCursor.getInt(0);
		}
		orderCursor.close();

		ContentValues values = new ContentValues();
		values.put("id", dictionary.getId());
		values.put("caption", dictionary.getCaption());
		values.put("fileName", dictionary.getFileName());
		values.put("langFrom", dictionary.getLangFrom());
		values.put("langTo", dictionary.getLangTo());
		values.put("entries", dictionary.getEntries());
		values.put("size", dictionary.getSize());
		values.put("type", dictionary.getType());
		values.put("contenttype", dictionary.getContentType());
		values.put("[order]", order + 1);
		values.put("active", 1);

		values.put("hasextradata", dictionary.getHasextradata());

		db.insert("tblDics", null, values);
		invalidateCache(dictionary);
	}

	/**
	 * Changes only the active column, then invalidates so the next getById reloads the new flag.
	 */
	public static void setActive(final BaseActivity ctx, Dictionary d, boolean active) {
		DictionaryDbHelper dbHelper = new DictionaryDbHelper(ctx);
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("active", active ? 1 : 0);
		db.update("tblDics", values, "id=?", new String[]{String.valueOf(d.getId())});
		db.close();
		dbHelper.close();
		invalidateCache(d);
	}

	/**
	 * Treats the database as usable only when tblDics has both the type and hasextradata columns;
	 * an exception while opening or checking counts as invalid and is logged.
	 */
	public static boolean isValidDb(Context ctx) {
		boolean res = false;
		try {
			DictionaryDbHelper dbHelper = new DictionaryDbHelper(ctx);
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			boolean colTypeExists = DictionaryDao.hasColumn(db, "type");
			boolean colHasExtraExists = DictionaryDao.hasColumn(db, "hasextradata");
			res = colTypeExists && colHasExtraExists;
			db.close();
			dbHelper.close();
		} catch (SQLiteException sqliteException) {
			res = false;
			ErrorLogger.logException("Dm-isValidDB", sqliteException);
		} catch (Exception e) {
			res = false;
			ErrorLogger.logException("Dm-isValidDB", e);
		}

		return res;
	}

	/**
	 * Writes each item's current getOrder value back by id inside one transaction, reusing one
	 * compiled statement with fresh bindings per item; ids no longer in the table update nothing,
	 * and the cache is not invalidated here.
	 */
	public static void updateOrder(Context context, List<Dictionary> list) {
		DictionaryDbHelper dicHelper = new DictionaryDbHelper(context);
		SQLiteDatabase db = dicHelper.getWritableDatabase();
		db.beginTransaction();
		SQLiteStatement statement = db.compileStatement("update tblDics set [order]=? where id=?");
		for (Dictionary item : list) {
			statement.bindLong(1, item.getOrder());
			statement.bindLong(2, item.getId());
			statement.execute();
		}
		// Marking success before endTransaction is what commits the batch; without it every update
		// would be rolled back.
		db.setTransactionSuccessful();
		db.endTransaction();
	}

	public static void delete(Context ctx, Dictionary dic) {
		DictionaryDbHelper dbHelper = new DictionaryDbHelper(ctx);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.delete("tblDics", "id=?", new String[]{String.valueOf(dic.getId())});
		db.close();
		dbHelper.close();
		invalidateCache(dic);
	}

	/**
	 * Reconciles tblDics with the bundled dics.json list; any exception outside the inner handlers
	 * is logged and ends the refresh at that point.
	 */
	public static void refreshList(Context context, boolean isDeleteAll) {


		try {
			String contents = FileUtils.readAssetText(context, "dics.json");
			try {
				// Failing to create the database directory is logged but does not stop the
				// refresh.
				String dbDic = StoragePaths.storageHelper.getDbDir(context);
				File dicBookFolder = new File(dbDic);
				if (!dicBookFolder.exists()) {
					dicBookFolder.mkdirs();
				}

			} catch (Throwable e) {
				e.printStackTrace();
				ErrorLogger.logException("DM-refreshList-1", e);
			}
			// Snapshot of the current rows and their order, taken before the helper reopens the
			// database with the delete-all flag, so updateOrder can write the earlier order back
			// at the end.
			ArrayList<Dictionary> oldOrderList = DictionaryDao.getAll(context, false);
			List<Dictionary> list = JSON.parseArray(contents, Dictionary.class);
			DictionaryDbHelper dictionaryHelper = new DictionaryDbHelper(context);
			// Set before getWritableDatabase, so the flag is already in effect when the helper
			// opens the database.
			if (isDeleteAll) dictionaryHelper.setDeleteAll(true);
			SQLiteDatabase db = dictionaryHelper.getWritableDatabase();
			for (Dictionary item : list) {

				// types 10 and 11 are registered without a local database file
				if (item.getType() == 11 || item.getType() == 10) {
					DictionaryDao.insertIfAbsent(db, item);
				} else {
					// Other types need their database file on the device: when the file is present
					// it gets a case-insensitive index on word.wname before being registered, and
					// when it is absent the row is deleted.
					if (item.exists(context)) {
						try {
							String filePath = item.getLocalPath(context);
							// Index creation failures are logged, and the dictionary is still
							// registered afterwards.
							SQLiteDatabase dicdb = SQLiteDatabase.openDatabase(filePath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
							String idxQ = "CREATE INDEX IF NOT EXISTS [idx_word] ON [word] ([wname] COLLATE NOCASE);";
							dicdb.execSQL(idxQ);
						} catch (SQLiteException sqliteException) {
							sqliteException.printStackTrace();
							ErrorLogger.logException("DictionaryUtils-createIndex", sqliteException);
						} catch (Exception ex) {
							ex.printStackTrace();
							ErrorLogger.logException("DictionaryUtils-createIndex", ex);
						}
						DictionaryDao.insertIfAbsent(db, item);
					} else {
						delete(context, item);
					}

				}
			}
			db.close();
			// Runs after the loop, so dictionaries kept from before get their old positions back,
			// while newly added ones keep the order insertIfAbsent gave them.
			updateOrder(context, oldOrderList);
			dictionaryHelper.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			ErrorLogger.logException("DM-refreshList", ex);
		}
	}
}
