/*
 * Bundles the views of one day cell: a panel, a day label, a week label, three hint labels and
 * three further panels. _initialize resets everything through innerInitialize and _class_globals.
 * It then replaces each wrapper made there with the view passed in and builds _listlbl from the
 * three hint labels. The class only keeps references to these views; it draws nothing and reads no
 * data.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cltag extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	private void innerInitialize(BA _ba) throws Exception {
        // The BA object and the static sub table are each set up only once; later calls skip
        // straight to class_globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.cltag");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
			    ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.cltag", ba);
                return;
            }
        }
        // Runs on every _initialize call, so each call starts with new empty wrappers and a new
        // list before the passed views are assigned.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltag = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblwoche = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhinweis1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhinweis2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblhinweis3 = null;
public anywheresoftware.b4a.objects.PanelWrapper _ppanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _termin = null;
public anywheresoftware.b4a.objects.PanelWrapper _zeitkonto = null;
public anywheresoftware.b4a.objects.PanelWrapper _ferien = null;
/**
 * Holds the views of _lblhinweis1, _lblhinweis2 and _lblhinweis3 at indexes 0, 1 and 2.
 */
public anywheresoftware.b4a.objects.collections.List _listlbl = null;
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
_lbltag = new anywheresoftware.b4a.objects.LabelWrapper();
_lblwoche = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhinweis1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhinweis2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lblhinweis3 = new anywheresoftware.b4a.objects.LabelWrapper();
_ppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_termin = new anywheresoftware.b4a.objects.PanelWrapper();
_zeitkonto = new anywheresoftware.b4a.objects.PanelWrapper();
_ferien = new anywheresoftware.b4a.objects.PanelWrapper();
_listlbl = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Parameters map by position, not by field order: _l goes to _lbltag; _s, _s2 and _s3 go to the
 * hint labels; _tpanel goes to _termin; _lblwoche1 goes to _lblwoche; _zp goes to _zeitkonto; and
 * _fp goes to _ferien. Each field refers to the same wrapper object the caller passed, so later
 * changes to the views are seen on both sides.
 */
public String  _initialize(anywheresoftware.b4a.BA ba,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.objects.LabelWrapper _l,anywheresoftware.b4a.objects.LabelWrapper _s,anywheresoftware.b4a.objects.LabelWrapper _s2,anywheresoftware.b4a.objects.LabelWrapper _s3,anywheresoftware.b4a.objects.PanelWrapper _tpanel,anywheresoftware.b4a.objects.LabelWrapper _lblwoche1,anywheresoftware.b4a.objects.PanelWrapper _zp,anywheresoftware.b4a.objects.PanelWrapper _fp) throws Exception{
innerInitialize(ba);
_ppanel = _panel;
_lbltag = _l;
_lblhinweis1 = _s;
_lblhinweis2 = _s2;
_lblhinweis3 = _s3;
// the three hint labels are also kept in a list for indexed access
_listlbl.Initialize();
// getObject adds the views themselves rather than their LabelWrappers. Initialize starts the list
// empty, so after these three adds it holds exactly three entries, even when _initialize is called
// again.
_listlbl.Add((Object)(_lblhinweis1.getObject()));
_listlbl.Add((Object)(_lblhinweis2.getObject()));
_listlbl.Add((Object)(_lblhinweis3.getObject()));
_termin = _tpanel;
_lblwoche = _lblwoche1;
_zeitkonto = _zp;
_ferien = _fp;
return "";
}

@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and returns SubNotFound for every name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
	}
}
