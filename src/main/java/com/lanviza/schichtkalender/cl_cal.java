/*
 * Holds one calendar event: name, description, location, start and end times as longs, an
 * indicator, an event id and the number in _konto. It is filled either from separate arguments in
 * _initialize or from a map in _initialize2. _initialize first resets all fields through
 * innerInitialize and _class_globals. _initialize2 does not call innerInitialize and overwrites
 * fields only when the map has entries.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cl_cal extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table loaded once from this class by reflection and shared by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.cl_cal");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
			    ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.cl_cal", ba);
                return;
            }
        }
        // This runs on every _initialize call, not only the first, so earlier values are wiped
        // before the new ones are copied in.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public String _event_name = "";
public String _description = "";
public String _location = "";
public long _start_time = 0L;
public long _end_time = 0L;
public int _indicator = 0;
public int _event_id = 0;
public int _konto = 0;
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
_event_name = "";
_description = "";
_location = "";
_start_time = 0L;
_end_time = 0L;
_indicator = 0;
_event_id = 0;
_konto = 0;
return "";
}
/**
 * The parameter order differs from the field order: _konto1 comes first, and the location comes
 * after the two times. Values are copied without checks, so an end time earlier than the start
 * time is kept as it is.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,int _konto1,String _name,String _desc,long _start,long _endt,String _loc,int _ind,int _eid) throws Exception{
innerInitialize(ba);
_event_name = _name;
_description = _desc;
_start_time = _start;
_end_time = _endt;
_location = _loc;
_indicator = _ind;
_event_id = _eid;
_konto = _konto1;
return "";
}
/**
 * This does not call innerInitialize, so it updates fields in place on an instance that is already
 * set up. An empty map returns early and leaves every field unchanged, including _event_id and
 * _konto.
 */
public String  _initialize2(int _eid,int _konto1,anywheresoftware.b4a.objects.collections.Map _bh) throws Exception{
// the map values are read by position: name, description, location, start, end, indicator
if (_bh.getSize()==0) { 
 if (true) return "";};
_event_name = BA.ObjectToString(_bh.GetValueAt((int) (0)));
_description = BA.ObjectToString(_bh.GetValueAt((int) (1)));
_location = BA.ObjectToString(_bh.GetValueAt((int) (2)));
_start_time = BA.ObjectToLongNumber(_bh.GetValueAt((int) (3)));
_end_time = BA.ObjectToLongNumber(_bh.GetValueAt((int) (4)));
// ObjectToNumber yields a double that the int cast cuts toward zero, so a stored 2.9 becomes
// indicator 2.
_indicator = (int) (BA.ObjectToNumber(_bh.GetValueAt((int) (5))));
_event_id = _eid;
_konto = _konto1;
return "";
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender and answers every sub name with SubNotFound.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
	}
}
