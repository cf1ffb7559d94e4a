/*
 * Builds a scrolling list inside a supplied ScrollView by stacking one panel per item on the
 * scroll view's inner panel, each placed at the running offset _svheight. The item builders
 * assemble a panel from an optional checkbox, image and labels, then hand it to _addtosv, which
 * adds a divider, appends the panel and wires the touch, click and long-click listeners. Touch
 * handling highlights the pressed panel and, in check mode, toggles its checkbox; checkbox changes
 * recolor the item and call a sub on the callback module named in _initialize. One item at a time
 * can be extended with an extra view, tracked by _extensionindex and _extensionview, and later
 * items shift down or up to match. _initialize must run first, because it sets the scroll view,
 * the callback names and the divider size that every add relies on.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Instance state lives in the public fields below, and the item panels are the only record of the
 * list: tags, heights and child order are read back from them.
 */
public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances and filled once, from the first instance's class, by loadHtSubs.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only when this instance has none yet. In shell mode it raises CREATE and
     * returns without raising class_globals; otherwise class_globals is raised on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.customlistview");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            if (BA.isShellModeRuntimeCheck(ba)) {
                ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.customlistview", ba);
                return;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 
/**
 * Records the sender, then reports SubNotFound for every name, so this delegator never dispatches
 * a sub itself.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The four colors stay 0 until _initialize sets them, mostly to Transparent.
 */
public int _backgroundcolor = 0;
public int _checkedcolor = 0;
public int _dividercolor = 0;
public int _extensioncolor = 0;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * Sum of the heights of all appended item panels. It is both the top of the next item and the
 * height later given to the inner panel.
 */
public int _svheight = 0;
/**
 * Position in the scroll panel of the extended item, or -1 when none is extended; _initialize and
 * _clear set -1.
 */
public int _extensionindex = 0;
/**
 * The extra view currently added to the extended item; set to null whenever nothing is extended.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper _extensionview = null;
/**
 * Module whose check, click and long-click subs are called by name.
 */
public Object _callbackmod = null;
public String _sub_check = "";
public String _sub_click = "";
public String _sub_longclick = "";
/**
 * True when no click sub was given; an ACTION_UP then toggles the item's checkbox instead.
 */
public boolean _modecheck = false;
/**
 * While true, _chbsv_checkedchange still recolors the item but does not call the check sub.
 */
public boolean _blockcheckevent = false;
/**
 * Panel highlighted by the last ACTION_DOWN; _oldbackground holds its background so it can be
 * restored.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pressedpanel = null;
public Object _presseddrawable = null;
public Object _oldbackground = null;
/**
 * Divider height in pixels as passed to _initialize; 0 turns dividers off.
 */
public int _dividersize = 0;
public int _chkboxsize = 0;
public int _bitmapsize = 0;
public int _labelheight = 0;
/**
 * Two label rows of _labelheight exactly fill one standard item.
 */
public int _panelheight = 0;
public com.lanviza.schichtkalender.main _main = null;
public com.lanviza.schichtkalender.wecker _wecker = null;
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
 * The caller's panel must already hold its views; only its tag is set here. Listeners are attached
 * like any other item.
 */
public String  _addcustomitem(int _tag,anywheresoftware.b4a.objects.PanelWrapper _item,int _height) throws Exception{
_item.setTag((Object)(_tag));
_addtosv(_item,_height,__c.True);
return "";
}
/**
 * The header panel gets no tag and no touch listener, so it takes no clicks and is skipped by
 * every tag lookup.
 */
public String  _addheader(String _text) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"header_lbl");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Dark gray at alpha 100 with a corner radius of 10.
_cd.Initialize(__c.Colors.ARGB(100,30,30,30),10);
_lbl.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_lbl.setText("   "+_text);
_lbl.setTextColor(__c.Colors.Yellow);
_lbl.setTextSize((float)(18));
_lbl.setTypeface(__c.Typeface.DEFAULT_BOLD);
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
// The label spans the list width and one full item height.
_pnl.AddView((android.view.View)(_lbl.getObject()),(int) (0),(int) (0),_getwidth(),_panelheight);
_addtosv(_pnl,_panelheight,__c.False);
return "";
}
/**
 * Lays out an optional image and a title label in the top row, then places the caller's panel
 * below them. The whole panel is added as one item with listeners.
 */
public String  _addheader_extended(int _tag,String _text,anywheresoftware.b4a.objects.PanelWrapper _extcontent,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _leftoffset = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _contentwidth = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setTag((Object)(_tag));
_contentwidth = 0;
_leftoffset = (int) (0);
// PerXToCurrent(150) is 150 percent of the activity width, so the content area is wider than the
// list itself.
_contentwidth = (int) (__c.PerXToCurrent((float) (150),ba)-_leftoffset);
// An uninitialized bitmap means no image; the label then starts at x = 0.
if (_bm.IsInitialized()) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// Square bitmaps fill the image view, others are scaled to fit first
if ((__c.NumberFormat((double) (_bm.getWidth()/(double)_bm.getHeight()),(int) (1),(int) (2))).equals(__c.NumberFormat(1,(int) (1),(int) (2)))) { 
_iv.setGravity(__c.Gravity.FILL);
 }else {
// A 100x50 bitmap gives "2.00", which differs from "1.00", so it is scaled to fit the _bitmapsize
// box while keeping its aspect ratio.
_bm = _adjustbitmap(_bm,_bitmapsize,_bitmapsize);
_iv.setGravity(__c.Gravity.NO_GRAVITY);
 };
_iv.setBitmap((android.graphics.Bitmap)(_bm.getObject()));
_pnl.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_bitmapsize,_bitmapsize);
// At density 2, _bitmapsize is 100 px, so the label starts at 100 + 10 = 110.
_leftoffset = (int) (_leftoffset+_bitmapsize+__c.DipToCurrent((int) (5)));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbl.setText(_text);
_lbl.setTextColor(__c.Colors.White);
_lbl.setTextSize((float)(18));
_lbl.setTypeface(__c.Typeface.DEFAULT_BOLD);
_pnl.AddView((android.view.View)(_lbl.getObject()),_leftoffset,(int) (0),_contentwidth,_panelheight);
// The extra content sits below the label row at y = _panelheight; the height handed to _addtosv
// covers the label row and the content.
_pnl.AddView((android.view.View)(_extcontent.getObject()),_leftoffset,_panelheight,_contentwidth,_extcontent.getHeight());
_addtosv(_pnl,(int) (_panelheight+_extcontent.getHeight()),__c.True);
return "";
}
/**
 * Builds a checkbox item: the checkbox on the left, an optional image, a title label and an
 * optional subtitle label.
 */
public String  _additem(int _tag,boolean _checked,String _text,String _subtext,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
int _leftoffset = 0;
int _contentwidth = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsub = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// The event name "chbSV" routes CheckedChange to _chbsv_checkedchange.
_chb.Initialize(ba,"chbSV");
_pnl.setTag((Object)(_tag));
// The checkbox is child 0 of the panel; _extenditem and _checkedloks look for it at that index.
_pnl.AddView((android.view.View)(_chb.getObject()),(int) (0),(int) (0),_chkboxsize,_panelheight);
// Setting the initial state must not raise the check callback
_blockcheckevent = __c.True;
_chb.setChecked(_checked);
_blockcheckevent = __c.False;
_contentwidth = 0;
_leftoffset = 0;
_contentwidth = __c.PerXToCurrent((float) (150),ba);
_leftoffset = _chkboxsize;
// With no bitmap, the text begins directly right of the checkbox column.
if (__c.Not(_bm.IsInitialized())) { 
 }else {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if ((__c.NumberFormat((double) (_bm.getWidth()/(double)_bm.getHeight()),(int) (1),(int) (2))).equals(__c.NumberFormat(1,(int) (1),(int) (2)))) { 
_iv.setGravity(__c.Gravity.FILL);
 }else {
_bm = _adjustbitmap(_bm,_bitmapsize,_bitmapsize);
_iv.setGravity(__c.Gravity.NO_GRAVITY);
 };
_iv.setBitmap((android.graphics.Bitmap)(_bm.getObject()));
_pnl.AddView((android.view.View)(_iv.getObject()),_chkboxsize,(int) (0),_bitmapsize,_bitmapsize);
_leftoffset = (int) (_chkboxsize+_bitmapsize+__c.DipToCurrent((int) (5)));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbl.setText(_text);
_lbl.setTextColor(__c.Colors.White);
_lbl.setTextSize((float)(18));
_lbl.setTypeface(__c.Typeface.DEFAULT_BOLD);
// An empty subtext lets the title fill the full item height; otherwise title and subtitle each
// take one _labelheight row.
if (_subtext.equalsIgnoreCase("")) { 
_pnl.AddView((android.view.View)(_lbl.getObject()),_leftoffset,(int) (0),_contentwidth,_panelheight);
 }else {
_pnl.AddView((android.view.View)(_lbl.getObject()),_leftoffset,(int) (0),_contentwidth,_labelheight);
_lblsub = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsub.Initialize(ba,"");
_lblsub.setGravity(__c.Gravity.TOP);
_lblsub.setText(_subtext);
_lblsub.setTextColor(__c.Colors.LightGray);
_lblsub.setTextSize((float)(16));
_lblsub.setTypeface(__c.Typeface.DEFAULT);
_pnl.AddView((android.view.View)(_lblsub.getObject()),_leftoffset,_labelheight,_contentwidth,_labelheight);
 };
_addtosv(_pnl,_panelheight,__c.True);
return "";
}
/**
 * Same layout as _additem without the checkbox column, so the image or the text starts at x = 0.
 */
public String  _additemnochkbx(int _tag,String _text,String _subtext,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _leftoffset = 0;
int _contentwidth = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsub = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setTag((Object)(_tag));
_contentwidth = 0;
_leftoffset = 0;
_contentwidth = (int) (__c.PerXToCurrent((float) (150),ba)-_leftoffset);
if (_bm.IsInitialized()) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if ((__c.NumberFormat((double) (_bm.getWidth()/(double)_bm.getHeight()),(int) (1),(int) (2))).equals(__c.NumberFormat(1,(int) (1),(int) (2)))) { 
_iv.setGravity(__c.Gravity.FILL);
 }else {
_bm = _adjustbitmap(_bm,_bitmapsize,_bitmapsize);
_iv.setGravity(__c.Gravity.NO_GRAVITY);
 };
_iv.setBitmap((android.graphics.Bitmap)(_bm.getObject()));
_pnl.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_bitmapsize,_bitmapsize);
_leftoffset = (int) (_bitmapsize+__c.DipToCurrent((int) (5)));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbl.setText(_text);
_lbl.setTextColor(__c.Colors.White);
_lbl.setTextSize((float)(18));
_lbl.setTypeface(__c.Typeface.DEFAULT_BOLD);
if (_subtext.equalsIgnoreCase("")) { 
_pnl.AddView((android.view.View)(_lbl.getObject()),_leftoffset,(int) (0),_contentwidth,_panelheight);
 }else {
_pnl.AddView((android.view.View)(_lbl.getObject()),_leftoffset,(int) (0),_contentwidth,_labelheight);
_lblsub = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsub.Initialize(ba,"");
_lblsub.setGravity(__c.Gravity.TOP);
_lblsub.setText(_subtext);
_lblsub.setTextColor(__c.Colors.LightGray);
_lblsub.setTextSize((float)(16));
_lblsub.setTypeface(__c.Typeface.DEFAULT);
_pnl.AddView((android.view.View)(_lblsub.getObject()),_leftoffset,_labelheight,_contentwidth,_labelheight);
 };
_addtosv(_pnl,_panelheight,__c.True);
return "";
}
/**
 * The tag is a String here, so lookups that compare tags with a boxed int (_jumptoitem,
 * _getfirsttext, _extenditem) never match these items.
 */
public String  _additempause(String _tag,String _text,String _subtext,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm,int _col) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _leftoffset = 0;
int _contentwidth = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsub = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setTag((Object)(_tag));
_contentwidth = 0;
_leftoffset = 0;
_contentwidth = (int) (__c.PerXToCurrent((float) (150),ba)-_leftoffset);
_leftoffset = (int) (0);
if (_bm.IsInitialized()) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if ((__c.NumberFormat((double) (_bm.getWidth()/(double)_bm.getHeight()),(int) (1),(int) (2))).equals(__c.NumberFormat(1,(int) (1),(int) (2)))) { 
_iv.setGravity(__c.Gravity.FILL);
 }else {
_bm = _adjustbitmap(_bm,_bitmapsize,_bitmapsize);
_iv.setGravity(__c.Gravity.NO_GRAVITY);
 };
_iv.setBitmap((android.graphics.Bitmap)(_bm.getObject()));
_pnl.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_bitmapsize,_bitmapsize);
_leftoffset = (int) (_bitmapsize+__c.DipToCurrent((int) (5)));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbl.setText(_text);
// The caller's color is applied to both the title and the subtitle.
_lbl.setTextColor(_col);
_lbl.setTextSize((float)(18));
_lbl.setTypeface(__c.Typeface.DEFAULT_BOLD);
if (_subtext.equalsIgnoreCase("")) { 
_pnl.AddView((android.view.View)(_lbl.getObject()),_leftoffset,(int) (0),_contentwidth,_panelheight);
 }else {
_pnl.AddView((android.view.View)(_lbl.getObject()),_leftoffset,(int) (0),_contentwidth,_labelheight);
_lblsub = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsub.Initialize(ba,"");
_lblsub.setGravity(__c.Gravity.TOP);
_lblsub.setText(_subtext);
_lblsub.setTextColor(_col);
_lblsub.setTextSize((float)(16));
_lblsub.setTypeface(__c.Typeface.DEFAULT);
_pnl.AddView((android.view.View)(_lblsub.getObject()),_leftoffset,_labelheight,_contentwidth,_labelheight);
 };
_addtosv(_pnl,_panelheight,__c.True);
return "";
}
/**
 * Three rows stacked: _datum in a _labelheight row, _zeit in a 15 dip row, _offen in another
 * _labelheight row. The tag is the cl_cal object itself.
 */
public String  _addtermin(com.lanviza.schichtkalender.cl_cal _cal,String _zeit,String _datum,String _offen,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm,int _col) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _leftoffset = 0;
int _contentwidth = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblz = null;
anywheresoftware.b4a.objects.LabelWrapper _lbld = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.Initialize(ba,"");
_pnl.setTag((Object)(_cal));
_contentwidth = 0;
_leftoffset = 0;
_contentwidth = (int) (__c.PerXToCurrent((float) (150),ba)-_leftoffset);
_leftoffset = (int) (0);
if (_bm.IsInitialized()) { 
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
if ((__c.NumberFormat((double) (_bm.getWidth()/(double)_bm.getHeight()),(int) (1),(int) (2))).equals(__c.NumberFormat(1,(int) (1),(int) (2)))) { 
_iv.setGravity(__c.Gravity.FILL);
 }else {
_bm = _adjustbitmap(_bm,_bitmapsize,_bitmapsize);
_iv.setGravity(__c.Gravity.NO_GRAVITY);
 };
_iv.setBitmap((android.graphics.Bitmap)(_bm.getObject()));
_pnl.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),_bitmapsize,_bitmapsize);
_leftoffset = (int) (_bitmapsize+__c.DipToCurrent((int) (5)));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(__c.Gravity.CENTER_VERTICAL);
_lbl.setText(_datum);
_lbl.setTextColor(__c.Colors.White);
_lbl.setTextSize((float)(18));
_lbl.setTypeface(__c.Typeface.DEFAULT_BOLD);
// Replaces the White set above, so _col decides the final color; the same applies to the other two
// labels.
_lbl.setTextColor(_col);
_pnl.AddView((android.view.View)(_lbl.getObject()),_leftoffset,(int) (0),_contentwidth,_labelheight);
_lblz = new anywheresoftware.b4a.objects.LabelWrapper();
_lblz.Initialize(ba,"");
_lblz.setGravity(__c.Gravity.TOP);
_lblz.setText(_zeit);
_lblz.setTextColor(__c.Colors.LightGray);
_lblz.setTextSize((float)(10));
_lblz.setTypeface(__c.Typeface.DEFAULT);
_lblz.setTextColor(_col);
_pnl.AddView((android.view.View)(_lblz.getObject()),_leftoffset,_labelheight,_contentwidth,__c.DipToCurrent((int) (15)));
_lbld = new anywheresoftware.b4a.objects.LabelWrapper();
_lbld.Initialize(ba,"");
_lbld.setGravity(__c.Gravity.TOP);
_lbld.setText(_offen);
_lbld.setTextColor(__c.Colors.LightGray);
_lbld.setTextSize((float)(16));
_lbld.setTypeface(__c.Typeface.DEFAULT);
_lbld.setTextColor(_col);
_pnl.AddView((android.view.View)(_lbld.getObject()),_leftoffset,(int) (_labelheight+__c.DipToCurrent((int) (15))),_contentwidth,_labelheight);
// At density 1 the item is 25 + 15 + 25 = 65 px tall.
_addtosv(_pnl,(int) (2*_labelheight+__c.DipToCurrent((int) (15))),__c.True);
return "";
}
/**
 * Appends a finished item panel at the bottom of the list and advances _svheight by its height. It
 * does not set the inner panel's height; _resizepanel, _extenditem and _collapseitem do that from
 * _svheight.
 */
public String  _addtosv(anywheresoftware.b4a.objects.PanelWrapper _pnl,int _height,boolean _addtouchlistener) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _divider = null;
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
// Only items after the first get a divider, because _svheight is still 0 for the first.
if (_dividersize>0 && _svheight>0) { 
// Move the item's views down to make room for the divider line on top
{
final int step9 = 1;
final int limit9 = (int) (_pnl.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
_pnl.GetView(_i).setTop((int) (_pnl.GetView(_i).getTop()+_dividersize));
}
};
_divider = new anywheresoftware.b4a.objects.PanelWrapper();
_divider.Initialize(ba,"");
_divider.setColor(_dividercolor);
// Added after the shift, so the divider stays at y = 0 above the shifted views.
_pnl.AddView((android.view.View)(_divider.getObject()),(int) (0),(int) (0),_getwidth(),_dividersize);
// With a 2 px divider, a 50 px item is placed 52 px tall.
_height = (int) (_height+_dividersize);
 };
// Example: after items of 50 and 52 px, the next one is placed at y = 102.
_sv.getPanel().AddView((android.view.View)(_pnl.getObject()),(int) (0),_svheight,_getwidth(),_height);
_svheight = (int) (_svheight+_pnl.getHeight());
if (_addtouchlistener) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_pnl.getObject());
// The touch listener is always attached; its events reach _pnlsvtouch.
_r.SetOnTouchListener(ba,"pnlSVTouch");
// Click and long-click listeners are attached only when their sub names are non-empty.
if ((_sub_click).equals("") == false) { 
_r.SetOnClickListener(ba,"pnlSVClick");};
if ((_sub_longclick).equals("") == false) { 
_r.SetOnLongClickListener(ba,"pnlSVLongClick");};
 };
return "";
}
/**
 * Returns a scaled copy of the bitmap that fits inside maxwidth x maxheight with its aspect ratio
 * kept. Example at density 1: a 200x100 bitmap into a 100x100 box has a box ratio of 1, which is
 * not greater than 2, so ratio = 2 and the result is 100x50.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _adjustbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm,int _maxwidth,int _maxheight) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
float _ratio = 0f;
// Keep the aspect ratio: fit to the height if the target box is relatively wider, else to the width
if ((float) (_maxwidth/(double)_maxheight)>(float) (_bm.getWidth()/(double)_bm.getHeight())) { 
_ratio = (float) (_bm.getHeight()/(double)_maxheight);
// Both target sizes are divided by Density before createScaledBitmap is called.
_result = _createscaledbitmap(_bm,(int) (__c.Round((double)_bm.getWidth()/_ratio/__c.Density)),(int) (__c.Round((double)_maxheight/__c.Density)));
 }else {
_ratio = (float) (_bm.getWidth()/(double)_maxwidth);
_result = _createscaledbitmap(_bm,(int) (__c.Round((double)_maxwidth/__c.Density)),(int) (__c.Round((double)_bm.getHeight()/_ratio/__c.Density)));
 };
return _result;
}
/**
 * Handles every checkbox made by _additem. The checkbox arrives as Sender, and its direct parent
 * is the item panel.
 */
public String  _chbsv_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(__c.Sender(ba)));
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_r.Target = (Object)(_chb.getObject());
_pnl.setObject((android.view.ViewGroup)(_r.RunMethod("getParent")));
// Checked wins over extension; an unchecked extended item gets _extensioncolor, and any other gets
// _backgroundcolor.
if (_checked) { 
_pnl.setColor(_checkedcolor);
 }else if(BA.ObjectToBoolean(_hasextracontent()) && _extendeditemid()==BA.ObjectToNumber(_pnl.getTag())) { 
_pnl.setColor(_extensioncolor);
 }else {
_pnl.setColor(_backgroundcolor);
 };
// The sub is called only when a name was given and the callback module actually has it.
if (_blockcheckevent==__c.False && (_sub_check).equals("") == false && __c.SubExists(ba,_callbackmod,_sub_check)) { 
// The callback receives the checkbox and the item panel's tag.
__c.CallSubNew3(ba,_callbackmod,_sub_check,(Object)(_chb),_pnl.getTag());
 };
return "";
}
/**
 * Sets the first checkbox of every item to the given state. Panels with no checkbox, such as
 * headers, are left alone.
 */
public String  _checkallboxes(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
int _j = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
// Raised around the loop so each toggle recolors its item without calling the check sub once per
// item.
_blockcheckevent = __c.True;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_i = 0;
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
final int step3 = 1;
final int limit3 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
{
final int step5 = 1;
final int limit5 = (int) (_pnl.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit5 ;_j = _j + step5 ) {
if (_ischeckbox(_pnl.GetView(_j))) { 
_chb.setObject((android.widget.CheckBox)(_pnl.GetView(_j).getObject()));
_chb.setChecked(_checked);
break;
 };
 }
};
 }
};
_blockcheckevent = __c.False;
return "";
}
/**
 * Collects the tags of the items whose first checkbox is checked, in list order. It returns an
 * empty list when the scroll view is not initialized.
 */
public anywheresoftware.b4a.objects.collections.List  _checkedlist() throws Exception{
anywheresoftware.b4a.objects.collections.List _kl = null;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _j = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
_kl = new anywheresoftware.b4a.objects.collections.List();
_kl.Initialize();
if (_sv.IsInitialized()==__c.False) { 
return _kl;};
_i = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_j = 0;
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
final int step5 = 1;
final int limit5 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
{
final int step7 = 1;
final int limit7 = (int) (_pnl.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit7 ;_j = _j + step7 ) {
if (_ischeckbox(_pnl.GetView(_j))) { 
_chb.setObject((android.widget.CheckBox)(_pnl.GetView(_j).getObject()));
if (_chb.getChecked()) { 
_kl.Add(_pnl.getTag());};
break;
 };
 }
};
 }
};
return _kl;
}
/**
 * Builds a comma-separated string from the items whose child 0 is a checked checkbox, for example
 * "A, B!" when B's second checkbox is also checked.
 */
public String  _checkedloks() throws Exception{
String _str = "";
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cb = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _cbz = null;
_str = "";
if (_sv.IsInitialized()==__c.False) { 
return _str;};
_i = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step4 = 1;
final int limit4 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
// Only child 0 is tested, unlike _checkedlist, which scans every child.
if (_ischeckbox(_pnl.GetView(((int) (0))))) { 
_cb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_cb.setObject((android.widget.CheckBox)(_pnl.GetView(((int) (0))).getObject()));
if (_cb.getChecked()) { 
if ((_str).equals("") == false) { 
_str = _str+", ";};
// Uses the checkbox's own tag, not the panel's tag.
_str = _str+BA.ObjectToString(_pnl.GetView(((int) (0))).getTag());
// A checked second box marks the entry with "!"
_cbz = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
// Expects child 1 of such an item to be a CheckBox; the cast fails otherwise.
_cbz.setObject((android.widget.CheckBox)(_pnl.GetView(((int) (1))).getObject()));
if (_cbz.getChecked()) { 
_str = _str+"!";
 };
 };
 };
 }
};
return _str;
}
/**
 * Sets the defaults. The sizes are in dip converted to pixels, so at density 1.5 the checkbox
 * column is 60 px and the image is 75 px.
 */
public String  _class_globals() throws Exception{
_backgroundcolor = 0;
_checkedcolor = 0;
_dividercolor = 0;
_extensioncolor = 0;
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svheight = 0;
_extensionindex = 0;
_extensionview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_callbackmod = new Object();
_sub_check = "";
_sub_click = "";
_sub_longclick = "";
_modecheck = false;
_blockcheckevent = false;
_pressedpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_presseddrawable = new Object();
_oldbackground = new Object();
_dividersize = (int) (0);
_chkboxsize = __c.DipToCurrent((int) (40));
_bitmapsize = __c.DipToCurrent((int) (50));
_labelheight = __c.DipToCurrent((int) (25));
_panelheight = (int) (2*_labelheight);
return "";
}
/**
 * Removes every item and resets the offset and the extension state. The inner panel keeps its
 * height until the next resize.
 */
public String  _clear() throws Exception{
if (_sv.IsInitialized()) { 
_sv.getPanel().RemoveAllViews();};
_svheight = (int) (0);
_extensionindex = (int) (-1);
_extensionview.setObject((android.view.View)(__c.Null));
return "";
}
/**
 * Removes the extra view from the extended item, shrinks that item and every later item's position
 * by the view's height, and updates _svheight and the inner panel. When nothing is extended, only
 * _extensionview is cleared.
 */
public String  _collapseitem() throws Exception{
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
if (_extensionindex!=-1) { 
// The height must be read before the view is removed.
_h = _extensionview.getHeight();
_extensionview.RemoveView();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Relies on _extensionindex still matching the item's position, so items must not be added or
// removed before it while it is extended.
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_extensionindex).getObject()));
// Passing False restores either the checked color or the plain background.
_pnl.setColor((int)(BA.ObjectToNumber(_getcolor(_pnl,__c.False))));
_pnl.setHeight((int) (_pnl.getHeight()-_h));
_svheight = (int) (_svheight-_h);
_sv.getPanel().setHeight(_svheight);
{
final int step8 = 1;
final int limit8 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (_extensionindex+1) ;
for (;_i <= limit8 ;_i = _i + step8 ) {
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
_pnl.setTop((int) (_pnl.getTop()-_h));
}
};
_extensionindex = (int) (-1);
 };
_extensionview.setObject((android.view.View)(__c.Null));
return "";
}
/**
 * Scrolls to 5 dip above the target, clamped at 0.
 */
public String  _commonjump(int _targetposition) throws Exception{
int _lastposition = 0;
_lastposition = (int) (-1);
_targetposition = (int) (__c.Max(_targetposition-__c.DipToCurrent((int) (5)),0));
// Repeat until the scroll view actually stays at the requested position
while (_lastposition!=_sv.getScrollPosition()) {
_lastposition = _sv.getScrollPosition();
_sv.setScrollPosition(_targetposition);
// DoEvents lets the scroll view apply the new position before it is read again.
__c.DoEvents();
 }
;
return "";
}
/**
 * Calls the static Bitmap.createScaledBitmap through reflection with filtering on; width and
 * height are in pixels.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bm,int _width,int _height) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _result = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_result = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_result.setObject((android.graphics.Bitmap)(_r.RunStaticMethod("android.graphics.Bitmap","createScaledBitmap",new Object[]{_bm.getObject(),_width,_height,__c.True},new String[]{"android.graphics.Bitmap","java.lang.int","java.lang.int","java.lang.boolean"})));
return _result;
}
/**
 * Returns the tag of the item holding the extension view as an int, or -1 when no extension view
 * is set.
 */
public int  _extendeditemid() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
if (_extensionview.IsInitialized()) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = _findpanelcontaining(_extensionview);
return (int)(BA.ObjectToNumber(_pnl.getTag()));
 }else {
return (int) (-1);
 }
}
/**
 * Appends a view below the content of the item whose tag equals _tag and moves every later item
 * down by _height. Any earlier extension is collapsed first, so at most one item is extended. An
 * uninitialized view is ignored.
 */
public String  _extenditem(int _tag,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
int _bottom = 0;
int _extended = 0;
if (_view.IsInitialized()==__c.False) { 
return "";};
if (BA.ObjectToBoolean(_hasextracontent())) { 
_collapseitem();};
_bottom = 0;
_extended = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_i = 0;
{
final int step5 = 1;
final int limit5 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
// Items below the extended one are moved down by the extension height
if (_extended!=0) { 
_pnl.setTop((int) (_pnl.getTop()+_height));
 }else {
// Only the first matching item is extended; once _extended is set, the loop only shifts items.
if (_pnl.getTag()!= null && (_pnl.getTag()).equals((Object)(_tag))) { 
_extensionindex = _i;
_extensionview = _view;
_pnl.setColor((int)(BA.ObjectToNumber(_getcolor(_pnl,__c.True))));
// Items with a checkbox at child 0 keep the checkbox column clear, so the view is indented by
// _chkboxsize.
if (_ischeckbox(_pnl.GetView(((int) (0))))) { 
// Placed at y = the item's current height, directly below its existing content.
_pnl.AddView((android.view.View)(_view.getObject()),_chkboxsize,_pnl.getHeight(),(int) (_getwidth()-_chkboxsize),_height);
 }else {
_pnl.AddView((android.view.View)(_view.getObject()),(int) (0),_pnl.getHeight(),_getwidth(),_height);
 };
_pnl.setHeight((int) (_pnl.getHeight()+_height));
_svheight = (int) (_svheight+_height);
_sv.getPanel().setHeight(_svheight);
_bottom = (int) (_pnl.getTop()+_pnl.getHeight());
// Scroll so that the extended content becomes visible
if (_bottom>_sv.getScrollPosition()+Double.parseDouble(_getheight())) { 
__c.DoEvents();
// Example: with scroll 0, view height 800 and bottom 1000, this jumps to 0 + min(200, 800) + 15
// dip; _commonjump then subtracts 5 dip.
_commonjump((int) (_sv.getScrollPosition()+__c.Min(_bottom-_sv.getScrollPosition()-Double.parseDouble(_getheight()),Double.parseDouble(_getheight()))+__c.DipToCurrent((int) (15))));
 };
// Gives the new view focus after the layout and scroll changes.
_view.RequestFocus();
_extended = 1;
 };
 };
 }
};
return "";
}
/**
 * Returns null when the scroll view is not initialized; otherwise the view must lie inside an
 * item.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _findpanelcontaining(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
if (_sv.IsInitialized()==__c.False) { 
return null;};
_view = _getparentpanel(_view);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(_view.getObject()));
return _p;
}
/**
 * The first checkbox found decides: checked returns _checkedcolor. Without a checked box, the flag
 * selects the extension or the background color.
 */
public Object  _getcolor(anywheresoftware.b4a.objects.PanelWrapper _pnl,boolean _extension) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
_i = 0;
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_pnl.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
if (_ischeckbox(_pnl.GetView(_i))) { 
_chb.setObject((android.widget.CheckBox)(_pnl.GetView(_i).getObject()));
if (_chb.getChecked()) { 
return (Object)(_checkedcolor);};
break;
 };
 }
};
if (_extension) { 
return (Object)(_extensioncolor);
 }else {
return (Object)(_backgroundcolor);
 }
}
/**
 * Returns the text of the first label in the first item whose tag equals _tag, or an empty string
 * when there is none.
 */
public String  _getfirsttext(int _tag) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _vi = 0;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
{
final int step2 = 1;
final int limit2 = (int) (_sv.getPanel().getNumberOfViews()-1);
_vi = (int) (0) ;
for (;_vi <= limit2 ;_vi = _vi + step2 ) {
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_vi).getObject()));
if (_pnl.getTag()!= null && (_pnl.getTag()).equals((Object)(_tag))) { 
{
final int step5 = 1;
final int limit5 = (int) (_pnl.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit5 ;_i = _i + step5 ) {
// The match is on the exact class name, so a CheckBox, although a TextView subclass, is not
// treated as a label.
if (_islabel(_pnl.GetView(_i))) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_pnl.GetView(_i).getObject()));
return _lbl.getText();
 };
 }
};
break;
 };
 }
};
return "";
}
/**
 * Returns the scroll view's height as text.
 */
public String  _getheight() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _h = 0;
// A negative height means the size is not fixed yet, so ask the view itself
if (_sv.getHeight()<0) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_sv.getObject());
_h = (int)(BA.ObjectToNumber(_r.RunMethod("getHeight")));
// A 0 reading means layout has not run yet; after one DoEvents the value is read again and
// returned even if it is still 0.
if (_h==0) { 
__c.DoEvents();
_h = (int)(BA.ObjectToNumber(_r.RunMethod("getHeight")));
 };
return BA.NumberToString(_h);
 }else {
return BA.NumberToString(_sv.getHeight());
 }
}
/**
 * Returns the ancestor of _view that is a direct child of the inner panel, that is, the item panel
 * containing it.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _getparentpanel(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _child = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _parent = null;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_child = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_parent = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_r.Target = (Object)(_view.getObject());
_child.setObject((android.view.View)(_r.Target));
_parent.setObject((android.view.View)(_r.RunMethod("getParent")));
// Walk up the hierarchy until the direct child of the scroll panel is reached
while (__c.Not(_parent.equals((android.view.View)(_sv.getPanel().getObject())))) {
_r.Target = (Object)(_parent.getObject());
_child.setObject((android.view.View)(_r.Target));
_parent.setObject((android.view.View)(_r.RunMethod("getParent")));
 }
;
return _child;
}
/**
 * Mirrors _getheight but returns the width as an int.
 */
public int  _getwidth() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _w = 0;
// A negative width means the size is not fixed yet, so ask the view itself
if (_sv.getWidth()<0) { 
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_sv.getObject());
_w = (int)(BA.ObjectToNumber(_r.RunMethod("getWidth")));
// After one DoEvents the width is returned even if it is still 0.
if (_w==0) { 
__c.DoEvents();
_w = (int)(BA.ObjectToNumber(_r.RunMethod("getWidth")));
 };
return _w;
 }else {
return _sv.getWidth();
 }
}
/**
 * Returns the text form of the boolean, "true" or "false".
 */
public String  _hasextracontent() throws Exception{
return BA.ObjectToString(_extensionindex!=-1);
}
/**
 * Binds the list to a scroll view and a callback module, empties the view, and stores the sub
 * names and the divider size. It also loads the pressed-state drawable.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackmodule,anywheresoftware.b4a.objects.ScrollViewWrapper _svv,String _checksub,String _clicksub,String _longclicksub,int _dividersize1) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
int _id = 0;
int _i = 0;
_sv = _svv;
{
// Removes children from last to first so each remaining index stays valid.
final int step2 = -1;
final int limit2 = (int) (0);
_i = (int) (_sv.getPanel().getNumberOfViews()-1) ;
for (;_i >= limit2 ;_i = _i + step2 ) {
_sv.getPanel().RemoveViewAt(_i);
 }
};
_sv.getPanel().setHeight((int) (0));
_svheight = (int) (0);
_callbackmod = _callbackmodule;
_sub_check = _checksub;
_sub_click = _clicksub;
_sub_longclick = _longclicksub;
_modecheck = (_sub_click).equals("");
_blockcheckevent = __c.False;
_dividersize = _dividersize1;
// Semi-transparent light gray.
_dividercolor = __c.Colors.ARGB(128,200,200,200);
_backgroundcolor = __c.Colors.Transparent;
_checkedcolor = __c.Colors.Transparent;
_extensioncolor = __c.Colors.Transparent;
_extensionindex = (int) (-1);
_extensionview.setObject((android.view.View)(__c.Null));
// Load the system drawable used to highlight a pressed item
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
// The identifier of the platform drawable is looked up by name through the system resources.
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getSystem");
_id = (int)(BA.ObjectToNumber(_r.RunMethod4("getIdentifier",new Object[]{(Object)("list_selector_background_pressed"),(Object)("drawable"),(Object)("android")},new String[]{"java.lang.String","java.lang.String","java.lang.String"})));
_r.Target = _r.GetContext(ba);
_r.Target = _r.RunMethod("getResources");
// Loaded once and reused as the background of every pressed panel.
_presseddrawable = _r.RunMethod2("getDrawable",BA.NumberToString(_id),"java.lang.int");
return "";
}
/**
 * Exact class match, so subclasses of CheckBox do not count.
 */
public boolean  _ischeckbox(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
return __c.GetType(_v.getObject()).equals("android.widget.CheckBox");
}
public boolean  _islabel(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
return __c.GetType(_v.getObject()).equals("android.widget.TextView");
}
/**
 * Scrolls to the first item whose tag equals _tag, using the sum of the heights of the items above
 * it as its y. Example: items of 50 and 52 px put the third at y = 102. Returns that panel, or an
 * uninitialized wrapper when none matches.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _jumptoitem(int _tag) throws Exception{
int _y = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
if (_sv.IsInitialized()) { 
_y = 0;
{
final int step3 = 1;
final int limit3 = (int) (BA.ObjectToNumber(_numberofitems())-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
if (_pnl.getTag()!= null && (_pnl.getTag()).equals((Object)(_tag))) { 
_commonjump(_y);
return _pnl;
 };
_y = (int) (_y+_pnl.getHeight());
 }
};
 };
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Null));
}
/**
 * Clamps the position into range, so with 5 items a request for 9 becomes 4 and -2 becomes 0. With
 * no items nothing is found and an uninitialized wrapper is returned.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _jumptoposition(int _position) throws Exception{
int _y = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
if (_sv.IsInitialized()) { 
_position = (int) (__c.Max(_position,0));
_position = (int) (__c.Min(_position,BA.ObjectToNumber(_numberofitems())-1));
_y = 0;
{
final int step3 = 1;
final int limit3 = (int) (BA.ObjectToNumber(_numberofitems())-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
if (_i==_position) { 
_commonjump(_y);
return _pnl;
 };
_y = (int) (_y+_pnl.getHeight());
 }
};
 };
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(__c.Null));
}
/**
 * Scrolls to the top of the item containing the view and returns that item; returns null when the
 * scroll view is not initialized.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _jumptoview(anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
if (_sv.IsInitialized()) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_getparentpanel(_view).getObject()));
_commonjump(_pnl.getTop());
return _pnl;
 };
return null;
}
/**
 * Counts every child of the inner panel, headers included.
 */
public Object  _numberofitems() throws Exception{
return _sv.IsInitialized() ? (Object)(_sv.getPanel().getNumberOfViews()) : (Object)(0);
}
/**
 * Forwards the click to the click sub with the panel and its tag; returns True to mark the click
 * handled.
 */
public boolean  _pnlsvclick(Object _viewtag) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
if (__c.SubExists(ba,_callbackmod,_sub_click)) { 
__c.CallSubNew3(ba,_callbackmod,_sub_click,(Object)(_pnl),_pnl.getTag());};
return __c.True;
}
/**
 * Same as _pnlsvclick for the long-click sub; True keeps a click from following the long press.
 */
public boolean  _pnlsvlongclick(Object _viewtag) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
if (__c.SubExists(ba,_callbackmod,_sub_longclick)) { 
__c.CallSubNew3(ba,_callbackmod,_sub_longclick,(Object)(_pnl),_pnl.getTag());};
return __c.True;
}
/**
 * Shows the pressed highlight from down until the next non-move action, and in check mode toggles
 * the item's checkbox on release.
 */
public boolean  _pnlsvtouch(Object _viewtag,int _action,float _x,float _y,Object _motionevent) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(__c.Sender(ba)));
// Any action but move restores the previous background
if (_action!=android.view.MotionEvent.ACTION_MOVE && _pressedpanel.IsInitialized()) { 
// This also runs for cancel, and on a new down it first resets a panel left highlighted
// by an earlier press.
_pressedpanel.setBackground((android.graphics.drawable.Drawable)(_oldbackground));
_pressedpanel.setObject((android.view.ViewGroup)(__c.Null));
 };
if (_action==android.view.MotionEvent.ACTION_DOWN) { 
// Saved so the highlight can be undone on the next non-move action.
_oldbackground = _pnl.getBackground();
_pressedpanel = _pnl;
_pressedpanel.setBackground((android.graphics.drawable.Drawable)(_presseddrawable));
 }else if(_action==android.view.MotionEvent.ACTION_UP && _modecheck) { 
{
final int step6 = 1;
final int limit6 = (int) (_pnl.getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
if (_ischeckbox(_pnl.GetView(_i))) { 
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(_pnl.GetView(_i).getObject()));
_chb.setChecked(__c.Not(_chb.getChecked()));
break;
 };
 }
};
 };
// Returns true, consuming the touch, only when there are no click or long-click subs, so the
// listeners added in _addtosv still receive their events otherwise.
return ((_sub_click).equals("") && (_sub_longclick).equals(""));
}
/**
 * Collapses any extension, then sizes the inner panel to _svheight; call this after adding items
 * so the full list can scroll.
 */
public String  _resizepanel() throws Exception{
_collapseitem();
_sv.getPanel().setHeight(_svheight);
return "";
}
/**
 * The loop compares _tag with the item's position, not its tag, and sets that item's first
 * checkbox to _b; check events are not blocked, so the check sub runs. Does nothing when the
 * scroll view is not initialized.
 */
public String  _setcheck(int _tag,boolean _b) throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
int _j = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chb = null;
if (_sv.IsInitialized()==__c.False) { 
return "";};
_i = 0;
{
final int step3 = 1;
final int limit3 = (int) (_sv.getPanel().getNumberOfViews()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
if (_i==_tag) { 
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(_sv.getPanel().GetView(_i).getObject()));
_j = 0;
{
final int step5 = 1;
final int limit5 = (int) (_pnl.getNumberOfViews()-1);
_j = (int) (0) ;
for (;_j <= limit5 ;_j = _j + step5 ) {
if (_ischeckbox(_pnl.GetView(_j))) { 
_chb = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chb.setObject((android.widget.CheckBox)(_pnl.GetView(_j).getObject()));
_chb.setChecked(_b);
// Shows a short toast each time a checkbox is set.
__c.ToastMessageShow("geckecked",__c.False);
break;
 };
 }
};
 };
 }
};
return "";
}
}
