/*
 * Hosts a settings screen: one full-size panel whose content wecker builds for one of three pages,
 * einstellungen, samsung or sleep. The Android lifecycle methods keep mostCurrent and processBA
 * current and pass create, key and activity-result events through processBA to the underscore
 * subs. Those subs record the page shown in _seite and write each changed row's value into
 * wecker._pfmanager under the key held in that row's tag. Ringtone choice goes through a
 * RingtoneManagerWrapper whose answer arrives in rm_pickerresult. _activity_create must run first,
 * because every other sub uses the panel, label and picker it creates.
 */
package com.lanviza.schichtkalender;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * The alarm settings screen, also the target of the alarm notification.
 */
public class alarm_edit extends Activity {
	/**
	 * Static handle to the live instance; the static subs reach the instance fields through it, so
	 * onCreate and onResume reassign it before any event runs.
	 */
	public static alarm_edit mostCurrent;
	/**
	 * Built anew in every onCreate; it carries event dispatch, the paused flag and activity-result
	 * routing for this screen.
	 */
	public static BA processBA;

	public static Class<?> getObject() {
		return alarm_edit.class;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.alarm_edit");
		// initializeProcessGlobals returns at once after its first run in the process, so
		// reopening this screen does not reset globals that other modules share.
		main.initializeProcessGlobals();
		// Registers this class's subs so that raiseEvent can find activity_create,
		// activity_keypress and the view events by name.
		processBA.loadHtSubs(this.getClass());
		_activity = new anywheresoftware.b4a.objects.PanelWrapper();
		_activity.Initialize(processBA, "");
		setContentView(_activity.getObject());
		BA.LogInfo("** Activity (alarm_edit) Create **");
		// _firsttime is true only when there is no saved state, so a re-created activity gets
		// false.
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// Results go to processBA instead of the superclass, so an activity started through it,
		// such as the ringtone picker, can report back to its event sub.
		processBA.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Only a true result consumes the key; false, or null when no sub answers, falls through
		// to Activity's own handling.
		if (Boolean.TRUE.equals(processBA.raiseEvent(null, "activity_keypress", keyCode)))
			return true;
		return super.onKeyDown(keyCode, event);
	}

public anywheresoftware.b4a.objects.PanelWrapper _activity = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnl_einstellungen = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbl_ringtone = null;
public anywheresoftware.b4a.phone.RingtoneManagerWrapper _rm = null;
/**
 * Name of the page on screen; activity_keypress reads it to decide whether back returns to
 * einstellungen or leaves the screen.
 */
public String _seite = "";
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._pnl_einstellungen = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnl_einstellungen.Initialize(processBA,"");
// The panel sits at the origin and takes 100% of the width and height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnl_einstellungen.getObject()),(int) (0),(int) (0),Common.PerXToCurrent((float) (100),processBA),Common.PerYToCurrent((float) (100),processBA));
// The label is only a holder until pf_ringtone_click points it at the tapped ringtone row, so that
// rm_pickerresult updates that same row.
mostCurrent._lbl_ringtone = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._rm = new anywheresoftware.b4a.phone.RingtoneManagerWrapper();
_seite_zeigen("einstellungen");
return "";
}
/**
 * Builds one of wecker's pages into the panel: einstellungen, samsung or sleep.
 */
public static String  _seite_zeigen(String _name) throws Exception{
mostCurrent._seite = _name;
// switchObjectToInt gives the name's index in the list, so "samsung" gives 1; an unknown name
// matches no case and leaves the panel as it was, yet _seite still takes the name.
switch (BA.switchObjectToInt(_name,"einstellungen","samsung","sleep")) {
case 0: {
wecker._einstellungen(processBA,mostCurrent._pnl_einstellungen);
 break; }
case 1: {
wecker._samsung_setting(processBA,mostCurrent._pnl_einstellungen);
 break; }
case 2: {
wecker._sleep_as_android_setting(processBA,mostCurrent._pnl_einstellungen);
 break; }
}
;
return "";
}
/**
 * The back key leads from an app's page back to the settings page.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// On the samsung page, back shows einstellungen and returns True, so the screen stays open; on
// einstellungen it returns False and the key goes on to Activity.
if (_keycode==android.view.KeyEvent.KEYCODE_BACK && (mostCurrent._seite).equals("einstellungen")==Common.False) { 
_seite_zeigen("einstellungen");
return Common.True;
};
return Common.False;
}
// Each row carries the key of its preference in its tag.
public static String  _pf_check_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Sender is the view that raised the event, so one handler serves every checkbox row.
_chk.setObject((android.widget.CheckBox)(Common.Sender(processBA)));
// The value is written at once on every change; this screen has no separate save step.
wecker._pfmanager.SetBoolean(BA.ObjectToString(_chk.getTag()),_checked);
return "";
}
public static String  _pf_seek_valuechanged(int _value,boolean _userchanged) throws Exception{
anywheresoftware.b4a.objects.SeekBarWrapper _seek = new anywheresoftware.b4a.objects.SeekBarWrapper();
_seek.setObject((android.widget.SeekBar)(Common.Sender(processBA)));
// the bar also reports the values that the row sets while it is built
if (_userchanged) { 
// Values are stored as text, so 30 is saved as "30".
wecker._pfmanager.SetString(BA.ObjectToString(_seek.getTag()),BA.NumberToString(_value));
};
return "";
}
public static String  _pf_spinner_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _spinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinner.setObject((android.widget.Spinner)(Common.Sender(processBA)));
// Stores the index of the chosen item, not its text: the third item saves "2", whereas the wecker
// spinner below saves the item's text.
wecker._pfmanager.SetString(BA.ObjectToString(_spinner.getTag()),BA.NumberToString(_position));
return "";
}
public static String  _pf_spinner_wecker_itemclick(int _position,Object _value) throws Exception{
anywheresoftware.b4a.objects.SpinnerWrapper _spinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinner.setObject((android.widget.Spinner)(Common.Sender(processBA)));
wecker._pfmanager.SetString(BA.ObjectToString(_spinner.getTag()),BA.ObjectToString(_value));
// the chosen app's section shows
_seite_zeigen("einstellungen");
return "";
}
public static String  _pf_ringtone_click() throws Exception{
mostCurrent._lbl_ringtone.setObject((android.widget.TextView)(Common.Sender(processBA)));
// Opens the alarm-type picker under the event prefix rm and preselects the Uri already stored
// under the tapped row's key.
mostCurrent._rm.ShowRingtonePicker(processBA,"rm",android.media.RingtoneManager.TYPE_ALARM,Common.False,wecker._pfmanager.GetString(BA.ObjectToString(mostCurrent._lbl_ringtone.getTag())));
return "";
}
public static String  _rm_pickerresult(boolean _success,String _uri) throws Exception{
if (_success) { 
// Key and label both come from the row set in pf_ringtone_click; when the picker is cancelled,
// _success is false and nothing changes.
wecker._pfmanager.SetString(BA.ObjectToString(mostCurrent._lbl_ringtone.getTag()),_uri);
mostCurrent._lbl_ringtone.setText(wecker._pf_ringtone_name(processBA,_uri));
};
return "";
}
public static String  _btn_wecker_samsung_click() throws Exception{
_seite_zeigen("samsung");
return "";
}
public static String  _btn_wecker_sleep_click() throws Exception{
_seite_zeigen("sleep");
return "";
}
// Funktionstest: an alarm one minute ahead in the app
public static String  _btn_wecker_samsung_test_click() throws Exception{
wecker._samsung_erstellen(processBA,(long) (Common.DateTime.getNow()+60000));
return "";
}
public static String  _btn_wecker_sleep_test_click() throws Exception{
// Uses the same one-minute offset as the samsung test, for the other app.
wecker._sleep_as_android_erstellen(processBA,(long) (Common.DateTime.getNow()+60000));
return "";
}
public static String  _btn_wecker_standard_click() throws Exception{
// Unlike main's startup call, this passes True; the page is rebuilt afterwards so its rows show
// the values now stored.
wecker._standard(processBA,Common.True);
_seite_zeigen("einstellungen");
return "";
}
public static String  _btn_developer_app_click() throws Exception{
// The dialog shows the string form of the list that wecker returns.
Common.Msgbox(BA.ObjectToString(wecker._liste_app_erstellen(processBA)),"App Liste",processBA);
return "";
}
/**
 * Queries the Uri stored under contentresolver_developer and shows its columns and row count.
 */
public static String  _btn_wecker_res_click() throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper _cr = new anywheresoftware.b4a.objects.ContentResolverWrapper();
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _spalten = "";
int _i = 0;
try { 
_cr.Initialize("");
// Any failure while parsing the stored Uri, querying or reading the cursor lands in the catch
// below, which shows the exception's message under the same title.
_uri.Parse(wecker._pfmanager.GetString("contentresolver_developer"));
_c = _cr.Query(_uri,(String[])(Common.Null),"",(String[])(Common.Null),"");
for (_i = 0; _i < _c.getColumnCount(); _i++) {
// Every column name is followed by a space, so two columns give "_id name ".
_spalten = _spalten+_c.GetColumnName(_i)+" ";
}
Common.Msgbox(_spalten+Common.CRLF+"Anzahl: "+BA.NumberToString(_c.getRowCount()),"Resolver",processBA);
_c.Close();
} 
       catch (Exception e) {
			// Storing the exception lets Common.LastException return it for the message.
			processBA.setLastException(e);
Common.Msgbox(Common.LastException(processBA).getMessage(),"Resolver",processBA);
};
return "";
}
}
