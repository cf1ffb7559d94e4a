/*
 * Holds a rectangular touch area together with the calendar id and database id linked to it.
 * _initialize first calls innerInitialize, which resets every field through _class_globals. It
 * then builds _rec from the four given coordinates and the region from _rec, sets both ids back to
 * -1 and clears _cal_klasse.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cl_btn extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub table shared by all instances of this class: the first instance fills it by reflection
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA object is created only once per instance, but class_globals is raised on every
        // call, so each _initialize starts from freshly reset fields.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.cl_btn");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            // In shell mode only the CREATE event is raised, and the method returns before
            // class_globals can run.
            if (BA.isShellModeRuntimeCheck(ba)) {
			    ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.cl_btn", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public com.AB.ABExtDrawing.ABExtDrawing.ABRegion _abr = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rec = null;
/**
 * -1 marks that no calendar or database row is linked; both ids start there in _class_globals and
 * are set there again in _initialize.
 */
public int _cal_id = 0;
public int _sql_id = 0;
public com.lanviza.schichtkalender.cl_cal _cal_klasse = null;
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
_abr = new com.AB.ABExtDrawing.ABExtDrawing.ABRegion();
_rec = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_cal_id = 0;
_cal_id = (int) (-1);
_sql_id = 0;
_sql_id = (int) (-1);
_cal_klasse = new com.lanviza.schichtkalender.cl_cal();
return "";
}
/**
 * _x1 and _y1 are the right and bottom edges, since a Rect takes four edge coordinates, not a
 * width and height. Each float is cut toward zero by the int cast, so 10.7 gives 10 and -0.5 gives
 * 0.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,float _xr,float _yr,float _x1,float _y1) throws Exception{
innerInitialize(ba);
// click area of the button; the region covers the same area as _rec
_rec.Initialize((int) (_xr),(int) (_yr),(int) (_x1),(int) (_y1));
_abr.Initialize3(_rec.getObject());
_cal_id = (int) (-1);
_sql_id = (int) (-1);
// This drops the cl_cal that _class_globals created, so the field stays null until something
// assigns it.
_cal_klasse = (com.lanviza.schichtkalender.cl_cal) __c.Null;
return "";
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports every sub name as not found, so no sub of this class is
// dispatched through this method.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
	}
}
