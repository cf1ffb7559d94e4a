package de.amberhome.objects;

import android.content.SharedPreferences;

import anywheresoftware.b4a.BA;

/**
 * Stand-in for the B4A PreferenceActivity library: only its PreferenceManager, over the app's
 * default shared preferences. A missing key gives "" or false.
 */
public class preferenceactivity {
	public static class PreferenceManager {
		private static SharedPreferences prefs() {
			return android.preference.PreferenceManager.getDefaultSharedPreferences(BA.applicationContext);
		}

		public String GetString(String key) {
			Object value = prefs().getAll().get(key);
			return value == null ? "" : String.valueOf(value);
		}

		public void SetString(String key, String value) {
			prefs().edit().putString(key, value).commit();
		}

		public boolean GetBoolean(String key) {
			Object value = prefs().getAll().get(key);
			return value instanceof Boolean && (Boolean) value;
		}

		public void SetBoolean(String key, boolean value) {
			prefs().edit().putBoolean(key, value).commit();
		}

		public void ClearAll() {
			prefs().edit().clear().commit();
		}
	}
}
