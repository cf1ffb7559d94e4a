/*
 * Tests each public call of TJLib against Robolectric's shadows of the alarm manager, package
 * manager, account manager and content resolver, reading back what the call left there. Every test
 * gets a fresh module BA for the schichtkalender package with no sub table, and install registers
 * packages and activities for the calls that look them up. Timing checks allow 500 ms either side
 * of the expected offset, so they hold however long the call itself takes.
 */
package selvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowContentResolver;

import anywheresoftware.b4a.BA;

@RunWith(RobolectricTestRunner.class)
public class TJLibTest {
	Application app;
	BA ba;
	/**
	 * JUnit creates a new instance of the class for each test, so every test gets its own TJLib.
	 */
	TJLib lib = new TJLib();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// No sub table is given, so any event TJLib raises through this BA finds no sub and
		// returns null.
		ba = new BA(app, null, null, "com.lanviza.schichtkalender", "selvelio.TJLib");
	}

	/**
	 * Alarms TJLib schedules are read back from this shadow.
	 */
	ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	}

	/**
	 * Static, so it reaches the application through RuntimeEnvironment rather than the app field.
	 * A null activity installs the bare package, which is enough for App_installed.
	 */
	static void install(String pkg, String activity) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		if (activity != null) {
			ActivityInfo a = new ActivityInfo();
			a.packageName = pkg;
			a.name = activity;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addOrUpdateActivity(a);
		}
	}

	@Test
	public void mal2Doubles() {
		// -3 gives -6, so negative input is doubled as well.
		assertEquals(42, lib.mal2(21));
		assertEquals(-6, lib.mal2(-3));
	}

	@Test
	public void setAlarmWakesOneSecondAhead() {
		long now = System.currentTimeMillis();
		lib.SetAlarm(ba);
		ShadowAlarmManager.ScheduledAlarm a = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, a.type);
		// The trigger must lie within 500 ms of now + 1000: with now = 10000, anything from 10501
		// to 11499 passes.
		assertTrue(Math.abs(a.triggerAtTime - (now + 1000)) < 500);
		// The alarm's pending intent must target TJLib's own class.
		assertEquals(TJLib.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void alarmActivityOfTheFirstClockAppFound() {
		// With no clock app installed the call gives null and schedules no alarm.
		assertNull(lib.startAndCreateAlarmActivity(ba));
		assertNull(alarms().getNextScheduledAlarm());

		// Both packages are installed, yet the deskclock activity is expected, so the choice
		// follows TJLib's own order of candidates, not the order of installation.
		install("com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage");
		install("com.android.deskclock", "com.android.deskclock.AlarmClock");
		long now = System.currentTimeMillis();
		Intent i = lib.startAndCreateAlarmActivity(ba);
		assertEquals(new ComponentName("com.android.deskclock", "com.android.deskclock.AlarmClock"), i.getComponent());
		assertEquals(Intent.ACTION_MAIN, i.getAction());
		ShadowAlarmManager.ScheduledAlarm a = alarms().getNextScheduledAlarm();
		assertEquals(AlarmManager.RTC_WAKEUP, a.type);
		// This alarm fires about 5000 ms ahead, unlike the 1000 ms of SetAlarm.
		assertTrue(Math.abs(a.triggerAtTime - (now + 5000)) < 500);
		// The alarm must start an activity, the same component as the returned intent.
		assertTrue(shadowOf(a.operation).isActivityIntent());
		assertEquals(i.getComponent(), shadowOf(a.operation).getSavedIntent().getComponent());
	}

	@Test
	public void googleAccountGivesEmailAndName() {
		// With no accounts all three lookups give null.
		assertNull(TJLib.getEmail(ba));
		assertNull(TJLib.getAccountName(ba));
		assertNull(TJLib.get_first_google_Account(AccountManager.get(app)));

		// A non-Google account comes first, so the lookups must filter by the type com.google
		// rather than take the first account.
		shadowOf(AccountManager.get(app)).addAccount(new Account("andere@example.org", "com.example"));
		shadowOf(AccountManager.get(app)).addAccount(new Account("peter.muster@gmail.com", "com.google"));
		assertEquals("peter.muster@gmail.com", TJLib.getEmail(ba));
		// The account name is the address up to its '@'.
		assertEquals("peter.muster", TJLib.getAccountName(ba));
		assertEquals("com.google", TJLib.get_first_google_Account(AccountManager.get(app)).type);
	}

	@Test
	public void syncIsRequestedForContactsAndCalendarOfEveryGoogleAccount() {
		Account a = new Account("a@gmail.com", "com.google"), b = new Account("b@gmail.com", "com.google");
		shadowOf(AccountManager.get(app)).addAccount(a);
		shadowOf(AccountManager.get(app)).addAccount(b);
		TJLib.Sync_all_google(ba);
		for (Account acc : new Account[] { a, b })
			for (String authority : new String[] { "com.android.contacts", "com.android.calendar" }) {
				ShadowContentResolver.Status s = ShadowContentResolver.getStatus(acc, authority);
				// Each of the two accounts gets exactly one request for each authority, marked
				// both expedited and manual.
				assertEquals(1, s.syncRequests);
				assertTrue(s.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED));
				assertTrue(s.syncExtras.getBoolean(ContentResolver.SYNC_EXTRAS_MANUAL));
			}
	}

	@Test
	public void appInstalledAsksThePackageManager() {
		// Only the package is installed, with no activity, and that is enough for true.
		install("com.urbandroid.sleep", null);
		assertTrue(lib.App_installed(ba, "com.urbandroid.sleep"));
		assertFalse(lib.App_installed(ba, "com.example.fehlt"));
	}
}
