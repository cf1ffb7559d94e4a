/*
 * Drives the alarm settings screen alarm_edit through its views: rows() reads each row's first
 * text, find() picks a widget in the row with a given label, and choose() and tap() work a
 * drop-down or button in it. The tests then check the default SharedPreferences and, after the
 * function test, the alarm row that the chosen alarm app's content provider received. setUp
 * installs the alarm apps and launches main in a new process. open() keeps the ActivityController,
 * so a test can pause and resume the screen around an activity result.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import standin.TableProvider;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * The settings activity under test, set by open() or built from an intent a test caught.
	 */
	alarm_edit screen;

	@Before
	public void setUp() throws Exception {
		Device.newProcess();
		// The alarm apps and their providers must be installed before main starts, so the settings
		// screen can offer them.
		Device.installAlarmApps();
		Device.launchMain();
	}

	/**
	 * The app's default preferences, where every settings row stores its value.
	 */
	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(Device.app());
	}

	/**
	 * Kept so the sleep test can pause and resume the screen around the ringtone picker's result.
	 */
	ActivityController<alarm_edit> controller;

	void open() {
		// setup() runs create, start and resume, so the rows exist when open returns.
		controller = Robolectric.buildActivity(alarm_edit.class).setup();
		screen = controller.get();
	}

	List<ViewGroup> items() {
		// The settings panel's first child is a scroll view, and that view's first child holds one
		// ViewGroup per row.
		ViewGroup sv = (ViewGroup) ((ViewGroup) screen._pnl_einstellungen.getObject()).getChildAt(0);
		ViewGroup list = (ViewGroup) sv.getChildAt(0);
		List<ViewGroup> items = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			items.add((ViewGroup) list.getChildAt(i));
		return items;
	}

	/**
	 * Collects v and then all views below it, depth first in child order; rows and find rely on
	 * this order.
	 */
	static void descendants(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				descendants(((ViewGroup) v).getChildAt(i), out);
	}

	/** The first text of each row. */
	List<String> rows() {
		// Each row counts with the first TextView found in pre-order, trimmed; a row with no
		// TextView adds nothing.
		List<String> rows = new ArrayList<>();
		for (ViewGroup item : items()) {
			List<View> views = new ArrayList<>();
			descendants(item, views);
			for (View v : views)
				if (v instanceof TextView) {
					rows.add(((TextView) v).getText().toString().trim());
					break;
				}
		}
		return rows;
	}

	/** The view of the type in the row whose text is given. */
	<T extends View> T find(Class<T> type, String text) {
		for (ViewGroup item : items()) {
			List<View> views = new ArrayList<>();
			descendants(item, views);
			// A row matches if any of its TextViews has exactly the given text after trimming.
			boolean row = false;
			for (View v : views)
				row |= v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text);
			// The first matching row that holds a view of the type wins; a matching row without
			// one is skipped.
			if (row)
				for (View v : views)
					if (type.isInstance(v))
						return type.cast(v);
		}
		// Lists the current rows, so a failed lookup shows what the screen had instead.
		throw new AssertionError("no " + type.getSimpleName() + " in row " + text + " of " + rows());
	}

	/** Opens the row's drop-down and clicks the entry in it. */
	void choose(String row, String entry) {
		Spinner s = find(Spinner.class, row);
		s.performClick();
		Device.idle();
		// The drop-down popup is a ListPopupWindow held in Spinner's private field mPopup, since
		// Spinner exposes no getter for it.
		ListView list = ((ListPopupWindow) ReflectionHelpers.getField(s, "mPopup")).getListView();
		// Entries are compared with equals to a String, and getChildAt subtracts the first visible
		// position to turn the adapter position into a child index.
		for (int i = 0; i < list.getCount(); i++)
			if (list.getItemAtPosition(i).equals(entry))
				list.performItemClick(list.getChildAt(i - list.getFirstVisiblePosition()), i, list.getItemIdAtPosition(i));
		Device.idle();
	}

	void tap(String button) {
		// Presses the first Button found in the row with that label.
		find(Button.class, button).performClick();
		Device.idle();
	}

	@Test
	public void notificationOpensTheSettingsWhoseRowsStoreTheirPreferences() throws Exception {
		Device.startServices();
		// The alarm service runs in the foreground, and its notification's content intent is fired
		// like a tap.
		Notification n = shadowOf(alarm.mostCurrent).getLastForegroundNotification();
		n.contentIntent.send();
		Device.idle();
		Intent opened = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(alarm_edit.class.getName(), opened.getComponent().getClassName());
		// The screen is built from the intent that was actually started, so extras set by the
		// notification reach it.
		screen = Robolectric.buildActivity(alarm_edit.class, opened).setup().get();
		// "Weckfunktion" appears twice: as a heading and as the checkbox row.
		assertEquals(List.of("Weckfunktion", "Weckfunktion", "Wecker", "Developer", "Standard", "App Liste", "Resolver"), rows());

		find(CheckBox.class, "Weckfunktion").performClick();
		assertTrue(prefs().getBoolean("weckeraktiv", false));
		choose("Wecker", "Samsung");
		assertEquals("Samsung", prefs().getString("wecker", ""));
		// After an app is chosen, a row with its name and the rows Einstellungen and Funktionstest
		// are inserted after Wecker.
		assertEquals(List.of("Weckfunktion", "Weckfunktion", "Wecker", "Samsung", "Einstellungen", "Funktionstest", "Developer", "Standard",
				"App Liste", "Resolver"), rows());
		choose("Wecker", "Sleep as Android");
		// Choosing another app replaces the name in row 3.
		assertEquals("Sleep as Android", rows().get(3));
	}

	@Test
	public void samsungPageStoresItsRowsAndFunctionTestSetsAnAlarm() throws Exception {
		prefs().edit().putString("wecker", "Samsung").commit();
		open();
		tap("Einstellungen");
		// The app's own page lists its options; the second "Erinnern" and "Intelligenter Alarm"
		// rows are the items below a heading.
		assertEquals(List.of("Samsung", "Lautstärke", "Weckton", "Alarmtyp", "Erinnern", "Erinnern", "Intervall", "Wiederholen",
				"Intelligenter Alarm", "Intelligenter Alarm", "Intervall", "Ton"), rows());
		SeekBar volume = find(SeekBar.class, "Lautstärke");
		// Each DPAD_LEFT press moves the SeekBar down one step; the test expects "3" after four
		// presses.
		for (int i = 0; i < 4; i++)
			volume.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals("3", prefs().getString("sam_volume", ""));
		// The drop-down stores the entry's index as a String: "Information" is stored as "3".
		choose("Alarmtyp", "Information");
		assertEquals("3", prefs().getString("sam_typ", ""));
		find(CheckBox.class, "Intelligenter Alarm").performClick();
		assertTrue(prefs().getBoolean("sam_intelli", false));

		// Back is consumed on a sub-page and returns to the main page, so onKeyDown answers true.
		assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("Weckfunktion", rows().get(0));
		long now = System.currentTimeMillis();
		tap("Funktionstest");
		// The function test sets an alarm named S4A through the app's provider, about a minute
		// from now; 5 seconds of slack allow for the time the test takes.
		Cursor c = Device.app().getContentResolver().query(Uri.parse("content://" + Device.SAMSUNG + "/alarm"), null, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("S4A", c.getString(c.getColumnIndex("name")));
		assertTrue(Math.abs(c.getLong(c.getColumnIndex("alerttime")) - (now + 60000)) < 5000);
		// The volume set above must reach the alarm.
		assertEquals(3, c.getInt(c.getColumnIndex("volume")));
		c.close();
	}

	@Test
	public void sleepPageStoresThePickedRingtoneAndFunctionTestSetsAnAlarm() throws Exception {
		// Lets MediaPlayer accept any source, so preparing the picked tone does not fail.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Registers a table provider under the "media" authority; the insert below gives the
		// ringtone a URI whose title is "Glocke".
		Robolectric.setupContentProvider(TableProvider.class, "media");
		ContentValues tone = new ContentValues();
		tone.put("title", "Glocke");
		Uri glocke = Device.app().getContentResolver().insert(Uri.parse("content://media/internal/audio/media"), tone);
		prefs().edit().putString("wecker", "Sleep as Android").commit();
		open();
		tap("Einstellungen");
		assertEquals(List.of("Sleep as Android", "Weckton", "Vibrieren", "Weckaufgabe"), rows());

		List<View> views = new ArrayList<>();
		descendants(items().get(1), views);
		// In pre-order the row, its first text and then the tone label come first, so index 2 is
		// the label that opens the picker.
		TextView label = (TextView) views.get(2);
		label.performClick();
		Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
		assertEquals(RingtoneManager.TYPE_ALARM, picker.getIntExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, 0));
		String before = prefs().getString("sleep_alarm_uri", "");
		// Pausing and resuming around the result matches a real return from the picker.
		controller.pause();
		shadowOf(screen).receiveResult(picker, Activity.RESULT_CANCELED, null);
		controller.resume();
		// A canceled pick must leave the stored URI unchanged.
		assertEquals(before, prefs().getString("sleep_alarm_uri", ""));
		label.performClick();
		picker = shadowOf(screen).getNextStartedActivityForResult().intent;
		controller.pause();
		shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, glocke));
		controller.resume();
		assertEquals(glocke.toString(), prefs().getString("sleep_alarm_uri", ""));
		// After an OK pick the label shows the tone's title, which is read from the media
		// provider.
		assertEquals("Glocke", label.getText().toString());
		find(CheckBox.class, "Vibrieren").performClick();
		assertTrue(prefs().getBoolean("sleep_vibrate", false));
		choose("Weckaufgabe", "QR-Code");
		// "QR-Code" is stored by its index, "4".
		assertEquals("4", prefs().getString("sleep_captcha", ""));

		screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tap("Funktionstest");
		Cursor c = Device.app().getContentResolver().query(Uri.parse("content://" + Device.SLEEP + "/alarm"), null, null, null, null);
		assertTrue(c.moveToFirst());
		assertEquals("S4A", c.getString(c.getColumnIndex("message")));
		assertEquals(4, c.getInt(c.getColumnIndex("captcha")));
		// The provider holds the alert URI URL-encoded, so it is decoded before the compare.
		assertEquals(glocke.toString(), Uri.decode(c.getString(c.getColumnIndex("alert"))));
		assertEquals(1, c.getInt(c.getColumnIndex("vibrate")));
		c.close();
	}

	@Test
	public void openingThePagesAndStandardStoreNothingButTheDefaults() throws Exception {
		// "12" lies past the end of the task list.
		prefs().edit().putString("sleep_captcha", "12").commit();
		// A snapshot of all stored preferences; opening the screen and letting it settle must not
		// change them.
		Map<String, ?> stored = prefs().getAll();
		open();
		Device.idle();
		assertEquals(stored, prefs().getAll());
		// Standard resets values to their defaults: the app choice and the task both become "0".
		tap("Standard");
		assertEquals("0", prefs().getString("wecker", ""));
		assertEquals("0", prefs().getString("sleep_captcha", ""));

		// indexes past the ends of the lists
		prefs().edit().putString("sam_typ", "9").putString("sleep_captcha", "12").commit();
		for (String app : new String[] { "Samsung", "Sleep as Android" }) {
			prefs().edit().putString("wecker", app).commit();
			stored = prefs().getAll();
			open();
			tap("Einstellungen");
			assertEquals(app, rows().get(0));
			// Opening each app's page with out-of-range indexes must neither fail nor rewrite
			// them.
			assertEquals(stored, prefs().getAll());
		}
	}

	@Test
	public void mainsButtonOpensTheSettingsWithStandardAppListAndResolver() throws Exception {
		// Child 2 of main's layout is the Wecker button.
		main m = main.mostCurrent;
		((ViewGroup) m._activity.getObject()).getChildAt(2).performClick();
		Intent opened = shadowOf(Device.app()).getNextStartedActivity();
		assertEquals(alarm_edit.class.getName(), opened.getComponent().getClassName());
		screen = Robolectric.buildActivity(alarm_edit.class, opened).setup().get();

		// A changed value, an enabled alarm and a key the screen does not know.
		prefs().edit().putString("sam_volume", "2").putBoolean("weckeraktiv", true).putString("fremd", "x").commit();
		tap("Standard");
		assertEquals("7", prefs().getString("sam_volume", ""));
		// Standard writes the defaults back and also removes the unknown key "fremd".
		assertTrue(!prefs().getBoolean("weckeraktiv", true));
		assertTrue(!prefs().contains("fremd"));

		tap("App Liste");
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog lists the supported alarm apps, with the unsupported choice first.
		assertEquals("[Nicht unterstützt, Sleep as Android, Samsung]", shadowOf(d).getMessage().toString());

		tap("Resolver");
		// The Resolver dialog lists the column names of the provider's alarm table, each followed
		// by a space, then "Anzahl:" and the row count.
		assertEquals("_id \nAnzahl: 0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		ContentValues v = new ContentValues();
		v.put("message", "S4A");
		Device.app().getContentResolver().insert(Uri.parse("content://" + Device.SLEEP + "/alarm"), v);
		tap("Resolver");
		// After one insert, the row count is 1 and the column message appears.
		assertEquals("_id message \nAnzahl: 1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}
