package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for B4A's RingtoneManager: the default tone of a type as a Uri string, and the system's
 * picker, whose choice raises "<event>_pickerresult(success, uri)".
 */
public class RingtoneManagerWrapper {
	public String GetDefault(int type) {
		return String.valueOf(RingtoneManager.getDefaultUri(type));
	}

	public void ShowRingtonePicker(final BA ba, final String eventName, int type, boolean includeSilence, String chosen) {
		Intent i = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		i.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, type);
		i.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, includeSilence);
		if (!chosen.equals(""))
			i.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(chosen));
		ba.startActivityForResult(new BA.IOnActivityResult() {
			public void ResultArrived(int resultCode, Intent data) {
				Uri uri = data == null ? null : (Uri) data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				// the result arrives while the activity is still paused
				ba.raiseEvent2(null, true, eventName + "_pickerresult", false, resultCode == Activity.RESULT_OK && uri != null, String.valueOf(uri));
			}
		}, i);
	}
}
