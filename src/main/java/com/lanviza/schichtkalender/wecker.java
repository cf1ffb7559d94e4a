/*
 * Wires the shift calendar to third-party alarm apps: it reads the chosen alarm app from stored
 * preferences, then creates, deletes or queries alarms through that app's content provider or an
 * alarm intent. All methods are static and share one preference manager, _pfmanager, which
 * _process_globals must create before any other method runs. The dispatchers _alarm_starten,
 * _alarm_loeschen and _alarm_vorhanden read the "wecker" preference and call the matching Sleep as
 * Android or Samsung routine. Every alarm the code inserts is tagged "S4A", and the bulk delete
 * routines select rows by that tag. The settings builders fill a scrolling custom list on a
 * caller-supplied panel and bind each row to a preference key.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.BA;

import de.amberhome.objects.preferenceactivity;

public class wecker
{
	/**
	 * Static instance through which the static methods reach other modules (_main for
	 * translations, _lvitems for list rows, _dateutils2 for time building), because the methods
	 * themselves have no instance.
	 */
	private static wecker mostCurrent = new wecker();
	/**
	 * This module is used only through its static members, so asking for an object instance always
	 * throws.
	 */
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

/**
 * The one preference store every method reads and writes; it stays null until _process_globals
 * runs, and any earlier call that touches it fails with a NullPointerException.
 */
public static preferenceactivity.PreferenceManager _pfmanager = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.lanviza.schichtkalender.main _main = null;
public com.lanviza.schichtkalender.lvitems _lvitems = null;
public com.lanviza.schichtkalender.alarm _alarm = null;
public com.lanviza.schichtkalender.restart _restart = null;
public com.lanviza.schichtkalender.dropboxupload _dropboxupload = null;
public com.lanviza.schichtkalender.skwidget _skwidget = null;
public com.lanviza.schichtkalender.multipartpost _multipartpost = null;
public com.lanviza.schichtkalender.samsung_mod _samsung_mod = null;
public com.lanviza.schichtkalender.a_alarm _a_alarm = null;
public com.lanviza.schichtkalender.alarm_edit _alarm_edit = null;
public com.lanviza.schichtkalender.a_samsung _a_samsung = null;
public com.lanviza.schichtkalender.pausewidget _pausewidget = null;
public com.lanviza.schichtkalender.main_zug _main_zug = null;
public com.lanviza.schichtkalender.dateutils2 _dateutils2 = null;
public com.lanviza.schichtkalender.httputilsservice _httputilsservice = null;
public com.lanviza.schichtkalender.server_service _server_service = null;
public com.lanviza.schichtkalender.httputils _httputils = null;
public com.lanviza.schichtkalender.httputils2service _httputils2service = null;
/**
 * Removes one alarm by its provider row id from whichever app the "wecker" preference names; for
 * "Allgemein" or any unlisted value nothing is deleted.
 */
public static String  _alarm_loeschen(anywheresoftware.b4a.BA _ba,int _id) throws Exception{
String _wecker = "";
anywheresoftware.b4a.keywords.Common.Log("Alarm l\u00f6schen");
_wecker = _pfmanager.GetString("wecker");
anywheresoftware.b4a.keywords.Common.Log(_wecker);
// switchObjectToInt returns the index of the matching string (0, 1 or 2) or -1 when none matches,
// so an unknown value such as "0" reaches no case.
switch (BA.switchObjectToInt(_wecker,"Allgemein","Sleep as Android","Samsung")) {
case 0: {
 break; }
case 1: {
_sleep_as_android_delete_id(_ba,_id);
 break; }
case 2: {
_samsung_delete_id(_ba,_id);
 break; }
}
;
return "";
}
/**
 * Creates an alarm at the given tick time in the app chosen by the "wecker" preference, using the
 * same three-way dispatch as _alarm_loeschen; the "Allgemein" case matches but performs no call.
 */
public static String  _alarm_starten(anywheresoftware.b4a.BA _ba,long _time) throws Exception{
String _wecker = "";
anywheresoftware.b4a.keywords.Common.Log("Alarm starten");
_wecker = _pfmanager.GetString("wecker");
anywheresoftware.b4a.keywords.Common.Log(_wecker);
// Index 1 sends the time to the Sleep as Android provider and index 2 to the Samsung clock
// provider; other values fall through silently.
switch (BA.switchObjectToInt(_wecker,"Allgemein","Sleep as Android","Samsung")) {
case 0: {
 break; }
case 1: {
_sleep_as_android_erstellen(_ba,_time);
 break; }
case 2: {
_samsung_erstellen(_ba,_time);
 break; }
}
;
return "";
}
/**
 * Starts an asynchronous listing of the chosen app's alarm table; nothing is returned here,
 * because the rows arrive later as a query event of the resolver named "wecker".
 */
public static String  _alarm_vorhanden(anywheresoftware.b4a.BA _ba) throws Exception{
String _wecker = "";
anywheresoftware.b4a.keywords.Common.Log("Alarm vorhanden?");
_wecker = _pfmanager.GetString("wecker");
anywheresoftware.b4a.keywords.Common.Log(_wecker);
// Only two names are listed here, so the indexes differ from the other dispatchers: 0 means Sleep
// as Android and 1 means Samsung.
switch (BA.switchObjectToInt(_wecker,"Sleep as Android","Samsung")) {
case 0: {
_sleep_as_android_queryasync(_ba);
 break; }
case 1: {
_samsung_queryasync(_ba);
 break; }
}
;
return "";
}
/**
 * Asks whatever app handles the standard SET_ALARM intent to add an alarm, passing only hour and
 * minute, so the date part of the tick value is dropped.
 */
public static String  _allgemein_erstellen(anywheresoftware.b4a.BA _ba,long _time) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.SET_ALARM","");
// Hour and minute are taken from the tick value in the device time zone; for example, ticks for
// 06:30 give HOUR 6 and MINUTES 30.
_i.PutExtra("android.intent.extra.alarm.HOUR",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_time)));
_i.PutExtra("android.intent.extra.alarm.MINUTES",(Object)(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_time)));
// SKIP_UI asks the handling app to create the alarm without opening its editor screen; MESSAGE
// "S4A" labels the alarm the same way as the provider-based routines.
_i.PutExtra("android.intent.extra.alarm.SKIP_UI",(Object)(anywheresoftware.b4a.keywords.Common.True));
_i.PutExtra("android.intent.extra.alarm.MESSAGE","S4A");
// StartActivity throws if no installed app handles SET_ALARM, and this method has no try block, so
// the exception goes to the caller.
anywheresoftware.b4a.keywords.Common.StartActivity(_ba,(Object)(_i.getObject()));
return "";
}
/**
 * Builds the main alarm settings page on the given panel: an on/off checkbox and an app picker,
 * then an app-specific section that appears only when that app is installed and currently
 * selected, then a developer section.
 */
public static String  _einstellungen(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p_details) throws Exception{
com.lanviza.schichtkalender.customlistview _cv = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _ml = null;
String _a = "";
_cv = new com.lanviza.schichtkalender.customlistview();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// _init_pnl must run first because it clears the panel and initialises the list inside a new
// scroll view; adding rows to an uninitialised list would fail.
_init_pnl(_ba,_p_details,_cv);
_cv._addheader(mostCurrent._main._trans.GetText("Weckfunktion"));
_l = new anywheresoftware.b4a.objects.collections.List();
// The picker entries come from the installed-app check, so the spinner offers only apps that are
// present plus the "Nicht unterstützt" entry.
_l = _liste_app_erstellen(_ba);
_ml = new anywheresoftware.b4a.objects.collections.List();
_ml.Initialize();
// Checkbox rows are 50dip high; the spinner row below gets 100dip and button rows 60dip, and these
// heights feed the final _resizepanel layout.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_checkbox(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Weckfunktion"),_pfmanager,"weckeraktiv"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The spinner stores its choice under "wecker", the same key the three dispatchers read, so this
// row decides which create, delete and query routines run.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_spinner_text(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Wecker"),_l,_pfmanager,"wecker","pf_spinner_wecker"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_a = _pfmanager.GetString("wecker");
anywheresoftware.b4a.keywords.Common.Log("Aktiver Wecker:"+_a);
// Both conditions must hold: with Sleep as Android installed but Samsung selected, this section is
// skipped and the Samsung section below shows instead.
if (_vorhanden(_ba,"com.urbandroid.sleep") && _a.equals("Sleep as Android")) { 
_cv._addheader("Sleep as Android");
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_button(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Einstellungen"),"btn_wecker_sleep",anywheresoftware.b4a.keywords.Common.Colors.White),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_button(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Funktionstest"),"btn_wecker_sleep_test",anywheresoftware.b4a.keywords.Common.Colors.White),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
if (_vorhanden(_ba,"com.sec.android.app.clockpackage") && _a.equals("Samsung")) { 
_cv._addheader("Samsung");
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_button(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Einstellungen"),"btn_wecker_samsung",anywheresoftware.b4a.keywords.Common.Colors.White),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_button(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Funktionstest"),"btn_wecker_samsung_test",anywheresoftware.b4a.keywords.Common.Colors.White),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
 };
// The stored value is compared with the translated word, so this header appears only when the
// saved string equals the current translation of "Allgemein".
if (_a.equals(mostCurrent._main._trans.GetText("Allgemein"))) { 
_cv._addheader(mostCurrent._main._trans.GetText("Allgemein"));
 };
// The developer buttons are added on every call, whatever app is selected.
_cv._addheader("Developer");
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_button(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Standard"),"btn_wecker_standard",anywheresoftware.b4a.keywords.Common.Colors.White),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_button(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("App Liste"),"btn_developer_app",anywheresoftware.b4a.keywords.Common.Colors.White),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_button(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Resolver"),"btn_wecker_res",anywheresoftware.b4a.keywords.Common.Colors.White),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
// Lays out the list once all rows exist; the panel is then made visible so the page appears only
// after it is complete.
_cv._resizepanel();
_p_details.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Resets the panel and prepares the list shared by the three settings builders; callers pass a
 * fresh customlistview and add rows only after this returns.
 */
public static String  _init_pnl(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p_details,com.lanviza.schichtkalender.customlistview _cv) throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _sw = null;
// Removing old views first lets each settings page replace the previous one on the same panel
// instead of stacking on it.
_p_details.RemoveAllViews();
_sw = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The scroll view starts with an inner height of 1000dip; the list's _resizepanel call later sets
// the real content height.
_sw.Initialize(_ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1000)));
// The scroll view fills the full panel width and the full screen height less 50dip, leaving a
// 50dip strip at the bottom.
_p_details.AddView((android.view.View)(_sw.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),_ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),_ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// The list is bound to the main activity's object and the new scroll view; the three empty strings
// and the 1dip value are passed through to customlistview as given.
_cv._initialize(_ba,mostCurrent._main.getObject(),_sw,"","","",(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// Red is used as the checked colour for list rows.
_cv._checkedcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (255),(int) (0),(int) (0));
// An alpha of 128 out of 255 makes the extension colour half-transparent white.
_cv._extensioncolor = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (128),(int) (255),(int) (255),(int) (255));
return "";
}
/**
 * Builds the entries for the alarm app picker, in a fixed order.
 */
public static anywheresoftware.b4a.objects.collections.List  _liste_app_erstellen(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l.Initialize();
// This entry is always first, so the list is never empty; with only Samsung installed the result
// is ["Nicht unterstützt", "Samsung"].
_l.Add((Object)("Nicht unterstützt"));
// Each app entry is added only if its package has a launch intent, checked through _vorhanden.
if (_vorhanden(_ba,"com.urbandroid.sleep")) { 
_l.Add((Object)("Sleep as Android"));
 };
if (_vorhanden(_ba,"com.sec.android.app.clockpackage")) { 
_l.Add((Object)("Samsung"));
 };
anywheresoftware.b4a.keywords.Common.Log("liste apps erstellt...");
return _l;
}
/**
 * Writes a default string under a key when the stored value is empty or when _delete is true, so
 * existing non-empty values survive unless a reset is forced.
 */
public static String  _pf_kontrolle(anywheresoftware.b4a.BA _ba,boolean _delete,String _start,String _liste) throws Exception{
try { 
// With _delete false and "sam_volume" already "5", nothing is written; with the key empty or
// _delete true, "7" would be stored.
if (_pfmanager.GetString(_start).equals("") || _delete == anywheresoftware.b4a.keywords.Common.True) { 
_pfmanager.SetString(_start,_liste);
anywheresoftware.b4a.keywords.Common.Log("PF Kontrolle: "+_start+"="+_liste);
 };
 } 
       catch (Exception e10) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e10);
// If reading or writing throws, the exception is recorded and the default is written again, so the
// key ends up with the default value.
_pfmanager.SetString(_start,_liste);
anywheresoftware.b4a.keywords.Common.Log("PF Kontrolle: "+_start+"="+_liste);
 };
return "";
}
/**
 * Boolean counterpart of _pf_kontrolle, with a different rule: a value is written only when
 * _delete is true or when the read throws.
 */
public static String  _pf_kontrolle_boolean(anywheresoftware.b4a.BA _ba,boolean _delete,String _start,boolean _bool) throws Exception{
try { 
// Forced reset; the given default overwrites any stored value.
if (_delete==anywheresoftware.b4a.keywords.Common.True) { 
_pfmanager.SetBoolean(_start,_bool);
anywheresoftware.b4a.keywords.Common.Log("PF Kontrolle: "+_start+"="+BA.ObjectToString(_bool));
 }else if(_pfmanager.GetBoolean(_start)==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.Log("PF Kontrolle: Boolean vorhanden");
 }else if(_pfmanager.GetBoolean(_start)==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Log("PF Kontrolle: Boolean vorhanden");
 };
 } 
       catch (Exception e10) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e10);
// Reached when GetBoolean or SetBoolean throws; the default is then written so the key holds a
// value afterwards.
_pfmanager.SetBoolean(_start,_bool);
anywheresoftware.b4a.keywords.Common.Log("PF Kontrolle: "+_start+"="+BA.ObjectToString(_bool));
 };
return "";
}
/**
 * Returns the display title of a ringtone given its URI string, or an empty string if the lookup
 * fails.
 */
public static String  _pf_ringtone_name(anywheresoftware.b4a.BA _ba,String _tone) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
Object _uri = null;
// The marker "leer" stands for no stored choice and is replaced by the system default alarm tone
// URI before lookup.
if (_tone.equals("leer")) { 
_tone = new anywheresoftware.b4a.phone.RingtoneManagerWrapper().GetDefault(android.media.RingtoneManager.TYPE_ALARM);
anywheresoftware.b4a.keywords.Common.Log("ringtone name empty");
 };
try { 
// Resolve the ringtone title via android.media.RingtoneManager.getRingtone(context, uri).getTitle(context)
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// Uri.parse is called through reflection so the string becomes an android.net.Uri, which
// getRingtone requires.
_uri = _r.RunStaticMethod("android.net.Uri","parse",new Object[]{(Object)(_tone)},new String[]{"java.lang.String"});
_r.Target = _r.RunStaticMethod("android.media.RingtoneManager","getRingtone",new Object[]{_r.GetContext(_ba.processBA == null ? _ba : _ba.processBA),_uri},new String[]{"android.content.Context","android.net.Uri"});
// getTitle runs on the Ringtone object placed in Target; the same context (processBA when present)
// is used for both calls.
return BA.ObjectToString(_r.RunPublicmethod("getTitle",new Object[]{_r.GetContext(_ba.processBA == null ? _ba : _ba.processBA)},new String[]{"android.content.Context"}));
 } 
       catch (Exception e7) {
			(_ba.processBA == null ? _ba : _ba.processBA).setLastException(e7);
// Any failure, such as getRingtone giving null so that getTitle cannot run on it, is logged with
// its message and the method falls through to return an empty string.
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(_ba).getMessage());
 };
return "";
}
/**
 * Must run before any other method, because every routine reads or writes _pfmanager; calling it
 * again replaces the manager object.
 */
public static String  _process_globals() throws Exception{
_pfmanager = new preferenceactivity.PreferenceManager();
return "";
}
/**
 * Deletes every Samsung clock alarm whose name is "S4A", which is the name _samsung_erstellen
 * stores, so alarms the user set by hand are left alone.
 */
public static String  _samsung_delete(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _a = 0;
long _id = 0L;
_c = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_c.Initialize("wecker");
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("content://com.samsung.sec.android.clockpackage/alarm");
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only _id is needed for deletion; the selection string matches the name this module writes.
_cur = _c.Query(_uri,new String[]{"_id","createtime"},"name = 'S4A'",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
{
final int step4 = 1;
// With zero matching rows the limit is -1, the loop body never runs, and the cursor is still
// closed below.
final int limit4 = (int) (_cur.getRowCount()-1);
// The loop steps forward one row at a time from 0 to rowCount - 1 and deletes each id by a
// parameterised "_id = ?" selection.
for (_a = (int) (0) ; (step4 > 0 && _a <= limit4) || (step4 < 0 && _a >= limit4); _a = ((int)(0 + _a + step4)) ) {
_cur.setPosition(_a);
_id = _cur.GetLong("_id");
_c.Delete((android.net.Uri)(_uri.getObject()),"_id = ?",new String[]{BA.NumberToString(_id)});
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_c.Delete((android.net.Uri)(_uri.getObject()),"_id = ?",new String[]{BA.NumberToString(_id)})));
 }
};
// Closing the cursor after the loop releases the query result; it runs whether or not rows were
// found.
_cur.Close();
return "";
}
/**
 * Deletes a single Samsung alarm row by id, with no check on its name, so any id passed in is
 * removed.
 */
public static String  _samsung_delete_id(anywheresoftware.b4a.BA _ba,long _id) throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
_c = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_c.Initialize("wecker");
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("content://com.samsung.sec.android.clockpackage/alarm");
// The id is passed as a selection argument, converted from long to its decimal string.
_c.Delete((android.net.Uri)(_uri.getObject()),"_id = ?",new String[]{BA.NumberToString(_id)});
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_c.Delete((android.net.Uri)(_uri.getObject()),"_id = ?",new String[]{BA.NumberToString(_id)})));
return "";
}
/**
 * Inserts a one-off alarm into the Samsung clock provider at the given tick time, filling each
 * column from the "sam_" preferences, then broadcasts a time change.
 */
public static String  _samsung_erstellen(anywheresoftware.b4a.BA _ba,long _time) throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.ContentValuesWrapper _cv = null;
long _zeit = 0L;
int _typ = 0;
String _ui = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri1 = null;
com.rootsoft.broadcastreceiver.BroadCastReceiver _b = null;
// If the Samsung clock package has no launch intent, only a toast is shown and no row is written.
if (_vorhanden(_ba,"com.sec.android.app.clockpackage")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Nicht vorhanden : com.sec.android.app.clockpackage",anywheresoftware.b4a.keywords.Common.True);
 }else {
_c = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_c.Initialize("alarmcreate");
_cv = new anywheresoftware.b4a.objects.ContentResolverWrapper.ContentValuesWrapper();
_cv.Initialize();
// The creation time is built from the current year, month, day, hour and minute with a seconds
// value of 0.
_zeit = mostCurrent._dateutils2._setdateandtime(_ba,anywheresoftware.b4a.keywords.Common.DateTime.GetYear(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(int) (0));
_cv.PutInteger("active",(int) (1));
_cv.PutLong("createtime",_zeit);
_cv.PutLong("alerttime",_time);
// The global time format is switched to "HHmm" so the time string is digits only and can be parsed
// as a number; 06:45 gives "0645" and then 645.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HHmm");
_cv.PutInteger("alarmtime",(int)(Double.parseDouble(anywheresoftware.b4a.keywords.Common.DateTime.Time(_time))));
// Restores the "HH:mm" format, because DateTime's format is global and other code formatting times
// would otherwise get "HHmm".
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
_cv.PutInteger("repeattype",(int)(Double.parseDouble("286331153")));
// notitype: 256 = snooze, +1 = smart alarm
_typ = 0;
if (_pfmanager.GetBoolean("sam_erinnern")==anywheresoftware.b4a.keywords.Common.True) { 
_typ = (int) (_typ+256);
_cv.PutInteger("snzactive",(int) (1));
// The interval and repeat preferences are parsed as numbers; a non-numeric stored string makes
// Double.parseDouble throw and the insert never happens.
_cv.PutInteger("snzduration",(int)(Double.parseDouble(_pfmanager.GetString("sam_erinnern_intervall"))));
_cv.PutInteger("snzrepeat",(int)(Double.parseDouble(_pfmanager.GetString("sam_erinnern_wiederholen"))));
_cv.PutInteger("snzcount",(int)(Double.parseDouble("0")));
 }else {
_cv.PutInteger("snzactive",(int) (0));
_cv.PutInteger("snzduration",(int)(Double.parseDouble("1")));
_cv.PutInteger("snzrepeat",(int)(Double.parseDouble("2")));
_cv.PutInteger("snzcount",(int)(Double.parseDouble("0")));
 };
// The smart alarm columns are filled only when the "sam_intelli" checkbox is on; otherwise all
// four get 0.
if (_pfmanager.GetBoolean("sam_intelli")==anywheresoftware.b4a.keywords.Common.True) { 
_typ = (int) (_typ+1);
_cv.PutInteger("sbdactive",(int) (1));
_cv.PutInteger("sbdduration",(int)(Double.parseDouble(_pfmanager.GetString("sam_intelli_intervall"))));
_cv.PutInteger("sbdtone",(int)(Double.parseDouble(_pfmanager.GetString("sam_intelli_ton"))));
_cv.PutInteger("sbduri",(int)(Double.parseDouble(_pfmanager.GetString("sam_intelli_ton"))));
 }else {
_cv.PutInteger("sbdactive",(int)(Double.parseDouble("0")));
_cv.PutInteger("sbdduration",(int)(Double.parseDouble("0")));
_cv.PutInteger("sbdtone",(int)(Double.parseDouble("0")));
_cv.PutInteger("sbduri",(int)(Double.parseDouble("0")));
 };
// notitype is written after both checks because each check may add its flag to _typ.
_cv.PutInteger("notitype",_typ);
_cv.PutInteger("dailybrief",(int)(Double.parseDouble("7")));
// The alarm type and volume come from the settings page spinner and seekbar keys "sam_typ" and
// "sam_volume"; an empty stored string would make parseDouble throw.
_cv.PutInteger("alarmsound",(int)(Double.parseDouble(_pfmanager.GetString("sam_typ"))));
_cv.PutInteger("alarmtone",(int) (-1));
_cv.PutInteger("volume",(int)(Double.parseDouble(_pfmanager.GetString("sam_volume"))));
_ui = _pfmanager.GetString("sam_alarm_uri");
_su = new anywheresoftware.b4a.objects.StringUtils();
// The chosen tone URI is URL-encoded with the ASCII charset before storage.
_cv.PutString("alarmuri",_su.EncodeUrl(_ui,"ASCII"));
// The name "S4A" contains only letters and digits, so encoding leaves it unchanged and the bulk
// delete can match it with name = 'S4A'.
_cv.PutString("name",_su.EncodeUrl("S4A","ASCII"));
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("content://com.samsung.sec.android.clockpackage/alarm");
_uri1 = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
// Insert returns the URI of the new row; ParseId below reads the numeric id from its last path
// segment for the log.
_uri1 = _c.Insert(_uri,(android.content.ContentValues)(_cv.getObject()));
anywheresoftware.b4a.keywords.Common.Log("add id="+BA.NumberToString(_uri1.ParseId()));
anywheresoftware.b4a.keywords.Common.Log("Start Broadcast...");
_b = new com.rootsoft.broadcastreceiver.BroadCastReceiver();
// The TIME_SET broadcast is sent after the insert, so any receiver reacting to it sees the new
// row.
_b.sendBroadcast("android.intent.action.TIME_SET");
 };
return "";
}
/**
 * Lists all columns of all Samsung alarm rows without blocking; the result comes back through the
 * event of the resolver initialised as "wecker".
 */
public static String  _samsung_queryasync(anywheresoftware.b4a.BA _ba) throws Exception{
String[] _sel = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
// The projection "*" with an empty selection asks for every column of every row.
_sel = new String[]{"*"};
_c = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_c.Initialize("wecker");
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("content://com.samsung.sec.android.clockpackage/alarm");
// The query is tied to the process-level BA when one exists, otherwise to the given BA, the same
// choice the reflection calls make.
_c.QueryAsync(_ba.processBA == null ? _ba : _ba.processBA,_uri,_sel,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
anywheresoftware.b4a.keywords.Common.Log("Samsung QueryAsync...");
return "";
}
/**
 * Builds the Samsung options page whose keys _samsung_erstellen reads when inserting an alarm.
 */
public static String  _samsung_setting(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p_details) throws Exception{
com.lanviza.schichtkalender.customlistview _cv = null;
anywheresoftware.b4a.objects.collections.List _s_typ = null;
anywheresoftware.b4a.objects.collections.List _s_erin_int = null;
anywheresoftware.b4a.objects.collections.List _s_erin_wdlg = null;
anywheresoftware.b4a.objects.collections.List _s_in_int = null;
anywheresoftware.b4a.objects.collections.List _s_in_tone = null;
_cv = new com.lanviza.schichtkalender.customlistview();
_init_pnl(_ba,_p_details,_cv);
_cv._addheader("Samsung");
// The seekbar stores its value under "sam_volume", parsed into the volume column at insert time; 7
// is passed as both the numeric argument and the default string.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_seekbar(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Lautstärke"),(int) (7),_pfmanager,"sam_volume","7"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
// The label shows the current tone title, found through _pf_ringtone_name from the stored URI, and
// is bound to the key "sam_alarm_uri".
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_label(_ba,_cv,"pf_ringtone",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Weckton"),_pf_ringtone_name(_ba,_pfmanager.GetString("sam_alarm_uri")),_pfmanager,"sam_alarm_uri"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_s_typ = new anywheresoftware.b4a.objects.collections.List();
_s_typ.Initialize();
_s_typ.Add((Object)(mostCurrent._main._trans.GetText("Melodie")));
_s_typ.Add((Object)(mostCurrent._main._trans.GetText("Vibration")));
_s_typ.Add((Object)(mostCurrent._main._trans.GetText("Vibration und Melodie")));
_s_typ.Add((Object)(mostCurrent._main._trans.GetText("Information")));
// Four alarm types; the stored value under "sam_typ" is parsed into the alarmsound column.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_spinner(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Alarmtyp"),_s_typ,_pfmanager,"sam_typ","pf_spinner"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cv._addheader(mostCurrent._main._trans.GetText("Erinnern"));
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_checkbox(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Erinnern"),_pfmanager,"sam_erinnern"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_s_erin_int = new anywheresoftware.b4a.objects.collections.List();
_s_erin_int.Initialize();
_s_erin_int.Add((Object)("3 Minuten"));
_s_erin_int.Add((Object)("5 Minuten"));
_s_erin_int.Add((Object)("10 Minuten"));
_s_erin_int.Add((Object)("15 Minuten"));
_s_erin_int.Add((Object)("30 Minuten"));
// The interval choice lands under "sam_erinnern_intervall", which becomes snzduration when the
// reminder checkbox is on.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_spinner(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Intervall"),_s_erin_int,_pfmanager,"sam_erinnern_intervall","pf_spinner"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_s_erin_wdlg = new anywheresoftware.b4a.objects.collections.List();
_s_erin_wdlg.Initialize();
_s_erin_wdlg.Add((Object)("1 Mal"));
_s_erin_wdlg.Add((Object)("2 Mal"));
_s_erin_wdlg.Add((Object)("3 Mal"));
_s_erin_wdlg.Add((Object)("5 Mal"));
_s_erin_wdlg.Add((Object)("10 Mal"));
// The repeat choice lands under "sam_erinnern_wiederholen", which becomes snzrepeat when the
// reminder checkbox is on.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_spinner(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Wiederholen"),_s_erin_wdlg,_pfmanager,"sam_erinnern_wiederholen","pf_spinner"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cv._addheader(mostCurrent._main._trans.GetText("Intelligenter Alarm"));
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_checkbox(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Intelligenter Alarm"),_pfmanager,"sam_intelli"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_s_in_int = new anywheresoftware.b4a.objects.collections.List();
_s_in_int.Initialize();
_s_in_int.Add((Object)("3 Minuten"));
_s_in_int.Add((Object)("5 Minuten"));
_s_in_int.Add((Object)("10 Minuten"));
_s_in_int.Add((Object)("15 Minuten"));
_s_in_int.Add((Object)("30 Minuten"));
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_spinner(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Intervall"),_s_in_int,_pfmanager,"sam_intelli_intervall","pf_spinner"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_s_in_tone = new anywheresoftware.b4a.objects.collections.List();
_s_in_tone.Initialize();
_s_in_tone.Add((Object)("Fairy fountain"));
_s_in_tone.Add((Object)("Birdsong by the lake"));
_s_in_tone.Add((Object)("Sparkling mist"));
_s_in_tone.Add((Object)("The secret forest"));
_s_in_tone.Add((Object)("Gelassenheit"));
_s_in_tone.Add((Object)("Gentle spring rain"));
// The tone choice under "sam_intelli_ton" is written to both the sbdtone and sbduri columns.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_spinner(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Ton"),_s_in_tone,_pfmanager,"sam_intelli_ton","pf_spinner"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cv._resizepanel();
_p_details.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Deletes every Sleep as Android alarm whose message is "S4A", the message
 * _sleep_as_android_erstellen writes, using the same loop as _samsung_delete.
 */
public static String  _sleep_as_android_delete(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _cur = null;
int _a = 0;
long _id = 0L;
_c = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_c.Initialize("wecker");
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("content://com.urbandroid.sleep.alarmclock/alarm");
_cur = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The query reads _id, alarmtime and message, but only _id is used by the loop below.
_cur = _c.Query(_uri,new String[]{"_id","alarmtime","message"},"message = 'S4A'",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
{
final int step4 = 1;
// No matching rows give a limit of -1, so nothing is deleted and the cursor is simply closed.
final int limit4 = (int) (_cur.getRowCount()-1);
for (_a = (int) (0) ; (step4 > 0 && _a <= limit4) || (step4 < 0 && _a >= limit4); _a = ((int)(0 + _a + step4)) ) {
_cur.setPosition(_a);
_id = _cur.GetLong("_id");
_c.Delete((android.net.Uri)(_uri.getObject()),"_id = ?",new String[]{BA.NumberToString(_id)});
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_c.Delete((android.net.Uri)(_uri.getObject()),"_id = ?",new String[]{BA.NumberToString(_id)})));
 }
};
// The cursor is closed only after every row has been read, since Delete uses the ids taken from
// it.
_cur.Close();
return "";
}
/**
 * Removes one Sleep as Android alarm row by id, without checking its message tag.
 */
public static String  _sleep_as_android_delete_id(anywheresoftware.b4a.BA _ba,long _id) throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
_c = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_c.Initialize("wecker");
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("content://com.urbandroid.sleep.alarmclock/alarm");
_c.Delete((android.net.Uri)(_uri.getObject()),"_id = ?",new String[]{BA.NumberToString(_id)});
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_c.Delete((android.net.Uri)(_uri.getObject()),"_id = ?",new String[]{BA.NumberToString(_id)})));
return "";
}
/**
 * Inserts a one-off alarm into the Sleep as Android provider for the given tick time, then
 * broadcasts a time change so the change is noticed.
 */
public static String  _sleep_as_android_erstellen(anywheresoftware.b4a.BA _ba,long _time) throws Exception{
anywheresoftware.b4a.objects.ContentResolverWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.ContentValuesWrapper _cl = null;
String _a = "";
anywheresoftware.b4a.objects.StringUtils _su = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _res = null;
com.rootsoft.broadcastreceiver.BroadCastReceiver _b = null;
_c = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_c.Initialize("sleep_as_android");
_cl = new anywheresoftware.b4a.objects.ContentResolverWrapper.ContentValuesWrapper();
_cl.Initialize();
// Hour and minute are stored as strings from the tick value, so ticks for 22:05 give "22" and "5".
_cl.PutString("hour",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_time)));
_cl.PutString("minutes",BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_time)));
_cl.PutString("daysofweek","0");
// The full tick value is stored as a decimal string alongside the split hour and minute.
_cl.PutString("alarmtime",BA.NumberToString(_time));
_cl.PutInteger("suspendtime",(int) (-1));
_cl.PutInteger("ndswakeupwindow",(int) (30));
_cl.PutString("enabled","1");
// Vibration follows the "sleep_vibrate" checkbox on the Sleep as Android settings page.
_cl.PutBoolean("vibrate",_pfmanager.GetBoolean("sleep_vibrate"));
anywheresoftware.b4a.keywords.Common.Log("vibrate "+BA.ObjectToString(_pfmanager.GetBoolean("sleep_vibrate")));
_cl.PutString("message","S4A");
_a = _pfmanager.GetString("sleep_alarm_uri");
_su = new anywheresoftware.b4a.objects.StringUtils();
// The tone URI from "sleep_alarm_uri" is URL-encoded with the ASCII charset before being stored as
// the alert.
_cl.PutString("alert",_su.EncodeUrl(_a,"ASCII"));
// The wake-up task preference is parsed as a number; the default set by _standard is "0", and a
// non-numeric string makes parseDouble throw before the insert.
_cl.PutInteger("captcha",(int)(Double.parseDouble(_pfmanager.GetString("sleep_captcha"))));
anywheresoftware.b4a.keywords.Common.Log("captcha "+_pfmanager.GetString("sleep_captcha"));
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("content://com.urbandroid.sleep.alarmclock/alarm");
_res = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
// The returned URI carries the new row id, which is logged via ParseId.
_res = _c.Insert(_uri,(android.content.ContentValues)(_cl.getObject()));
anywheresoftware.b4a.keywords.Common.Log("add id="+BA.NumberToString(_res.ParseId()));
anywheresoftware.b4a.keywords.Common.Log("Start Broadcast...");
_b = new com.rootsoft.broadcastreceiver.BroadCastReceiver();
// The broadcast follows the insert, matching the Samsung routine.
_b.sendBroadcast("android.intent.action.TIME_SET");
return "";
}
/**
 * Starts an asynchronous listing of every Sleep as Android alarm row; results arrive as a query
 * event of the resolver named "wecker".
 */
public static String  _sleep_as_android_queryasync(anywheresoftware.b4a.BA _ba) throws Exception{
String[] _sel = null;
anywheresoftware.b4a.objects.ContentResolverWrapper _c = null;
anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper _uri = null;
_sel = new String[]{"*"};
_c = new anywheresoftware.b4a.objects.ContentResolverWrapper();
_c.Initialize("wecker");
_uri = new anywheresoftware.b4a.objects.ContentResolverWrapper.UriWrapper();
_uri.Parse("content://com.urbandroid.sleep.alarmclock/alarm");
// Uses the process BA when available, so the event is raised in that context.
_c.QueryAsync(_ba.processBA == null ? _ba : _ba.processBA,_uri,_sel,"",(String[])(anywheresoftware.b4a.keywords.Common.Null),"");
anywheresoftware.b4a.keywords.Common.Log("Sleep as Android QueryAsync...");
return "";
}
/**
 * Builds the Sleep as Android options page: tone label, vibrate checkbox and wake-up task spinner.
 */
public static String  _sleep_as_android_setting(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _p_details) throws Exception{
com.lanviza.schichtkalender.customlistview _cv = null;
anywheresoftware.b4a.objects.collections.List _s_capta = null;
_cv = new com.lanviza.schichtkalender.customlistview();
_init_pnl(_ba,_p_details,_cv);
_cv._addheader("Sleep as Android");
// The label shows the tone title for the stored "sleep_alarm_uri"; the stored marker "leer" shows
// the default alarm tone's title.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_label(_ba,_cv,"pf_ringtone",anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Weckton"),_pf_ringtone_name(_ba,_pfmanager.GetString("sleep_alarm_uri")),_pfmanager,"sleep_alarm_uri"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_checkbox(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Vibrieren"),_pfmanager,"sleep_vibrate"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_s_capta = new anywheresoftware.b4a.objects.collections.List();
_s_capta.Initialize();
_s_capta.Add((Object)(mostCurrent._main._trans.GetText("Keine Aufgabe")));
_s_capta.Add((Object)(mostCurrent._main._trans.GetText("Kleine Rechenaufgabe")));
_s_capta.Add((Object)(mostCurrent._main._trans.GetText("Rechenaufgabe")));
_s_capta.Add((Object)(mostCurrent._main._trans.GetText("Schlafende Schafe")));
_s_capta.Add((Object)(mostCurrent._main._trans.GetText("QR-Code")));
_s_capta.Add((Object)(mostCurrent._main._trans.GetText("NFC tag")));
_s_capta.Add((Object)(mostCurrent._main._trans.GetText("Handy schütteln")));
_s_capta.Add((Object)(mostCurrent._main._trans.GetText("Traumtagebuch")));
// Eight task entries; the value stored under "sleep_captcha" is parsed into the captcha column
// when an alarm is created.
_cv._addcustomitem((int) (0),mostCurrent._lvitems._createitem_setting_spinner(_ba,_cv,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),mostCurrent._main._trans.GetText("Weckaufgabe"),_s_capta,_pfmanager,"sleep_captcha","pf_spinner"),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_cv._resizepanel();
_p_details.setVisible(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Writes default values for every alarm preference; with _loeschen true it wipes the store first
 * and then forces each default.
 */
public static String  _standard(anywheresoftware.b4a.BA _ba,boolean _loeschen) throws Exception{
if (_loeschen==anywheresoftware.b4a.keywords.Common.True) { 
// ClearAll must run before the writes below; placed after them, it would erase the defaults just
// stored.
_pfmanager.ClearAll();
 };
// Boolean defaults are written only on a forced reset or a failed read, so with _loeschen false an
// existing checkbox state is kept.
_pf_kontrolle_boolean(_ba,_loeschen,"weckeraktiv",anywheresoftware.b4a.keywords.Common.False);
// String defaults are written when the stored value is empty or the reset is forced, following the
// rule in _pf_kontrolle.
_pf_kontrolle(_ba,_loeschen,"wecker","0");
_pf_kontrolle_boolean(_ba,_loeschen,"sleep_vibrate",anywheresoftware.b4a.keywords.Common.True);
_pf_kontrolle(_ba,_loeschen,"sleep_captcha","0");
_pf_kontrolle(_ba,_loeschen,"sleep_alarm_uri","android.resource://com.urbandroid.sleep/raw/default");
_pf_kontrolle_boolean(_ba,_loeschen,"sam_erinnern",anywheresoftware.b4a.keywords.Common.False);
_pf_kontrolle(_ba,_loeschen,"sam_erinnern_intervall","0");
_pf_kontrolle(_ba,_loeschen,"sam_erinnern_wiederholen","0");
_pf_kontrolle_boolean(_ba,_loeschen,"sam_intelli",anywheresoftware.b4a.keywords.Common.False);
_pf_kontrolle(_ba,_loeschen,"sam_intelli_intervall","0");
_pf_kontrolle(_ba,_loeschen,"sam_intelli_ton","0");
_pf_kontrolle(_ba,_loeschen,"sam_typ","0");
_pf_kontrolle(_ba,_loeschen,"sam_volume","7");
// An empty default still counts as empty on the next check, so this key is rewritten on every call
// to _standard.
_pf_kontrolle(_ba,_loeschen,"alarmuri","");
_pf_kontrolle(_ba,_loeschen,"contentresolver_developer","content://com.urbandroid.sleep.alarmclock/alarm");
return "";
}
/**
 * Reports whether a package is installed with a launch intent, used to decide which alarm apps to
 * offer and whether to write Samsung rows.
 */
public static boolean  _vorhanden(anywheresoftware.b4a.BA _ba,String _stringapp) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.IntentWrapper _a = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// GetApplicationIntent gives an uninitialised intent when the package has no launcher entry, so
// packages without one count as absent.
_a = _pm.GetApplicationIntent(_stringapp);
// An initialised intent means the package can be launched, so true is returned; otherwise false.
if (_a.IsInitialized()==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
}
