package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.Service;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A runtime's service helper: foreground state, and the sub calls that waited
 * for the service to be created, run once it is.
 */
public class ServiceHelper {
	private final Service service;

	public ServiceHelper(final Service service) {
		this.service = service;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				BA.runWaiting(service.getClass());
			}
		});
	}

	public static void init() {
	}

	public void StartForeground(int id, Notification notification) {
		service.startForeground(id, notification);
	}

	public void StopForeground(int id) {
		service.stopForeground(true);
	}
}
