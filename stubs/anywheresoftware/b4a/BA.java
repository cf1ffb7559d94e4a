package anywheresoftware.b4a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the B4A runtime core: one BA per module (service, activity) or class instance.
 * It holds the module's sub table (methods named "_sub", keyed "sub" in lower case) and raises
 * events and subs by name on the module or instance, with the sender kept in senderHolder.
 */
public class BA {
	public static Context applicationContext;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	/** Delayed sub calls waiting for a service that is being started, by its class. */
	static final HashMap<Class<?>, ArrayList<Runnable>> waiting = new HashMap<Class<?>, ArrayList<Runnable>>();

	public Context context;
	public BA processBA;
	public android.app.Service service;
	public HashMap<String, Method> htSubs;
	public final Object eventsTarget;
	public final String className;
	private boolean paused;
	private IOnActivityResult onResult;
	private Exception lastException;

	/** A module's BA: services, activities. */
	public BA(Context context, Object unused, HashMap<String, Method> htSubs, String packageName, String className) {
		this.context = context;
		applicationContext = context.getApplicationContext();
		this.htSubs = htSubs;
		this.eventsTarget = null;
		this.className = className;
	}

	/** A class instance's BA, inside the module whose BA is given. */
	public BA(BA parent, Object instance, HashMap<String, Method> htSubs, String className) {
		this.context = parent.context;
		this.processBA = parent.processBA != null ? parent.processBA : parent;
		this.htSubs = htSubs;
		this.eventsTarget = instance;
		this.className = className;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(java.util.Locale.ROOT), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(java.util.Locale.ROOT));
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	/** Calls the sub that serves the event; a missing sub is not an error unless asked. */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
		Method m = htSubs == null ? null : htSubs.get(event.toLowerCase(java.util.Locale.ROOT));
		if (m == null) {
			if (throwErrorIfMissing)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		if (!allowDuringPause && isActivityPaused())
			return null;
		Object before = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params);
		} catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			throw t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(before);
		}
	}

	/** Raises the event later on the main thread. */
	public void raiseEventFromDifferentThread(final Object sender, final String event, final Object... params) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				raiseEvent(sender, event, params);
			}
		});
	}

	/** The BA of a module (its class, with a static processBA) or of a class instance; null if not running. */
	public static BA moduleBA(Object module) {
		if (module instanceof B4AClass.ImplB4AClass)
			return ((B4AClass.ImplB4AClass) module).ba;
		if (module instanceof Class) {
			try {
				return (BA) ((Class<?>) module).getField("processBA").get(null);
			} catch (Exception e) {
				return null;
			}
		}
		return null;
	}

	/** Calls the sub on the main thread later; a service that is not running is started first. */
	public static void runLater(final BA ba, final Object module, final String sub, final Object[] args) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				BA target = moduleBA(module);
				if (module instanceof Class && android.app.Service.class.isAssignableFrom((Class<?>) module)
						&& (target == null || target.service == null)) {
					if (!waiting.containsKey(module))
						waiting.put((Class<?>) module, new ArrayList<Runnable>());
					waiting.get(module).add(this);
					ba.context.startService(new android.content.Intent(ba.context, (Class<?>) module));
				} else if (target != null)
					target.raiseEvent(null, sub, args);
			}
		});
	}

	/** Runs the calls that waited for this service; ServiceHelper queues this once the service is created. */
	public static void runWaiting(Class<?> cls) {
		ArrayList<Runnable> calls = waiting.remove(cls);
		if (calls != null)
			for (Runnable r : calls)
				r.run();
	}

	/** Starts the activity of the intent from this BA's activity; its result goes to the callback. */
	public void startActivityForResult(IOnActivityResult callback, android.content.Intent intent) {
		onResult = callback;
		((android.app.Activity) context).startActivityForResult(intent, 1);
	}

	/** The activity hands its results on here. */
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		IOnActivityResult callback = onResult;
		onResult = null;
		if (callback != null)
			callback.ResultArrived(resultCode, data);
	}

	public interface IOnActivityResult {
		void ResultArrived(int resultCode, android.content.Intent data);
	}

	/**
	 * Always false in this stub; in B4A it reports whether the module runs under the rapid
	 * debugger's shell, so code that branches on it here always takes the path for a normal run.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setActivityPaused(boolean value) {
		paused = value;
	}

	public boolean isActivityPaused() {
		return paused;
	}

	public void setLastException(Exception e) {
		(processBA != null ? processBA : this).lastException = e;
	}

	public Exception getLastException() {
		return (processBA != null ? processBA : this).lastException;
	}

	public static void Log(String text) {
		Log.i("B4A", text);
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String NumberToString(double value) {
		if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
			return Long.toString((long) value);
		return Double.toString(value);
	}

	public static String NumberToString(long value) {
		return Long.toString(value);
	}

	public static String NumberToString(int value) {
		return Integer.toString(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Object[])
			return java.util.Arrays.toString((Object[]) o);
		if (o instanceof Number)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		if (o instanceof Boolean)
			return ((Boolean) o) ? 1 : 0;
		return Double.parseDouble(String.valueOf(o));
	}

	public static long ObjectToLongNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).longValue();
		return (long) Double.parseDouble(String.valueOf(o));
	}

	public static boolean ObjectToBoolean(Object o) {
		if (o instanceof Boolean)
			return (Boolean) o;
		return Boolean.parseBoolean(String.valueOf(o));
	}

	/** Index of the first value equal to o, or -1. */
	public static int switchObjectToInt(Object o, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (o instanceof Number && values[i] instanceof Number) {
				if (((Number) o).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (o != null && o.equals(values[i]))
				return i;
		}
		return -1;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface Version {
		float value();
	}

	@Retention(RetentionPolicy.RUNTIME)
	public @interface ShortName {
		String value();
	}
}
