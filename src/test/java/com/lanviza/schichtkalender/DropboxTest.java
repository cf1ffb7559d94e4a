/*
 * Drives the backup upload service. A button in main starts it; it shows a notification, copies
 * the database in gzip form to the account folder, and records the sync in the settings table. The
 * account only answers once the main looper is idled, so the test can change the database in
 * between and check exactly what the upload held.
 */
package com.lanviza.schichtkalender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.util.zip.GZIPInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.dropbox.DbxAccountManagerWrapper;

@RunWith(RobolectricTestRunner.class)
public class DropboxTest {
	@Before
	public void setUp() throws Exception {
		Device.newProcess();
	}

	static Notification notification100() {
		// Notification id 100 is the one the upload service shows while it works.
		return shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(100);
	}

	static int syncRows() {
		// Counts the sync-time rows; a finished upload leaves exactly one.
		Cursor c = Device.db().rawQuery("SELECT * FROM einstellungen WHERE name = 'dropsynctime'", null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void backupUploadsTheGzippedDatabase() throws Exception {
		main m = Device.launchMain();
		// Earlier starts are cleared so that the next started service is the one caused by the
		// click.
		shadowOf(Device.app()).clearStartedServices();
		((ViewGroup) m._activity.getObject()).getChildAt(4).performClick();
		// The fifth child of the activity's content view is the button that starts the upload.
		Intent started = shadowOf(Device.app()).getNextStartedService();
		assertEquals(dropboxupload.class.getName(), started.getComponent().getClassName());
		// the service runs; the account answers once the main thread is free
		Robolectric.buildService(dropboxupload.class, started).create().get().onStartCommand(started, 0, 1);
		assertEquals("S4A", notification100().extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Dropbox Sync", notification100().extras.getString(Notification.EXTRA_TEXT));
		assertEquals(Device.app().getResources().getIdentifier("ic_action_upload", "drawable", Device.app().getPackageName()), notification100().getSmallIcon().getResId());
		// A snapshot of the database taken before the extra row is inserted; the upload must match
		// it exactly.
		byte[] db = Files.readAllBytes(new File(Device.app().getFilesDir(), "sk.db").toPath());
		// a shift saved before the account answers
		Device.db().execSQL("INSERT INTO schichten (datum, bezeichnung) VALUES ('24.12.26', 'Früh')");
		// Idling lets the account answer and the upload finish.
		Device.idle();

		assertNull(notification100());
		assertEquals(1, syncRows());
		Cursor c = Device.db().rawQuery("SELECT * FROM schichten WHERE datum = '24.12.26'", null);
		assertEquals(1, c.getCount());
		c.close();
		String ext = anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal();
		assertTrue(new File(ext, "sk.s4a").exists());
		try (GZIPInputStream in = new GZIPInputStream(new FileInputStream(new File(DbxAccountManagerWrapper.account(), "database.s4a.gz")))) {
			// The gzip file holds the snapshot byte for byte, without the row inserted afterwards.
			assertArrayEquals(db, in.readAllBytes());
		}

		// A second start, with start id 2, must not add a second sync row.
		dropboxupload.mostCurrent.onStartCommand(started, 0, 2);
		Device.idle();
		assertEquals(1, syncRows());

		dropboxupload._deletefile("", "database.s4a.gz");
		assertFalse(new File(DbxAccountManagerWrapper.account(), "database.s4a.gz").exists());
	}

	@Test
	public void withoutDatabaseNothingIsUploaded() throws Exception {
		// No activity is launched in this test, so the runtime's context is set by hand.
		anywheresoftware.b4a.BA.applicationContext = Device.app();
		Robolectric.buildService(dropboxupload.class).create().startCommand(0, 1);
		Device.idle();
		assertEquals("Dropbox Sync", notification100().extras.getString(Notification.EXTRA_TEXT));
		assertFalse(new File(DbxAccountManagerWrapper.account(), "database.s4a.gz").exists());
	}
}
