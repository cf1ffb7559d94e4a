/*
 * Builds the rows of a customlistview settings or edit screen. Each static method creates a
 * PanelWrapper, adds a caption and an input view, and returns the panel for the caller to insert
 * into the list. All sizes come from the list's current width and the given row height. Variants
 * that take a view from the caller initialize that wrapper here, so the caller keeps the reference
 * and reads the entered value from it later. The setting variants instead create their own view,
 * store the preference key in its Tag, and take the starting value from a PreferenceManager. Most
 * rows put the caption at y 0 and the input at y = height, so the caller must size the panel to
 * about twice the height.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import de.amberhome.objects.preferenceactivity;

public class lvitems {
	/**
	 * Module fields; the item builders below read none of them and share no state between calls.
	 */
	private static lvitems mostCurrent = new lvitems();
    public anywheresoftware.b4a.keywords.Common __c = null;
    public main _main = null;
    public wecker _wecker = null;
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

    /**
     * This is a static code module with no instance behind it, so this always throws rather than
     * returning an object.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Builds a single button inset 5dip from the left and top, with width equal to the list width
     * minus 10dip. For example, a 400 px list at scale 1.5 gives a 385 px button. The button
     * bottom lies 5dip below the given height, so the row needs that extra space. The button's
     * event prefix is the tag string, so clicks reach the handler named after that tag.
     */
    public static PanelWrapper _createitem_button(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,String _tag,int _color) throws Exception{
PanelWrapper _panel = new PanelWrapper();
ButtonWrapper _btn = new ButtonWrapper();
_panel.Initialize(_ba,"");
_btn.Initialize(_ba,_tag);
_btn.setText(_text);
_btn.setTextColor(_color);
_btn.setTextSize((float) (18));
_btn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// Alpha 30 out of 255 gives a faint dark tint, leaving the row background mostly visible.
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (30),(int) (0),(int) (0),(int) (0)));
_panel.AddView((android.view.View)(_btn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height);
return _panel;
}
/**
 * Initializes the caller's checkbox with no event prefix, so it raises no events. The caller reads
 * its checked state later through its own reference. The 10dip left offset and list width minus
 * 20dip give equal 10dip margins on both sides.
 */
public static PanelWrapper _createitem_checkbox(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk,boolean _checked,int _color) throws Exception{
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(_ba,"");
_chk.Initialize(_ba,"");
_chk.setVisible(anywheresoftware.b4a.keywords.Common.True);
_chk.setChecked(_checked);
_chk.setText(_text);
_chk.setTextColor(_color);
_panel.AddView((android.view.View)(_chk.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height);
return _panel;
}
/**
 * Two-row item: a fixed caption on top and a tappable value label below it. The value label gets
 * the caller's event prefix, and the values object goes into its Tag so the handler can read it
 * from the sender. Both rows are height minus 2dip tall, which leaves a small gap between them.
 */
public static PanelWrapper _createitem_label(anywheresoftware.b4a.BA _ba,customlistview _l,anywheresoftware.b4a.objects.LabelWrapper _label,String _eventname,int _height,String _text,String _value,int _backroundcolor,Object _values,int _color) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(_ba,"");
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(_color);
_ltext.setTextSize((float) (17));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_label.Initialize(_ba,_eventname);
_label.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label.setText(_value);
ColorDrawable _cd = new ColorDrawable();
// The second argument is the corner radius, so the value label gets the colour as a box with 1dip
// rounded corners.
_cd.Initialize(_backroundcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_label.setBackground(_cd.getObject());
_label.setTag(_values);
_label.setTextSize((float) (17));
_label.setTextColor(_color);
// the value label sits in a second row below the caption
_panel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height,_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return _panel;
}
/**
 * One-row variant of the label item. The panel itself also gets the event prefix and the values
 * Tag, so a tap anywhere on the row raises an event, not only a tap on the value. For example,
 * with a 400 px list at scale 1: the caption spans x 10 to 200 and is right-aligned toward the
 * centre, and the value spans x 210 to 390.
 */
public static PanelWrapper _createitem_label_2(anywheresoftware.b4a.BA _ba,customlistview _l,anywheresoftware.b4a.objects.LabelWrapper _label,String _eventname,int _height,String _text,String _value,int _backroundcolor,Object _values,int _color) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(_ba,_eventname);
_panel.setTag(_values);
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(_color);
_ltext.setTextSize((float) (17));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.RIGHT);
// caption in the left half, value in the right half of the same row
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (_l._getwidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_height);
_label.Initialize(_ba,_eventname);
_label.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label.setText(_value);
ColorDrawable _cd = new ColorDrawable();
_cd.Initialize(_backroundcolor,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_label.setBackground(_cd.getObject());
_label.setTag(_values);
_label.setTextSize((float) (17));
_label.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_label.setTextColor(_color);
_panel.AddView((android.view.View)(_label.getObject()),(int) (_l._getwidth()/(double)2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (0),(int) (_l._getwidth()/(double)2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_height);
return _panel;
}
/**
 * Caption on top and the caller's seekbar below it. The seekbar has no event prefix and its range
 * is 0 to max, so the caller reads its value later through its own reference.
 */
public static PanelWrapper _createitem_seekbar(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,anywheresoftware.b4a.objects.SeekBarWrapper _seek,int _max,int _color) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(_ba,"");
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(_color);
_ltext.setTextSize((float) (18));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height);
_seek.Initialize(_ba,"");
_seek.setVisible(anywheresoftware.b4a.keywords.Common.True);
_seek.setMax(_max);
_panel.AddView((android.view.View)(_seek.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height,_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height);
return _panel;
}
/**
 * Checkbox whose state mirrors a boolean preference. The key goes into the Tag and the prefix is
 * pf_check, so one pf_check handler can serve every such checkbox and write the new state back
 * under the key it reads from Tag.
 */
public static PanelWrapper _createitem_setting_checkbox(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,preferenceactivity.PreferenceManager _ps,String _tag) throws Exception{
PanelWrapper _panel = new PanelWrapper();
_panel.Initialize(_ba,"");
anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _chk = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
_chk.Initialize(_ba,"pf_check");
_chk.setVisible(anywheresoftware.b4a.keywords.Common.True);
_chk.setTag((Object)(_tag));
_chk.setChecked(_ps.GetBoolean(_tag));
_chk.setText(_text);
_chk.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_chk.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height);
return _panel;
}
/**
 * Caption over a white value label. The shown text is the caller's value rather than something
 * read from the preference manager. The preference key goes into the Tag, so the event handler
 * knows which setting was tapped.
 */
public static PanelWrapper _createitem_setting_label(anywheresoftware.b4a.BA _ba,customlistview _l,String _eventname,int _height,String _text,String _value,preferenceactivity.PreferenceManager _ps,String _tag) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _label = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(_ba,"");
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ltext.setTextSize((float) (17));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_label.Initialize(_ba,_eventname);
_label.setVisible(anywheresoftware.b4a.keywords.Common.True);
_label.setText(_value);
_label.setTag((Object)(_tag));
_label.setTextSize((float) (17));
_label.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_label.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height,_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return _panel;
}
/**
 * Seekbar bound to a string preference by key. Its events use the pf_seek prefix, with the key in
 * the Tag, following the same pattern as the setting checkbox.
 */
public static PanelWrapper _createitem_setting_seekbar(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,int _max,preferenceactivity.PreferenceManager _ss,String _tag,String _value) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.SeekBarWrapper _seek = new anywheresoftware.b4a.objects.SeekBarWrapper();
_panel.Initialize(_ba,"");
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ltext.setTextSize((float) (18));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height);
_seek.Initialize(_ba,"pf_seek");
_seek.setVisible(anywheresoftware.b4a.keywords.Common.True);
_seek.setMax(_max);
_seek.setTag((Object)(_tag));
// store a default of 0 when the setting is still empty
if ((_ss.GetString(_tag)).equals("")) { 
_ss.SetString(_tag,"0");
 };
// The stored string is parsed as a double and truncated, so a stored "3.0" or "3.7" both place the
// seekbar at 3.
_seek.setValue((int)(Double.parseDouble(_ss.GetString(_tag))));
_panel.AddView((android.view.View)(_seek.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height,_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height);
return _panel;
}
/**
 * Spinner whose preference holds the selected position as a number string. The key goes into the
 * Tag and the events use the caller's prefix, so the handler can store the new index under that
 * key.
 */
public static PanelWrapper _createitem_setting_spinner(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,anywheresoftware.b4a.objects.collections.List _items,preferenceactivity.PreferenceManager _ss,String _tag,String _eventname) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _spinner;
_panel.Initialize(_ba,"");
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ltext.setTextSize((float) (18));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height);
_spinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinner.Initialize(_ba,_eventname);
_spinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spinner.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spinner.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spinner.setTag((Object)(_tag));
// The items must be added before an index is selected; setting an index on an empty spinner would
// fail and drop into the fallback below.
_spinner.AddAll(_items);
// An empty setting is written back as "0" here. This persists the first entry as the default,
// while the catch fallback below only changes the view, not the stored value.
if ((_ss.GetString(_tag)).equals("")) { 
_ss.SetString(_tag,"0");
 };
// the setting holds the selected index; fall back to the first entry if it is unusable
try {
// A non-numeric string or an index beyond the item count throws. Control then reaches the catch,
// which shows entry 0.
_spinner.setSelectedIndex((int)(Double.parseDouble(_ss.GetString(_tag))));
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
_spinner.setSelectedIndex((int) (0));
anywheresoftware.b4a.keywords.Common.Log("Fehler Default 0 CreateItem_setting_Spinner");
 };
_panel.AddView((android.view.View)(_spinner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height,_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height);
return _panel;
}
/**
 * Spinner whose preference holds the entry text itself instead of an index. Unlike the index
 * variant, an empty setting is not replaced with "0" first. It is simply looked up like any other
 * text, usually finding no entry and showing the first.
 */
public static PanelWrapper _createitem_setting_spinner_text(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,anywheresoftware.b4a.objects.collections.List _items,preferenceactivity.PreferenceManager _ss,String _tag,String _eventname) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.SpinnerWrapper _spinner;
_panel.Initialize(_ba,"");
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_ltext.setTextSize((float) (18));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height);
_spinner = new anywheresoftware.b4a.objects.SpinnerWrapper();
_spinner.Initialize(_ba,_eventname);
_spinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spinner.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spinner.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_spinner.setTag((Object)(_tag));
// Items are added before the lookup because IndexOf searches the spinner's current entries.
_spinner.AddAll(_items);
// the setting holds the entry text; select the matching entry
try { anywheresoftware.b4a.keywords.Common.Log("CreateItem_setting_Spinner_text:"+_ss.GetString(_tag));
int _value = _spinner.IndexOf(_ss.GetString(_tag));
anywheresoftware.b4a.keywords.Common.Log("CreateItem_setting_Spinner_text value:"+BA.NumberToString(_value));
// IndexOf gives -1 for a text that no entry has; the first entry is taken then
_spinner.setSelectedIndex((int) (anywheresoftware.b4a.keywords.Common.Max(_value,0)));
 } 
       catch (Exception e) {
			(_ba.processBA != null ? _ba.processBA : _ba).setLastException(e);
_spinner.setSelectedIndex((int) (0));
anywheresoftware.b4a.keywords.Common.Log("Fehler Default 0 CreateItem_setting_Spinner");
 };
_panel.AddView((android.view.View)(_spinner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height,_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height);
return _panel;
}
/**
 * Caption on top and the caller's spinner below it, initialized with no event prefix. The caller
 * adds the entries and reads the selection later through its own reference. The closed spinner
 * uses the given colour, while the dropdown text is always white.
 */
public static PanelWrapper _createitem_spinner(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,anywheresoftware.b4a.objects.SpinnerWrapper _spinner,int _color) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(_ba,"");
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(_color);
_ltext.setTextSize((float) (18));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height);
_spinner.Initialize(_ba,"");
_spinner.setVisible(anywheresoftware.b4a.keywords.Common.True);
_spinner.setTextColor(_color);
_spinner.setDropdownTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_panel.AddView((android.view.View)(_spinner.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height,_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height);
return _panel;
}
/**
 * Caption on top and the caller's single-line edit field below it, prefilled with the given text.
 * The input type is passed straight to the field, so the caller chooses the keyboard. The caption
 * text also serves as the hint, which shows whenever the field is emptied. The caption starts at
 * 15dip, 5dip further right than the field.
 */
public static PanelWrapper _createitem_textedit(anywheresoftware.b4a.BA _ba,customlistview _l,int _height,String _text,String _intext,int _intype,anywheresoftware.b4a.objects.EditTextWrapper _et,int _color) throws Exception{
PanelWrapper _panel = new PanelWrapper();
anywheresoftware.b4a.objects.LabelWrapper _ltext = new anywheresoftware.b4a.objects.LabelWrapper();
_panel.Initialize(_ba,"");
_ltext.Initialize(_ba,"");
_ltext.setText(_text);
_ltext.setTextColor(_color);
_ltext.setTextSize((float) (18));
_ltext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_panel.AddView((android.view.View)(_ltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (15)),(int) (0),_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height);
_et.Initialize(_ba,"");
_et.setVisible(anywheresoftware.b4a.keywords.Common.True);
_et.setInputType(_intype);
_et.setHint(_text);
_et.setText(_intext);
_et.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_et.setTextColor(_color);
_panel.AddView((android.view.View)(_et.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_height,_l._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),_height);
return _panel;
}
/**
 * The module declares no process globals, so this only returns an empty string.
 */
public static String  _process_globals() throws Exception{
return "";
}
}
