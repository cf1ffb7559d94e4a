/*
 * Robolectric tests that drive the app's pause widget and shift widget the way a home screen
 * would: a widget id is bound to a provider, the update broadcast is sent, and taps fire the click
 * intents set on the widget's views. After every broadcast or tap the tests call
 * Device.startServices and only then read the views that the shadow widget manager last built for
 * the bound id, so text, colours and pixels reflect the finished update. Tests that need the app's
 * database call Device.launchMain first; without it the widgets are expected to show "Keine
 * Datenbank". Calendar events come from a TableProvider registered under the calendar authority
 * before launch.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import standin.TableProvider;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	/**
	 * Milliseconds in a day, 24 × 60 × 60 × 1000 = 86400000; dates a whole number of days away are
	 * built as now + n * DAY and then formatted with Device.date.
	 */
	static final long DAY = 86400000L;
	/**
	 * Id of the widget bound last. add always sets 7, so a second add in one test rebinds the same
	 * id, and view lookups then read the newer provider's views.
	 */
	int widget;

	@Before
	public void setUp() throws Exception {
		// Runs before every test, ahead of any launch, provider registration or widget binding.
		Device.newProcess();
	}

	static AppWidgetManager manager() {
		// Robolectric's shadow of this manager keeps the bound widgets and the views each one
		// received last.
		return AppWidgetManager.getInstance(Device.app());
	}

	/** The widget is put on the home screen: its provider gets the update broadcast. */
	void add(Class<?> receiver, int layout) throws Exception {
		// The info carries only the provider and the initial layout that the shadow manager
		// inflates for this id.
		AppWidgetProviderInfo info = new AppWidgetProviderInfo();
		info.provider = new ComponentName(Device.app(), receiver);
		info.initialLayout = layout;
		widget = 7;
		shadowOf(manager()).addBoundWidget(widget, info);
		// The update broadcast goes only to this provider and lists only this id, as a launcher
		// sends it after placing a widget.
		Device.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(info.provider)
				.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] { widget }));
		// Runs the services started in reply, so the widget's first content is in place before the
		// caller reads any view.
		Device.startServices();
	}

	View view(int id) {
		// Looks the id up in the view the shadow manager built for the bound widget; an id that
		// layout lacks gives null, so the callers below need ids of that layout.
		return shadowOf(manager()).getViewFor(widget).findViewById(id);
	}

	String text(int id) {
		// The id must name a TextView, or the cast throws.
		return ((TextView) view(id)).getText().toString();
	}

	void tap(int id) throws Exception {
		// performClick fires the click intent set on that view; the services it starts are run
		// before returning, as in add.
		view(id).performClick();
		Device.startServices();
	}

	/** A point of the image's shape beside its word. */
	static int pixel(ImageView v) {
		// Reads the colour at x 24, y 8 as an ARGB int, so the drawable must be a BitmapDrawable.
		// The tests compare it with 0xFFFFCC80 and 0xFFEEEEEE to tell the group button's two
		// states apart.
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(24, 8);
	}

	/** The bytes of the views that the widget manager got last. */
	int sent() {
		// widgetInfos and lastRemoteViews are private fields of Robolectric's shadow read by name;
		// if either name changes, getField throws.
		Map<Integer, ?> widgets = ReflectionHelpers.getField(shadowOf(manager()), "widgetInfos");
		RemoteViews views = ReflectionHelpers.getField(widgets.get(widget), "lastRemoteViews");
		Parcel p = Parcel.obtain();
		// Flattening the RemoteViews gives the number of bytes one update hands to the home
		// screen; dataSize is read before the parcel is recycled.
		views.writeToParcel(p, 0);
		int size = p.dataSize();
		p.recycle();
		return size;
	}

	@Test
	public void pauseWidgetStartsAndStopsAPause() throws Exception {
		Device.launchMain();
		add(pausewidget.pausewidget_BR.class, R.layout.pausewidget_layout);
		// Before any tap the label is empty.
		assertEquals("", text(R.id.pausewidget_lbl));
		tap(R.id.pausewidget_start);
		assertEquals("Pause gestartet " + Device.time(System.currentTimeMillis()), text(R.id.pausewidget_lbl));
		// A second tap on start while a pause runs must not add a row: exactly one pause_start
		// setting remains, and its value is the start time kept for the checks below.
		tap(R.id.pausewidget_start);
		SQLiteDatabase db = Device.db();
		Cursor c = db.rawQuery("SELECT wert FROM einstellungen WHERE name = 'pause_start'", null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		long start = c.getLong(0);
		c.close();

		// After stop the label gives the end time and the elapsed time in days, hours, minutes and
		// seconds; the pattern allows only 0 to 9 seconds, so the tap on stop must come within ten
		// seconds of the start.
		tap(R.id.pausewidget_stop);
		assertTrue(text(R.id.pausewidget_lbl).matches("Pause beendet \\d\\d:\\d\\d\n0 Tage, 00:00:0\\d"));
		// SELECT * is read by position, so these checks follow the table's column order: column 1
		// must hold the start, column 3 must equal column 2 minus the start within 5, and column 4
		// must hold the start's date as Device.date formats it.
		c = db.rawQuery("SELECT * FROM pausen", null);
		assertTrue(c.moveToFirst());
		assertEquals(start, c.getLong(1));
		assertEquals(c.getLong(2) - start, c.getLong(3), 5);
		assertEquals(Device.date(start), c.getString(4));
		c.close();

		// The logo must open the main activity.
		tap(R.id.pausewidget_logo);
		assertEquals(main.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
		// Disabling this provider is expected to stop the pausewidget service once the started
		// services have run.
		Device.app().sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setComponent(
				new ComponentName(Device.app(), pausewidget.pausewidget_BR.class)));
		Device.startServices();
		assertEquals(pausewidget.class.getName(), shadowOf(Device.app()).getNextStoppedService().getComponent().getClassName());
	}

	@Test
	public void withoutDatabaseTheWidgetsSaySo() throws Exception {
		// Device.launchMain is not called in this test, and both widgets must report the missing
		// database; the second add reuses id 7 for the shift widget.
		add(pausewidget.pausewidget_BR.class, R.layout.pausewidget_layout);
		assertEquals("Keine Datenbank", text(R.id.pausewidget_lbl));
		add(skwidget.skwidget_BR.class, R.layout.skwidget_layout);
		assertEquals("Keine Datenbank", text(R.id.skwidget_lblt1));
	}

	@Test
	public void shiftWidgetShowsFifteenRowsFromToday() throws Exception {
		Device.launchMain();
		long now = System.currentTimeMillis();
		SQLiteDatabase db = Device.db();
		// Two shifts on today's date and one two days on, with no shift on the day between.
		db.execSQL("INSERT INTO schichten (datum, bezeichnung, anfang, ende, wecker, zug) VALUES (?, 'Früh', '06:00', '14:00', '#', '*'), "
				+ "(?, 'Spät', '14:00', '22:00', '#', '*'), (?, 'Nacht', '22:00', '06:00', '#', '*')",
				new Object[] { Device.date(now), Device.date(now), Device.date(now + 2 * DAY) });
		add(skwidget.skwidget_BR.class, R.layout.skwidget_layout);

		// Each row has a date label and a text label; a second shift on the same day gets an empty
		// date, and rows for today are drawn red (0xFFFF0000) while other days are white
		// (0xFFFFFFFF).
		assertEquals(Device.date(now), text(R.id.skwidget_lbl1));
		assertEquals("Früh (06:00-14:00)", text(R.id.skwidget_lblt1));
		assertEquals(0xFFFF0000, ((TextView) view(R.id.skwidget_lbl1)).getCurrentTextColor());
		assertEquals("", text(R.id.skwidget_lbl2));
		assertEquals("Spät (14:00-22:00)", text(R.id.skwidget_lblt2));
		assertEquals(0xFFFF0000, ((TextView) view(R.id.skwidget_lbl2)).getCurrentTextColor());
		assertEquals(Device.date(now + DAY), text(R.id.skwidget_lbl3));
		assertEquals(0xFFFFFFFF, ((TextView) view(R.id.skwidget_lbl3)).getCurrentTextColor());
		// Tomorrow has no shift yet still takes row 3, so the night shift of today + 2 lands in
		// row 4.
		assertEquals("Nacht (22:00-06:00)", text(R.id.skwidget_lblt4));
		// 15 rows: the second shift of today takes one, so the last day is today + 13
		assertEquals(Device.date(now + 13 * DAY), text(R.id.skwidget_lbl15));
		// The group button starts in the shift view's state.
		assertEquals(0xFFFFCC80, pixel((ImageView) view(R.id.skwidget_btn_group)));

		// Next moves the first row one day on: row 1 becomes tomorrow and row 2 the night shift of
		// today + 2.
		tap(R.id.skwidget_btn_next);
		assertEquals(Device.date(now + DAY), text(R.id.skwidget_lbl1));
		assertEquals("Nacht (22:00-06:00)", text(R.id.skwidget_lblt2));
		// Two taps back from today + 1 give today − 1.
		tap(R.id.skwidget_btn_prev);
		tap(R.id.skwidget_btn_prev);
		assertEquals(Device.date(now - DAY), text(R.id.skwidget_lbl1));
		// Refresh returns the first row to today, whatever day is shown.
		tap(R.id.skwidget_refresh);
		assertEquals(Device.date(now), text(R.id.skwidget_lbl1));
		tap(R.id.skwidget_logo);
		assertEquals(main.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void whatAnUpdateSendsStaysBoundedWhilePaging() throws Exception {
		// A calendar named Team is registered before launch, and the setting
		// kalenderkontooeffentlich below names it, so the shift widget runs with that setting and
		// a matching calendar in place.
		Robolectric.setupContentProvider(TableProvider.class, "com.android.calendar");
		ContentValues team = new ContentValues();
		team.put("calendar_displayName", "Team");
		Device.app().getContentResolver().insert(Uri.parse("content://com.android.calendar/calendars"), team);
		Device.launchMain();
		long now = System.currentTimeMillis();
		// The only shift lies 150 days ahead, so it reaches row 1 only after 150 taps on next.
		Device.db().execSQL("INSERT INTO schichten (datum, bezeichnung, anfang, ende, wecker, zug) VALUES (?, 'Früh', '06:00', '14:00', '#', '*')",
				new Object[] { Device.date(now + 150 * DAY) });
		Device.db().execSQL("INSERT INTO einstellungen VALUES (NULL, 'kalenderkontooeffentlich', 'Team')");
		add(skwidget.skwidget_BR.class, R.layout.skwidget_layout);
		// Every update is checked, not only the last, so a size that grows with the number of
		// pages fails at the first page over 100000 bytes.
		for (int i = 0; i < 150; i++) {
			tap(R.id.skwidget_btn_next);
			assertTrue(sent() < 100000);
		}
		assertEquals(Device.date(now + 150 * DAY), text(R.id.skwidget_lbl1));
		assertEquals("Früh (06:00-14:00)", text(R.id.skwidget_lblt1));
		// A day 150 days on is not today, so its date is white.
		assertEquals(0xFFFFFFFF, ((TextView) view(R.id.skwidget_lbl1)).getCurrentTextColor());
		tap(R.id.skwidget_btn_prev);
		assertEquals(Device.date(now + 149 * DAY), text(R.id.skwidget_lbl1));
		// Refresh goes back to today, whose date is red again.
		tap(R.id.skwidget_refresh);
		assertEquals(Device.date(now), text(R.id.skwidget_lbl1));
		assertEquals(0xFFFF0000, ((TextView) view(R.id.skwidget_lbl1)).getCurrentTextColor());
		// Switching to the group view must change the button's state and also stay under the
		// bound.
		tap(R.id.skwidget_btn_group);
		assertEquals(0xFFEEEEEE, pixel((ImageView) view(R.id.skwidget_btn_group)));
		assertTrue(sent() < 100000);
	}

	@Test
	public void groupViewListsThePublicCalendarsEvents() throws Exception {
		// Two calendars are added; the id of Team is taken from the last path segment of the URI
		// the insert returns, so its events can name it.
		Robolectric.setupContentProvider(TableProvider.class, "com.android.calendar");
		Device.launchMain();
		long now = System.currentTimeMillis();
		ContentValues cal = new ContentValues();
		cal.put("calendar_displayName", "Privat");
		Device.app().getContentResolver().insert(Uri.parse("content://com.android.calendar/calendars"), cal);
		cal.put("calendar_displayName", "Team");
		long team = Long.parseLong(Device.app().getContentResolver().insert(Uri.parse("content://com.android.calendar/calendars"), cal).getLastPathSegment());
		// Events at now, one minute later, one day on in calendar 1, and two days on; each ends an
		// hour (3600000 ms) after it starts.
		Object[][] events = { { team, "Besprechung", "Raum 1;tauschen", now }, { team, "Essen", "Kantine", now + 60000 },
				{ 1L, "Privat", "x", now + DAY }, { team, "Schulung", "Saal", now + 2 * DAY } };
		for (Object[] e : events) {
			ContentValues v = new ContentValues();
			v.put("calendar_id", (Long) e[0]);
			v.put("title", (String) e[1]);
			v.put("description", (String) e[2]);
			v.put("dtstart", (Long) e[3]);
			v.put("dtend", (Long) e[3] + 3600000);
			v.put("eventLocation", "");
			v.put("allDay", 0);
			Device.app().getContentResolver().insert(Uri.parse("content://com.android.calendar/events"), v);
		}
		// Only the calendar named in this setting is expected in the group view, so the calendar 1
		// event must not show.
		Device.db().execSQL("INSERT INTO einstellungen VALUES (NULL, 'kalenderkontooeffentlich', 'Team')");
		add(skwidget.skwidget_BR.class, R.layout.skwidget_layout);

		// In the group view a row shows title and description run together, keeping only the part
		// of the description before ';': "Raum 1;tauschen" becomes "Raum 1". A second event on the
		// same day gets an empty date, as shifts do, and the day holding only the calendar 1 event
		// stays empty.
		tap(R.id.skwidget_btn_group);
		assertEquals(0xFFEEEEEE, pixel((ImageView) view(R.id.skwidget_btn_group)));
		assertEquals(Device.date(now), text(R.id.skwidget_lbl1));
		assertEquals("BesprechungRaum 1", text(R.id.skwidget_lblt1));
		assertEquals("", text(R.id.skwidget_lbl2));
		assertEquals("EssenKantine", text(R.id.skwidget_lblt2));
		assertEquals(Device.date(now + DAY), text(R.id.skwidget_lbl3));
		assertEquals("", text(R.id.skwidget_lblt3));
		assertEquals(Device.date(now + 2 * DAY), text(R.id.skwidget_lbl4));
		assertEquals("SchulungSaal", text(R.id.skwidget_lblt4));
		// A second tap returns to the shift view and its button state.
		tap(R.id.skwidget_btn_group);
		assertEquals(0xFFFFCC80, pixel((ImageView) view(R.id.skwidget_btn_group)));
	}
}
