package anywheresoftware.b4a.objects;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

/**
 * Stand-in for B4A's ContentResolver: an empty selection or sort order means none. QueryAsync
 * raises "<event>_querycompleted(success, cursor)" later on the main thread, on the module of the
 * BA it is given.
 */
public class ContentResolverWrapper {
	private String eventName;

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
	}

	private static ContentResolver resolver() {
		return BA.applicationContext.getContentResolver();
	}

	private static String orNull(String s) {
		return s == null || s.equals("") ? null : s;
	}

	public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] args, String sortOrder) {
		SQL.CursorWrapper c = new SQL.CursorWrapper();
		c.setObject(resolver().query(uri.getObject(), projection, orNull(selection), args, orNull(sortOrder)));
		return c;
	}

	public void QueryAsync(final BA ba, final UriWrapper uri, final String[] projection, final String selection,
			final String[] args, final String sortOrder) {
		// The query runs here on the calling thread and success is always true, unlike B4A, whose
		// QueryAsync queries on a background thread; a failing query here throws to the caller
		// rather than raising the event.
		ba.raiseEventFromDifferentThread(null, eventName + "_querycompleted", true, Query(uri, projection, selection, args, sortOrder));
	}

	public UriWrapper Insert(UriWrapper uri, ContentValues values) {
		UriWrapper u = new UriWrapper();
		u.setObject(resolver().insert(uri.getObject(), values));
		return u;
	}

	public int Delete(Uri uri, String selection, String[] args) {
		return resolver().delete(uri, orNull(selection), args);
	}

	public static class UriWrapper extends AbsObjectWrapper<Uri> {
		public void Parse(String uri) {
			setObject(Uri.parse(uri));
		}

		public long ParseId() {
			return ContentUris.parseId(getObject());
		}
	}

	public static class ContentValuesWrapper extends AbsObjectWrapper<ContentValues> {
		public void Initialize() {
			setObject(new ContentValues());
		}

		public void PutInteger(String key, int value) {
			getObject().put(key, value);
		}

		public void PutLong(String key, long value) {
			getObject().put(key, value);
		}

		public void PutString(String key, String value) {
			getObject().put(key, value);
		}

		public void PutBoolean(String key, boolean value) {
			getObject().put(key, value);
		}
	}
}
