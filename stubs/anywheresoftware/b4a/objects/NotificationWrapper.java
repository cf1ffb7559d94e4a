package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for B4A's Notification: icon by drawable name, title and text with a tap that opens
 * the given activity, sound, vibration and light as the device's defaults.
 */
public class NotificationWrapper {
	private Notification.Builder builder;
	private int defaults;

	@SuppressWarnings("deprecation")
	public void Initialize() {
		builder = new Notification.Builder(BA.applicationContext);
		defaults = 0;
	}

	public void setIcon(String drawableName) {
		Context c = BA.applicationContext;
		builder.setSmallIcon(c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName()));
	}

	/** A tap opens the activity (its module class); Null opens nothing. */
	public void SetInfo(BA ba, String title, String text, Object activity) {
		Context c = BA.applicationContext;
		Intent i = activity instanceof Class ? new Intent(c, (Class<?>) activity) : new Intent();
		builder.setContentTitle(title).setContentText(text)
				.setContentIntent(PendingIntent.getActivity(c, 0, i, PendingIntent.FLAG_UPDATE_CURRENT));
	}

	private void flag(int flag, boolean on) {
		defaults = on ? defaults | flag : defaults & ~flag;
		builder.setDefaults(defaults);
	}

	public void setSound(boolean on) {
		flag(Notification.DEFAULT_SOUND, on);
	}

	public void setVibrate(boolean on) {
		flag(Notification.DEFAULT_VIBRATE, on);
	}

	public void setLight(boolean on) {
		flag(Notification.DEFAULT_LIGHTS, on);
	}

	public void setAutoCancel(boolean on) {
		builder.setAutoCancel(on);
	}

	/** A copy: later changes do not reach a notification already shown. */
	public Notification getObject() {
		return builder.build().clone();
	}

	private static NotificationManager manager() {
		return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void Notify(int id) {
		manager().notify(id, getObject());
	}

	public void Cancel(int id) {
		manager().cancel(id);
	}
}
