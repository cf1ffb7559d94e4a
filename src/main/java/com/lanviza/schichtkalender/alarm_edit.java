package com.lanviza.schichtkalender;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;

/**
 * The alarm settings screen, also the target of the alarm notification.
 */
public class alarm_edit extends Activity {
	public static alarm_edit mostCurrent;
	public static BA processBA;

	public static Class<?> getObject() {
		return alarm_edit.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.alarm_edit");
		main.initializeProcessGlobals();
		processBA.loadHtSubs(this.getClass());
		_activity = new anywheresoftware.b4a.objects.PanelWrapper();
		_activity.Initialize(processBA, "");
		setContentView(_activity.getObject());
		BA.LogInfo("** Activity (alarm_edit) Create **");
		processBA.raiseEvent(null, "activity_create", savedInstanceState == null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.objects.PanelWrapper _activity = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
return "";
}
}
