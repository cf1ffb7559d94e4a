package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the content providers of other apps (the alarm apps, the calendar): one SQLite
 * table in memory per first path segment of the Uri, which takes whatever columns are inserted
 * or queried and is empty before the first insert.
 */
public class TableProvider extends ContentProvider {
	private SQLiteDatabase db;

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		return true;
	}

	private String table(Uri uri) {
		String table = "\"" + uri.getPathSegments().get(0) + "\"";
		db.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT)");
		return table;
	}

	private List<String> columns(String table) {
		List<String> columns = new ArrayList<String>();
		Cursor c = db.rawQuery("PRAGMA table_info(" + table + ")", null);
		while (c.moveToNext())
			columns.add(c.getString(1));
		c.close();
		return columns;
	}

	private String table(Uri uri, ContentValues values) {
		String table = table(uri);
		List<String> columns = columns(table);
		for (String key : values.keySet())
			if (!columns.contains(key))
				addColumn(table, key);
		return table;
	}

	private void addColumn(String table, String column) {
		db.execSQL("ALTER TABLE " + table + " ADD COLUMN \"" + column + "\"");
	}

	/**
	 * A column that the query names and no row has yet is added, empty. All columns are named in
	 * the SQL, since a cached "SELECT *" keeps the columns of the moment it was prepared.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		String table = table(uri);
		if (projection == null || Arrays.asList(projection).contains("*"))
			projection = columns(table).toArray(new String[0]);
		while (true) {
			try {
				return db.query(table, projection, selection, args, null, null, sortOrder);
			} catch (SQLiteException e) {
				Matcher missing = Pattern.compile("no such column: (\\w+)").matcher(String.valueOf(e.getMessage()));
				if (!missing.find())
					throw e;
				// The platform's calendar provider, which this provider stands in for, throws when
				// a query names a column outside its contract; here a table that lacks such a
				// column gets it, empty.
				addColumn(table, missing.group(1));
			}
		}
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return ContentUris.withAppendedId(uri, db.insert(table(uri, values), null, values));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return db.update(table(uri, values), values, selection, args);
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return db.delete(table(uri), selection, args);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
