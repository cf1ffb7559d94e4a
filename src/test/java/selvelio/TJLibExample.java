/*
 * Sets up a fake clock package with its AlarmClock activity and one account of type com.google
 * before building a module BA, so the alarm-activity and account calls have something to find. It
 * only prints results and asserts nothing, so it passes whatever the calls return, as long as none
 * throws.
 */
package selvelio;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import anywheresoftware.b4a.BA;

/**
 * Calls each public call of TJLib on a device played by Robolectric (a clock app and a Google
 * account on it) and prints what they give. Run: mvn -q test -Dtest=TJLibExample
 */
@RunWith(RobolectricTestRunner.class)
public class TJLibExample {
	@Test
	public void example() {
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo clock = new PackageInfo();
		clock.packageName = "com.android.deskclock";
		shadowOf(app.getPackageManager()).installPackage(clock);
		ActivityInfo alarmClock = new ActivityInfo();
		alarmClock.packageName = clock.packageName;
		alarmClock.name = "com.android.deskclock.AlarmClock";
		shadowOf(app.getPackageManager()).addOrUpdateActivity(alarmClock);
		Account google = new Account("peter.muster@gmail.com", "com.google");
		shadowOf(AccountManager.get(app)).addAccount(google);

		// A module BA with no sub table: any event raised through it finds no sub and returns
		// null.
		BA ba = new BA(app, null, null, app.getPackageName(), "selvelio.TJLib");
		TJLib lib = new TJLib();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		System.out.println("mal2(21) = " + lib.mal2(21));
		lib.SetAlarm(ba);
		// The alarm's trigger time is printed beside the current time to show the offset; if
		// SetAlarm scheduled nothing, getNextScheduledAlarm gives null and this line throws.
		System.out.println("SetAlarm: alarm at " + shadowOf(am).getNextScheduledAlarm().triggerAtTime + ", now " + System.currentTimeMillis());
		System.out.println("startAndCreateAlarmActivity = " + lib.startAndCreateAlarmActivity(ba));
		System.out.println("getEmail = " + TJLib.getEmail(ba));
		System.out.println("getAccountName = " + TJLib.getAccountName(ba));
		System.out.println("get_first_google_Account = " + TJLib.get_first_google_Account(AccountManager.get(app)));
		// Robolectric counts sync requests per account and authority; both authorities are printed
		// for the single account.
		TJLib.Sync_all_google(ba);
		System.out.println("Sync_all_google: calendar sync requests " + ShadowContentResolver.getStatus(google, "com.android.calendar").syncRequests
				+ ", contacts " + ShadowContentResolver.getStatus(google, "com.android.contacts").syncRequests);
		// One installed and one missing package show both answers.
		System.out.println("App_installed(com.android.deskclock) = " + lib.App_installed(ba, "com.android.deskclock"));
		System.out.println("App_installed(com.example.none) = " + lib.App_installed(ba, "com.example.none"));
	}
}
