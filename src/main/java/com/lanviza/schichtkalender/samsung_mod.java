/*
 * Reads settings from the einstellungen table of sk.db and checks whether a given app package can
 * be launched. The three readers share one static SQL handle, _sqleinstellung, which each call
 * closes and reopens before querying, so no earlier call has to open it. Each reader returns the
 * caller's default when the database file is missing, no row matches, or the read throws. The
 * class has only static methods and cannot be handed out through getObject.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.sql.SQL;

public class samsung_mod {
	private static samsung_mod mostCurrent = new samsung_mod();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
public Common __c = null;
public static SQL _sqleinstellung = null;
public static long _alarmtime = 0L;
public static String _name = "";
public static int _id = 0;
public main _main = null;
public wecker _wecker = null;
public lvitems _lvitems = null;
public alarm _alarm = null;
public restart _restart = null;
public dropboxupload _dropboxupload = null;
public skwidget _skwidget = null;
public multipartpost _multipartpost = null;
public a_alarm _a_alarm = null;
public alarm_edit _alarm_edit = null;
public a_samsung _a_samsung = null;
public pausewidget _pausewidget = null;
public main_zug _main_zug = null;
public dateutils2 _dateutils2 = null;
public httputilsservice _httputilsservice = null;
public server_service _server_service = null;
public httputils _httputils = null;
public httputils2service _httputils2service = null;
/**
 * Closes and reopens the shared handle, then returns the wert of the first matching row. If sk.db
 * does not exist, it returns the default without logging anything. After a successful read the
 * handle is left open.
 */
public static String  _einstellung_auslesen(BA ba, String _einstellung,String _defaultwert) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _wert = "";
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
if (_sqleinstellung.IsInitialized()) { 
samsung_mod._sqleinstellung.Close();};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")) { 
_sqleinstellung.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
_c.setObject((android.database.Cursor)(_sqleinstellung.ExecQuery2("SELECT id,name,wert FROM einstellungen WHERE name=?",new String[]{_einstellung})));
if (_c.getRowCount()==0) {
if (_c.IsInitialized()) { 
_c.Close();};
anywheresoftware.b4a.keywords.Common.Log("einstellung_auslesen default "+_einstellung);
 }else {
_c.setPosition((int) (0));
_wert = _c.GetString("wert");
if (_c.IsInitialized()) { 
_c.Close();};
if (true) return _wert;
 };
 };
 } 
       catch (Exception e) {
			// When ba has a processBA, the exception is recorded there instead of on the caller's
			// BA.
			if (ba.processBA != null) {
				ba = ba.processBA;
			}
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("Fehler beim auslesen der Einstellungen");
if (_c.IsInitialized()) { 
_c.Close();};
 };
return _defaultwert;
}
/**
 * Works like _einstellung_auslesen, but the stored text is turned into a boolean with
 * BA.ObjectToBoolean.
 */
public static boolean  _einstellung_auslesen_boolean(BA ba, String _einstellung,boolean _defaultwert) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
if (_sqleinstellung.IsInitialized()) { 
samsung_mod._sqleinstellung.Close();};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")) { 
_sqleinstellung.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
_c.setObject((android.database.Cursor)(_sqleinstellung.ExecQuery2("SELECT id,name,wert FROM einstellungen WHERE name=?",new String[]{_einstellung})));
if (_c.getRowCount()==0) {
if (_c.IsInitialized()) { 
_c.Close();};
anywheresoftware.b4a.keywords.Common.Log("einstellung_auslesen_boolean default "+_einstellung);
 }else {
_c.setPosition((int) (0));
final boolean _wert = BA.ObjectToBoolean(_c.GetString("wert"));
if (_c.IsInitialized()) { 
_c.Close();};
if (true) return _wert;
 };
 };
 } 
       catch (Exception e) {
			if (ba.processBA != null) {
				ba = ba.processBA;
			}
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("Fehler beim auslesen der Einstellungen");
if (_c.IsInitialized()) { 
_c.Close();};
 };
return _defaultwert;
}
public static int  _einstellung_auslesen_int(BA ba, String _einstellung,int _defaultwert) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
if (_sqleinstellung.IsInitialized()) { 
samsung_mod._sqleinstellung.Close();};
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")) { 
_sqleinstellung.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
_c.setObject((android.database.Cursor)(_sqleinstellung.ExecQuery2("SELECT id,name,wert FROM einstellungen WHERE name=?",new String[]{_einstellung})));
if (_c.getRowCount()==0) {
if (_c.IsInitialized()) { 
_c.Close();};
anywheresoftware.b4a.keywords.Common.Log("einstellung_auslesen_int default "+_einstellung);
 }else {
_c.setPosition((int) (0));
// GetInt converts the column to an int; a read error takes the catch path and returns the default.
final int _wert = _c.GetInt("wert");
if (_c.IsInitialized()) { 
_c.Close();};
if (true) return _wert;
 };
 };
 } 
       catch (Exception e) {
			if (ba.processBA != null) {
				ba = ba.processBA;
			}
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log("Fehler beim auslesen der Einstellungen");
if (_c.IsInitialized()) { 
_c.Close();};
 };
return _defaultwert;
}
/**
 * Asks the package manager for the launch intent of the named package. An initialized intent means
 * the package is installed and launchable; otherwise the result is false.
 */
public static boolean  _exists_clockpackage(BA ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_in = _pm.GetApplicationIntent("com.sec.android.app.clockpackage");
return _in.IsInitialized();
}
public static String  _process_globals() throws Exception{
_sqleinstellung = new anywheresoftware.b4a.sql.SQL();
_alarmtime = 0L;
_name = "";
// _id starts at -1 rather than 0.
_id = -1;
return "";
}
}
