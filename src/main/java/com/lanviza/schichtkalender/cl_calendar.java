/*
 * Describes one calendar taken from a list of ten entries: id, name, display name, colour,
 * location, time zone, access level, owner account, and the visible and sync flags. _initialize
 * resets all fields through innerInitialize and _class_globals, then copies entries 0 to 7 as
 * strings. It turns entries 8 and 9 into booleans that default to false.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cl_calendar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.cl_calendar");
            // The sub table is loaded by reflection only for the first instance and kept in the
            // static field afterwards.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
			    ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.cl_calendar", ba);
                return;
            }
        }
        // Raised on every _initialize call, so _chkvis and all flags are reset each time before
        // the list is read.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String _calid = "";
public String _name = "";
public String _displayname = "";
public String _colourname = "";
public String _location = "";
public String _timezone = "";
public String _accesslevel = "";
public String _owneracc = "";
public boolean _visible = false;
public boolean _sync = false;
/**
 * Created empty in _class_globals and not touched by _initialize, so after every _initialize it
 * holds a new wrapper that is not yet initialized.
 */
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chkvis = null;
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
_colourname = "";
_location = "";
_timezone = "";
_accesslevel = "";
_owneracc = "";
_visible = false;
_visible = __c.False;
_sync = false;
_sync = __c.False;
_chkvis = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
return "";
}
/**
 * The list needs at least ten entries, since indexes 0 through 9 are read. Entries 0 to 7 are
 * converted to strings in that fixed order.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.collections.List _liste) throws Exception{
innerInitialize(ba);
_calid = BA.ObjectToString(_liste.Get((int) (0)));
_name = BA.ObjectToString(_liste.Get((int) (1)));
_displayname = BA.ObjectToString(_liste.Get((int) (2)));
_colourname = BA.ObjectToString(_liste.Get((int) (3)));
_location = BA.ObjectToString(_liste.Get((int) (4)));
_timezone = BA.ObjectToString(_liste.Get((int) (5)));
_accesslevel = BA.ObjectToString(_liste.Get((int) (6)));
_owneracc = BA.ObjectToString(_liste.Get((int) (7)));
// Both flags are cleared first, so any value other than the string "1" leaves them false.
_visible = __c.False;
_sync = __c.False;
// entries 8 and 9 are the visible and sync flags, stored as "1" when set
if ((_liste.Get((int) (8))).equals((Object)("1"))) { 
_visible = __c.True;};
if ((_liste.Get((int) (9))).equals((Object)("1"))) { 
_sync = __c.True;};
return "";
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every name as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
	}
}
