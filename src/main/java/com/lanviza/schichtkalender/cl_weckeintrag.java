/*
 * Holds a name, a time as a long, a time text and an id string. _initialize takes no data. After
 * innerInitialize resets everything through _class_globals, it sets the time to -1 and the id to
 * "-1". The fields are public and can be set after initialization.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cl_weckeintrag extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.cl_weckeintrag");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
			    ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.cl_weckeintrag", ba);
                return;
            }
        }
        // Raised on every _initialize call, which is what leaves _zeiteintrag empty afterwards.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String _name = "";
/**
 * The time is a long while the id is a String, so the marker is -1 in one and "-1" in the other;
 * each must be compared with its own type.
 */
public long _zeit = 0L;
public String _zeiteintrag = "";
public String _id = "";
public main _main = null;
public wecker _wecker = null;
public lvitems _lvitems = null;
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
_name = "";
_zeit = 0L;
_zeiteintrag = "";
_id = "";
return "";
}
/**
 * _zeiteintrag is not set here but is "" after this method, because _class_globals has just reset
 * it.
 */
public String  _initialize(anywheresoftware.b4a.BA ba) throws Exception{
innerInitialize(ba);
// -1 marks an entry without time and id
_name = "";
_zeit = (long) (-1);
_id = "-1";
return "";
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and answers every sub name with SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
	}
}
