/*
 * Pairs one date string with one shift string. _initialize sets up the BA object through
 * innerInitialize, which resets both fields via _class_globals, then stores the two strings as
 * they are passed.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cl_schnelleingabe extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // BA is created once per instance; in shell mode only CREATE is raised, and the method
        // returns without resetting the fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.cl_schnelleingabe");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
			    ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.cl_schnelleingabe", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String _datum = "";
public String _schicht = "";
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
_datum = "";
_schicht = "";
return "";
}
/**
 * Neither string is checked for format: _date goes to _datum and _shift to _schicht, and an empty
 * string is kept as empty.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,String _date,String _shift) throws Exception{
innerInitialize(ba);
_datum = _date;
_schicht = _shift;
return "";
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports each sub as not found.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
	}
}
