/*
 * Robolectric tests that drive the alarm service, the wecker helpers and samsung_mod's settings
 * readers against sk.db and the content providers that Device sets up for the alarm apps. Each
 * test calls Device.newProcess first, inserts shifts through the shift helper and starts the
 * services. It then checks the foreground notification, alarm._listealarme, the next AlarmManager
 * start or the providers' alarm rows. The helpers minute and left repeat the whole-minute
 * arithmetic of the notification text, so the expected text can be worked out from the test's own
 * clock.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {
	static final long HOUR = 3600000L;
	long now;

	@Before
	public void setUp() throws Exception {
		Device.newProcess();
		// Read once per test; every shift and alarm time is an offset from it.
		now = System.currentTimeMillis();
	}

	static void prefs(String wecker, boolean on) {
		// commit writes synchronously, so the service reads these values at its next start.
		PreferenceManager.getDefaultSharedPreferences(Device.app()).edit().putBoolean("weckeraktiv", on).putString("wecker", wecker).commit();
	}

	/** A shift whose alarm rings at the given time, one hour before the shift starts. */
	static void shift(SQLiteDatabase db, long alarmAt, String name) {
		// datum and anfang come from alarmAt + HOUR and wecker from alarmAt, so a shift starting
		// just after midnight is filed under the next day's date.
		db.execSQL("INSERT INTO schichten (datum, bezeichnung, anfang, ende, wecker, zug) VALUES (?, ?, ?, '23:59', ?, '*')",
				new Object[] { Device.date(alarmAt + HOUR), name, Device.time(alarmAt + HOUR), Device.time(alarmAt) });
	}

	static long minute(long t) {
		// Floors to the whole minute: 125999 gives 120000.
		return t / 60000 * 60000;
	}

	static String left(long alarmAt, long scan) {
		// An alarm 125 whole minutes after the scan's minute gives "2:05".
		long minutes = (minute(alarmAt) - minute(scan)) / 60000;
		return minutes / 60 + ":" + String.format("%02d", minutes % 60);
	}

	static String entry(long t) {
		return Device.date(t) + " " + Device.time(t);
	}

	static Notification foreground() {
		return shadowOf(alarm.mostCurrent).getLastForegroundNotification();
	}

	static ShadowAlarmManager.ScheduledAlarm nextStart() {
		return shadowOf((AlarmManager) Device.app().getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
	}

	static List<String> rows(String authority, String nameColumn, String timeColumn) {
		List<String> rows = new ArrayList<>();
		Cursor c = Device.app().getContentResolver().query(Uri.parse("content://" + authority + "/alarm"), null, null, null, null);
		// Each row becomes name and time joined by a space, in provider order, to match the
		// expected strings.
		while (c.moveToNext())
			rows.add(c.getString(c.getColumnIndex(nameColumn)) + " " + c.getLong(c.getColumnIndex(timeColumn)));
		c.close();
		return rows;
	}

	@Test
	public void scanShowsTheFirstAlarmWithin24HoursAndComesBackIn30Minutes() throws Exception {
		Device.launchMain();
		prefs("0", true);
		SQLiteDatabase db = Device.db();
		shift(db, now + 2 * HOUR, "Früh");
		shift(db, now + 22 * HOUR, "Spät");
		shift(db, now + 26 * HOUR, "Nacht");
		// Vorbei lies in the past and Nacht more than 24 hours ahead; the size check below shows
		// that both are left out.
		shift(db, now - HOUR, "Vorbei");
		db.close();
		long before = System.currentTimeMillis();
		Device.startServices();
		long after = System.currentTimeMillis();

		long first = now + 2 * HOUR;
		assertEquals("S4A", foreground().extras.getString(Notification.EXTRA_TITLE));
		String text = foreground().extras.getString(Notification.EXTRA_TEXT), prefix = Device.date(first + HOUR) + "\n" + Device.time(first + HOUR) + " - Wecker in ";
		// the time left is counted in whole minutes from the minute of the scan
		assertTrue(text, text.equals(prefix + left(first, before) + " " + Device.time(first)) || text.equals(prefix + left(first, after) + " " + Device.time(first)));
		assertEquals(2, alarm._listealarme.getSize());
		assertEquals(entry(first), alarm._listealarme.Get(0));
		assertEquals(entry(now + 22 * HOUR), alarm._listealarme.Get(1));
		assertEquals(R.drawable.logo_klein, foreground().getSmallIcon().getResId());

		ShadowAlarmManager.ScheduledAlarm next = nextStart();
		assertEquals(AlarmManager.RTC_WAKEUP, next.type);
		// Accepts a start within one minute of 30 minutes after now.
		assertTrue(Math.abs(next.triggerAtTime - (now + HOUR / 2)) < 60000);
		// the AlarmManager fires: the receiver starts the service again
		next.operation.send();
		Device.idle();
		Intent again = shadowOf(Device.app()).getNextStartedService();
		assertEquals(alarm.class.getName(), again.getComponent().getClassName());
	}

	@Test
	public void vacationAndSickDaysHaveNoAlarm() throws Exception {
		Device.launchMain();
		prefs("0", true);
		SQLiteDatabase db = Device.db();
		shift(db, now + 2 * HOUR, "Früh");
		// The urlaub row uses the date of the shift that starts an hour after its alarm.
		db.execSQL("INSERT INTO urlaub VALUES (?, 'urlaub')", new Object[] { Device.date(now + 3 * HOUR) });
		Device.startServices();
		assertEquals(0, alarm._listealarme.getSize());

		db.execSQL("UPDATE urlaub SET wert = 'krank'");
		// Calling onStartCommand directly runs the scan again on the live service.
		alarm.mostCurrent.onStartCommand(new Intent(), 0, 2);
		assertEquals(0, alarm._listealarme.getSize());

		db.execSQL("DELETE FROM urlaub");
		db.close();
		alarm.mostCurrent.onStartCommand(new Intent(), 0, 3);
		assertEquals(1, alarm._listealarme.getSize());
	}

	@Test
	public void alarmFunctionOffSkipsTheScanForAnHour() throws Exception {
		Device.launchMain();
		shift(Device.db(), now + 2 * HOUR, "Früh");
		Device.startServices();

		assertEquals(R.drawable.logo_1_klein, foreground().getSmallIcon().getResId());
		// With no weckeraktiv stored, the list is never set up and the next start comes an hour
		// out instead of 30 minutes.
		assertTrue(!alarm._listealarme.IsInitialized());
		assertTrue(Math.abs(nextStart().triggerAtTime - (now + HOUR)) < 60000);
	}

	@Test
	public void missingDatabaseOrTableShowsTheFault() throws Exception {
		prefs("0", true);
		// started by the AlarmManager, no sk.db
		Device.app().sendBroadcast(new Intent(Device.app(), alarm.alarm_BR.class));
		Device.startServices();
		assertEquals("Wecker Fehlfunktion", foreground().extras.getString(Notification.EXTRA_TITLE));
		assertTrue(foreground().extras.getString(Notification.EXTRA_TEXT).length() > 0);

		SQLiteDatabase db = Device.db();
		// Only einstellungen exists, so the next scan fails at the schichten table.
		db.execSQL("CREATE TABLE einstellungen (id INTEGER PRIMARY KEY, name TEXT, wert TEXT)");
		db.close();
		// Reset so that the following start is checked on a new service instance.
		alarm.mostCurrent.onDestroy();
		alarm.mostCurrent = null;
		Device.app().sendBroadcast(new Intent(Device.app(), alarm.alarm_BR.class));
		Device.startServices();
		assertTrue(foreground().extras.getString(Notification.EXTRA_TEXT).contains("no such table: schichten"));
	}

	@Test
	public void scanKeepsOneAlarmPerUpcomingShiftInTheChosenApp() throws Exception {
		Device.installAlarmApps();
		Device.launchMain();
		SQLiteDatabase db = Device.db();
		shift(db, now + 2 * HOUR, "Früh");
		shift(db, now + 22 * HOUR, "Spät");
		db.close();
		long a = minute(now + 2 * HOUR), b = minute(now + 22 * HOUR);

		// For each app: display name, provider authority, name column and time column.
		String[][] apps = { { "Samsung", Device.SAMSUNG, "name", "alerttime" }, { "Sleep as Android", Device.SLEEP, "message", "alarmtime" } };
		for (String[] app : apps) {
			prefs(app[0], true);
			Uri uri = Uri.parse("content://" + app[1] + "/alarm");
			// A past S4A alarm, an S4A alarm at a time with no shift, and another app's alarm ten
			// days out.
			for (Object[] row : new Object[][] { { "S4A", now - 2 * HOUR }, { "S4A", now + 5 * HOUR }, { "Andere", now + 240 * HOUR } }) {
				android.content.ContentValues v = new android.content.ContentValues();
				v.put(app[2], (String) row[0]);
				v.put(app[3], (Long) row[1]);
				Device.app().getContentResolver().insert(uri, v);
			}
			// stale and unknown S4A alarms go, the first upcoming one is created
			if (alarm.mostCurrent == null)
				Device.startServices();
			else
				alarm.mostCurrent.onStartCommand(new Intent(), 0, 2);
			Device.idle();
			assertEquals(List.of("Andere " + (now + 240 * HOUR), "S4A " + a), rows(app[1], app[2], app[3]));
			// the next scan keeps it and adds the second, the third changes nothing
			alarm.mostCurrent.onStartCommand(new Intent(), 0, 3);
			Device.idle();
			alarm.mostCurrent.onStartCommand(new Intent(), 0, 4);
			Device.idle();
			assertEquals(List.of("Andere " + (now + 240 * HOUR), "S4A " + a, "S4A " + b), rows(app[1], app[2], app[3]));
		}
	}

	@Test
	public void weckerSubsCreateAndDeleteAlarmsInEachApp() throws Exception {
		Device.installAlarmApps();
		Device.launchMain();
		BA ba = main.processBA;
		assertEquals(List.of("Nicht unterstützt", "Sleep as Android", "Samsung"), wecker._liste_app_erstellen(ba).getObject());
		assertTrue(!wecker._vorhanden(ba, "com.example.keine"));
		long a = now + HOUR, b = now + 2 * HOUR;
		// apps that hold no alarm yet
		wecker._samsung_delete(ba);
		wecker._sleep_as_android_delete(ba);

		String[][] apps = { { "Samsung", Device.SAMSUNG, "name", "alerttime" }, { "Sleep as Android", Device.SLEEP, "message", "alarmtime" } };
		for (String[] app : apps) {
			prefs(app[0], true);
			wecker._alarm_starten(ba, a);
			wecker._alarm_starten(ba, b);
			// Deleting index 1 removes the alarm at a and leaves b.
			wecker._alarm_loeschen(ba, 1);
			assertEquals(List.of("S4A " + b), rows(app[1], app[2], app[3]));
			android.content.ContentValues other = new android.content.ContentValues();
			other.put(app[2], "Andere");
			other.put(app[3], a);
			Device.app().getContentResolver().insert(Uri.parse("content://" + app[1] + "/alarm"), other);
			// Deleting removes only the S4A rows; the Andere row stays.
			if (app[0].equals("Samsung"))
				wecker._samsung_delete(ba);
			else
				wecker._sleep_as_android_delete(ba);
			assertEquals(List.of("Andere " + a), rows(app[1], app[2], app[3]));
		}
		Cursor samsung = Device.app().getContentResolver().query(Uri.parse("content://" + Device.SAMSUNG + "/alarm"), null, null, null, null);
		// The Samsung provider must expose all of these columns.
		for (String column : new String[] { "active", "createtime", "alarmtime", "repeattype", "snzactive", "sbdactive", "notitype", "volume", "alarmuri" })
			assertTrue(column, samsung.getColumnIndex(column) >= 0);
		samsung.close();

		prefs("Allgemein", true);
		// With Allgemein chosen, nothing is written to the Samsung provider; only Andere remains.
		wecker._alarm_starten(ba, a);
		assertEquals(List.of("Andere " + a), rows(Device.SAMSUNG, "name", "alerttime"));
		wecker._allgemein_erstellen(ba, a);
		// _allgemein_erstellen starts a SET_ALARM activity instead of writing to a provider.
		Intent set = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals("android.intent.action.SET_ALARM", set.getAction());
		assertEquals(anywheresoftware.b4a.keywords.DateTime.GetHour(a), set.getIntExtra("android.intent.extra.alarm.HOUR", -1));
		assertEquals(anywheresoftware.b4a.keywords.DateTime.GetMinute(a), set.getIntExtra("android.intent.extra.alarm.MINUTES", -1));
		assertEquals("S4A", set.getStringExtra("android.intent.extra.alarm.MESSAGE"));
		assertTrue(set.getBooleanExtra("android.intent.extra.alarm.SKIP_UI", false));
	}

	@Test
	public void settingsAreReadWithTheirDefaults() throws Exception {
		// Set by hand before launchMain, so samsung_mod is tested before sk.db exists and with a
		// null BA, where the default comes back.
		BA.applicationContext = Device.app();
		main.initializeProcessGlobals();
		assertEquals("0", samsung_mod._einstellung_auslesen(null, "kalenderkontooeffentlich", "0"));
		assertTrue(!samsung_mod._exists_clockpackage(null));

		Device.launchMain();
		Device.install("com.sec.android.app.clockpackage");
		assertTrue(samsung_mod._exists_clockpackage(null));
		SQLiteDatabase db = Device.db();
		db.execSQL("INSERT INTO einstellungen VALUES (NULL, 'a', 'Text'), (NULL, 'b', 'true'), (NULL, 'c', '42')");
		db.close();
		assertEquals("Text", samsung_mod._einstellung_auslesen(main.processBA, "a", "-"));
		assertEquals("-", samsung_mod._einstellung_auslesen(main.processBA, "fehlt", "-"));
		assertTrue(samsung_mod._einstellung_auslesen_boolean(main.processBA, "b", false));
		// '42' is parsed to 42, and a missing key returns the given default 7.
		assertEquals(42, samsung_mod._einstellung_auslesen_int(main.processBA, "c", 0));
		assertEquals(7, samsung_mod._einstellung_auslesen_int(main.processBA, "fehlt", 7));

		Device.startServices();
		assertEquals("Text", alarm._einstellung_auslesen("a", "-"));
		assertEquals("-", alarm._einstellung_auslesen("fehlt", "-"));
		// Two status writes must leave one row holding the last value, so the sub updates an
		// existing row instead of adding a second one.
		alarm._muffel_status("an");
		alarm._muffel_status("aus");
		assertEquals("aus", alarm._einstellung_auslesen("muffelstatus", "-"));
		Cursor c = Device.db().rawQuery("SELECT * FROM einstellungen WHERE name = 'muffelstatus'", null);
		assertEquals(1, c.getCount());
		c.close();
	}
}
