package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for B4A's RemoteViews of a home-screen widget.
 */
public class RemoteViewsWrapper {
	public static RemoteViewsWrapper createRemoteViews(BA ba, int layoutId, String layoutName, String eventName) {
		throw new UnsupportedOperationException();
	}

	public boolean HandleWidgetEvents(BA ba, Intent intent) {
		throw new UnsupportedOperationException();
	}

	public void SetText(BA ba, String view, String text) {
		throw new UnsupportedOperationException();
	}

	public void SetTextColor(BA ba, String view, int color) {
		throw new UnsupportedOperationException();
	}

	public void SetVisible(BA ba, String view, boolean visible) {
		throw new UnsupportedOperationException();
	}

	public void SetImage(BA ba, String view, Bitmap bitmap) {
		throw new UnsupportedOperationException();
	}

	public void UpdateWidget(BA ba) {
		throw new UnsupportedOperationException();
	}
}
