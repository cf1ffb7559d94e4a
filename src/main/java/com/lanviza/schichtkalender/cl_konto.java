/*
 * Holds the settings of one calendar account: id, name, display name, colour, location, time zone,
 * access level and owner access, plus a _hide flag. _initialize resets all fields through
 * innerInitialize and _class_globals. It then clears _hide and copies the eight strings in
 * parameter order.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cl_konto extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // A new BA is built only when none exists yet, and the static sub table is filled only on
        // the first instance.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.cl_konto");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
			    ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.cl_konto", ba);
                return;
            }
        }
        // Runs on every call, so a reused instance loses its old values before _initialize copies
        // the new ones.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String _calid = "";
public String _name = "";
public String _displayname = "";
public String _color = "";
public String _location = "";
public String _timezone = "";
public String _accesslevel = "";
public String _owneraccess = "";
/**
 * Starts false in _class_globals and is set false again by _initialize; no code in this class sets
 * it true.
 */
public boolean _hide = false;
public main _main = null;
public wecker _wecker = null;
public com.lanviza.schichtkalender.lvitems _lvitems = null;
public alarm _alarm = null;
public restart _restart = null;
public dropboxupload _dropboxupload = null;
public skwidget _skwidget = null;
public multipartpost _multipartpost = null;
public samsung_mod _samsung_mod = null;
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
public String  _class_globals() throws Exception{
_calid = "";
_name = "";
_displayname = "";
_color = "";
_location = "";
_timezone = "";
_accesslevel = "";
_owneraccess = "";
_hide = false;
return "";
}
/**
 * All eight strings are stored as passed, without validation. The first parameter, _iden, goes to
 * _calid.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,String _iden,String _nam,String _disname,String _colori,String _loc,String _time,String _acclevel,String _ownacc) throws Exception{
innerInitialize(ba);
// Cleared before the strings are copied, so re-initializing an instance always ends with _hide
// false.
_hide = __c.False;
_calid = _iden;
_name = _nam;
_displayname = _disname;
_color = _colori;
_location = _loc;
_timezone = _time;
_accesslevel = _acclevel;
_owneraccess = _ownacc;
return "";
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and returns SubNotFound for any sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
	}
}
