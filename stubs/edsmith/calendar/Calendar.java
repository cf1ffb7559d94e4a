package edsmith.calendar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Stand-in for the B4A calendar library over Android's calendar provider.
 */
public class Calendar {
	public void Initialize(BA ba) {
		throw new UnsupportedOperationException();
	}

	public Map GetListOfAllCalendars(boolean writableOnly) {
		throw new UnsupportedOperationException();
	}

	public List GetListofEventsforCalendarBetweenDates(int calendarId, long from, long to) {
		throw new UnsupportedOperationException();
	}
}
