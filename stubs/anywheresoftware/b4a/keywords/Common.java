package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.InputStream;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * Stand-in for B4A's core keywords: every member is static, so they also serve through the
 * never-assigned "__c" fields of the modules.
 */
public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static float Density = Resources.getSystem().getDisplayMetrics().density;
	public static final DateTime DateTime = null;
	public static final File File = null;
	public static final Regex Regex = null;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final Typeface Typeface = null;

	public static class Colors {
		public static final int White = 0xFFFFFFFF, Red = 0xFFFF0000, Yellow = 0xFFFFFF00,
				LightGray = 0xFFCDCDCD, Transparent = 0;

		public static int ARGB(int a, int r, int g, int b) {
			return android.graphics.Color.argb(a, r, g, b);
		}

		public static int RGB(int r, int g, int b) {
			return android.graphics.Color.rgb(r, g, b);
		}
	}

	public static class Gravity {
		public static final int CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL, FILL = android.view.Gravity.FILL,
				NO_GRAVITY = android.view.Gravity.NO_GRAVITY, TOP = android.view.Gravity.TOP,
				LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT;
	}

	public static class Typeface {
		public static final android.graphics.Typeface DEFAULT = android.graphics.Typeface.DEFAULT,
				DEFAULT_BOLD = android.graphics.Typeface.DEFAULT_BOLD;
	}

	public static void Log(String text) {
		BA.Log(text);
	}

	public static int DipToCurrent(int dip) {
		return (int) (dip * Density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.context.getResources().getDisplayMetrics().widthPixels * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.context.getResources().getDisplayMetrics().heightPixels * percent / 100);
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	public static long Round(double value) {
		return Math.round(value);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance();
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		return f.format(number);
	}

	public static String GetType(Object o) {
		return o.getClass().getName();
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	/**
	 * This stub's body is empty, unlike B4A, where DoEvents processes the messages waiting in the
	 * main thread's queue.
	 */
	public static void DoEvents() {
	}

	public static Exception LastException(BA ba) {
		return ba.getLastException();
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		InputStream in = File.OpenInput(dir, fileName).getObject();
		try {
			bw.setObject(BitmapFactory.decodeStream(in));
		} finally {
			in.close();
		}
		return bw;
	}

	public static void ToastMessageShow(String message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** A dialog on an activity; from a service the text shows as a toast. */
	public static void Msgbox(String message, String title, BA ba) {
		if (ba.context instanceof Activity)
			new AlertDialog.Builder(ba.context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
		else
			ToastMessageShow(title + ": " + message, true);
	}

	/** The target is a module's class or an Intent. */
	public static void StartActivity(BA ba, Object activity) {
		Context ctx = ba.context;
		Intent i = activity instanceof Intent ? (Intent) activity : new Intent(ctx, (Class<?>) activity);
		if (!(ctx instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(i);
	}

	/** "" stands for the calling module. */
	private static Class<?> moduleClass(BA ba, Object module) throws ClassNotFoundException {
		if (module instanceof Class)
			return (Class<?>) module;
		return Class.forName(ba.className);
	}

	public static void StartService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.startService(new Intent(ba.context, moduleClass(ba, service)));
	}

	public static void StopService(BA ba, Object service) throws ClassNotFoundException {
		ba.context.stopService(new Intent(ba.context, moduleClass(ba, service)));
	}

	/** The service's receiver starts it at that time; a later call replaces the earlier one. */
	public static void StartServiceAt(BA ba, Object service, long time, boolean duringSleep) throws ClassNotFoundException {
		Class<?> module = moduleClass(ba, service);
		Class<?> receiver = Class.forName(module.getName() + "$" + module.getSimpleName() + "_BR");
		PendingIntent pi = PendingIntent.getBroadcast(ba.context, 1, new Intent(ba.context, receiver), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager am = (AlarmManager) ba.context.getSystemService(Context.ALARM_SERVICE);
		am.setExact(duringSleep ? AlarmManager.RTC_WAKEUP : AlarmManager.RTC, time, pi);
	}

	public static boolean SubExists(BA ba, Object module, String sub) {
		BA target = BA.moduleBA(module);
		return target != null && target.subExists(sub);
	}

	/** Calls the sub now; a paused activity is not called. */
	public static Object CallSubNew(BA ba, Object module, String sub) {
		return callNow(module, sub);
	}

	public static Object CallSubNew3(BA ba, Object module, String sub, Object arg1, Object arg2) {
		return callNow(module, sub, arg1, arg2);
	}

	private static Object callNow(Object module, String sub, Object... args) {
		BA target = BA.moduleBA(module);
		if (target == null || target.isActivityPaused())
			return null;
		return target.raiseEvent(null, sub, args);
	}

	/**
	 * Calls the sub later on the main thread. A service that is not running is started first, and
	 * the call waits until it is created.
	 */
	public static void CallSubDelayed2(BA ba, Object module, String sub, Object arg) {
		BA.runLater(ba, module, sub, new Object[] { arg });
	}
}
