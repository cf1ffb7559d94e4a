/*
 * Holds the device-side steps the tests share, all on Robolectric's application: resetting the app
 * modules' static process state, launching main through its launcher intent, running the services
 * the app started, and installing fake packages and content providers. Tests call newProcess
 * before launchMain, because main only rebuilds its process globals once they have been reset.
 * startServices is what makes work handed to a service actually run.
 */
package com.lanviza.schichtkalender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import java.text.SimpleDateFormat;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.TableProvider;

/** Plays the device's part in the tests: a new process, launches, started services, installed apps. */
final class Device {
	static final String SAMSUNG = "com.samsung.sec.android.clockpackage", SLEEP = "com.urbandroid.sleep.alarmclock";

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Each test runs as a new process: the modules' process state is dropped. */
	static void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { main.class, alarm_edit.class, alarm.class, dropboxupload.class, pausewidget.class,
				skwidget.class, server_service.class, httputils2service.class })
		{
			// processBA is public and mostCurrent needs setAccessible. Both are nulled so the next
			// launch or start creates them again.
			c.getField("processBA").set(null, null);
			java.lang.reflect.Field current = c.getDeclaredField("mostCurrent");
			current.setAccessible(true);
			current.set(null, null);
		}
		java.lang.reflect.Field done = main.class.getDeclaredField("processGlobalsDone");
		done.setAccessible(true);
		// Cleared so that main initializes its process globals again on the next launch.
		done.set(null, false);
	}

	static main launchMain() {
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		// setup drives the activity through create, start and resume.
		return Robolectric.buildActivity(main.class, launch).setup().get();
	}

	static void idle() {
		// Runs the tasks queued on the paused main looper, such as posted callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Creates and starts each service that was started, as the system does. */
	static void startServices() throws Exception {
		Intent started;
		idle();
		// Loops until the started-service queue is empty, so services started by other services
		// also run.
		while ((started = shadowOf(app()).getNextStartedService()) != null) {
			Class<? extends Service> c = Class.forName(started.getComponent().getClassName()).asSubclass(Service.class);
			java.lang.reflect.Field current = c.getDeclaredField("mostCurrent");
			current.setAccessible(true);
			Service running = (Service) current.get(null);
			// A running instance receives the intent directly; otherwise a new service is created
			// and then started.
			if (running == null)
				Robolectric.buildService(c, started).create().startCommand(0, 1);
			else
				running.onStartCommand(started, 0, 1);
			idle();
		}
	}

	static SQLiteDatabase db() {
		return SQLiteDatabase.openOrCreateDatabase(app().getFilesDir() + "/sk.db", null);
	}

	static String date(long ticks) {
		return new SimpleDateFormat("dd.MM.yy").format(ticks);
	}

	static String time(long ticks) {
		return new SimpleDateFormat("HH:mm").format(ticks);
	}

	/** The package is installed with a launcher activity. */
	static void install(String pkg) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		shadowOf(app().getPackageManager()).installPackage(info);
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = pkg + ".Main";
		// Registering a launcher activity lets launch-intent lookups for the package succeed.
		shadowOf(app().getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), ri);
	}

	/** The two alarm apps installed, with their alarm providers. */
	static void installAlarmApps() {
		// The providers are registered under two authorities that differ from the installed
		// package names.
		Robolectric.setupContentProvider(TableProvider.class, SAMSUNG);
		Robolectric.setupContentProvider(TableProvider.class, SLEEP);
		install("com.sec.android.app.clockpackage");
		install("com.urbandroid.sleep");
	}
}
