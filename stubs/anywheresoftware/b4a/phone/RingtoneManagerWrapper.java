package anywheresoftware.b4a.phone;

import android.media.RingtoneManager;

/**
 * Stand-in for B4A's RingtoneManager: the default tone of a type, as a Uri string.
 */
public class RingtoneManagerWrapper {
	public String GetDefault(int type) {
		return String.valueOf(RingtoneManager.getDefaultUri(type));
	}
}
