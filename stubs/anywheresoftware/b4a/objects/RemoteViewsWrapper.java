package anywheresoftware.b4a.objects;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for B4A's RemoteViews of a home-screen widget. A view is named without its module's
 * prefix: "lbl" of pausewidget is the id pausewidget_lbl. A view whose sub "<name>_click" the module
 * holds sends a broadcast to the module's receiver when tapped; HandleWidgetEvents raises that sub,
 * "<event>_requestupdate" for an update and "<event>_disabled" when the last widget is removed.
 * Each update sends new views that hold the last value set for each property of each view.
 */
public class RemoteViewsWrapper {
	private static final String CLICK = "b4a_widget_click";
	private int layoutId;
	private String module, eventName;
	private ComponentName provider;
	/** By view id and setter: the id, the setter of RemoteViews' reflection actions and the last value. */
	private final LinkedHashMap<String, Object[]> values = new LinkedHashMap<String, Object[]>();

	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) throws ClassNotFoundException {
		RemoteViewsWrapper w = new RemoteViewsWrapper();
		w.module = ba.className.substring(ba.className.lastIndexOf('.') + 1);
		w.eventName = eventName.toLowerCase(java.util.Locale.ROOT);
		w.provider = new ComponentName(ba.context, Class.forName(ba.className + "$" + w.module + "_BR"));
		w.layoutId = layoutId;
		return w;
	}

	private int id(BA ba, String view) {
		Context c = ba.context;
		return c.getResources().getIdentifier(module + "_" + view.toLowerCase(java.util.Locale.ROOT), "id", c.getPackageName());
	}

	/** Whether the intent was a widget event, which is then raised. */
	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		if (intent == null)
			return false;
		if (intent.hasExtra(CLICK))
			ba.raiseEvent(null, intent.getStringExtra(CLICK) + "_click");
		else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction()))
			ba.raiseEvent(null, eventName + "_requestupdate");
		else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(intent.getAction()))
			ba.raiseEvent(null, eventName + "_disabled");
		else
			return false;
		return true;
	}

	private void set(BA ba, String view, String setter, Object value) {
		int id = id(ba, view);
		values.put(id + setter, new Object[] { id, setter, value });
	}

	public void SetText(BA ba, String view, String text) {
		set(ba, view, "setText", text);
	}

	public void SetTextColor(BA ba, String view, int color) {
		set(ba, view, "setTextColor", color);
	}

	public void SetVisible(BA ba, String view, boolean visible) {
		set(ba, view, "setVisibility", visible ? View.VISIBLE : View.INVISIBLE);
	}

	public void SetImage(BA ba, String view, Bitmap bitmap) {
		set(ba, view, "setImageBitmap", bitmap);
	}

	/** Every widget of the module's provider shows the views. */
	public void UpdateWidget(BA ba) {
		Context c = ba.context;
		RemoteViews views = new RemoteViews(c.getPackageName(), layoutId);
		for (String sub : ba.htSubs.keySet()) {
			if (!sub.endsWith("_click"))
				continue;
			String name = sub.substring(0, sub.length() - "_click".length());
			int id = id(ba, name);
			if (id == 0)
				continue;
			Intent i = new Intent().setComponent(provider).putExtra(CLICK, name);
			views.setOnClickPendingIntent(id, PendingIntent.getBroadcast(c, id, i, PendingIntent.FLAG_UPDATE_CURRENT));
		}
		for (Object[] v : values.values()) {
			if (v[2] instanceof Bitmap)
				views.setBitmap((Integer) v[0], (String) v[1], (Bitmap) v[2]);
			else if (v[2] instanceof Integer)
				views.setInt((Integer) v[0], (String) v[1], (Integer) v[2]);
			else
				views.setCharSequence((Integer) v[0], (String) v[1], (String) v[2]);
		}
		AppWidgetManager m = AppWidgetManager.getInstance(c);
		m.updateAppWidget(m.getAppWidgetIds(provider), views);
	}
}
