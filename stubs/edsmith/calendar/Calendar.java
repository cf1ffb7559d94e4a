package edsmith.calendar;

import android.database.Cursor;
import android.provider.CalendarContract;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Stand-in for the B4A calendar library over Android's calendar provider (CalendarContract).
 */
public class Calendar {
	private BA ba;

	public void Initialize(BA ba) {
		this.ba = ba;
	}

	/** Calendar id to its name; writableOnly keeps those the user may write to. */
	public Map GetListOfAllCalendars(boolean writableOnly) {
		Map m = new Map();
		m.Initialize();
		Cursor c = ba.context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
				new String[] { CalendarContract.Calendars._ID, CalendarContract.Calendars.CALENDAR_DISPLAY_NAME },
				writableOnly ? CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + " >= " + CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR : null,
				null, null);
		while (c.moveToNext())
			m.Put(c.getInt(0), c.getString(1));
		c.close();
		return m;
	}

	/**
	 * The events of the calendar that start between the two times, seven entries each: title,
	 * description, start, end, location, all-day flag, event id.
	 */
	public List GetListofEventsforCalendarBetweenDates(int calendarId, long from, long to) {
		List l = new List();
		l.Initialize();
		Cursor c = ba.context.getContentResolver().query(CalendarContract.Events.CONTENT_URI,
				new String[] { CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION, CalendarContract.Events.DTSTART,
						CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.ALL_DAY,
						CalendarContract.Events._ID },
				CalendarContract.Events.CALENDAR_ID + " = CAST(? AS INTEGER) AND " + CalendarContract.Events.DTSTART
						+ " BETWEEN CAST(? AS INTEGER) AND CAST(? AS INTEGER)",
				new String[] { String.valueOf(calendarId), String.valueOf(from), String.valueOf(to) }, CalendarContract.Events.DTSTART);
		while (c.moveToNext()) {
			l.Add(c.getString(0));
			l.Add(c.getString(1));
			l.Add(c.getLong(2));
			l.Add(c.getLong(3));
			l.Add(c.getString(4));
			l.Add(c.getInt(5));
			l.Add(c.getInt(6));
		}
		c.close();
		return l;
	}
}
