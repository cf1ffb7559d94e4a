/*
 * Holds the state that all modules share. initializeProcessGlobals runs each module's
 * _process_globals once per process, and _sql1 is the single sk.db connection that
 * datenbank_oeffnen opens. On creation the activity builds a grid of five buttons whose event
 * names lead to the btn_*_click subs, with a scroll view below them and a customlistview over that
 * view. monat and woche work out a start tick and a day count, then schichten_zeigen fills the
 * list with one row per day from the schichten table. Other buttons start or stop services, and
 * the screenshot subs draw the window into a PNG.
 */
package com.lanviza.schichtkalender;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/**
 * Launcher activity: sets up the process globals, opens or creates sk.db, starts the alarm service
 * and lists the shifts of this month or week.
 */
public class main extends Activity {
	public static main mostCurrent;
	public static BA processBA;
	/**
	 * Static, so it lives as long as the process and is false again only in a new process.
	 */
	private static boolean processGlobalsDone = false;

	public static Class<?> getObject() {
		return main.class;
	}

	/**
	 * Runs every module's process globals once per process; the services call it by reflection.
	 */
	public static void initializeProcessGlobals() {
		if (processGlobalsDone)
			return;
		// Set before the calls, so a module that calls back into this method does not loop; it
		// stays true even if one of the calls throws.
		processGlobalsDone = true;
		try {
			// Runs in fixed order, so main's own globals (_trans, _sql1) exist before the other
			// modules' globals run.
			main._process_globals();
			wecker._process_globals();
			lvitems._process_globals();
			alarm._process_globals();
			dropboxupload._process_globals();
			skwidget._process_globals();
			samsung_mod._process_globals();
			pausewidget._process_globals();
			server_service._process_globals();
			httputils2service._process_globals();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.main");
		initializeProcessGlobals();
		processBA.loadHtSubs(this.getClass());
		_activity = new anywheresoftware.b4a.objects.PanelWrapper();
		_activity.Initialize(processBA, "");
		setContentView(_activity.getObject());
		BA.LogInfo("** Activity (main) Create **");
		processBA.raiseEvent(null, "activity_create", savedInstanceState == null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mostCurrent = this;
		processBA.setActivityPaused(false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		processBA.setActivityPaused(true);
	}

/**
 * Gives the text in the device language. The project holds no translations, so the German source
 * text comes back.
 */
public static class _translation {
public String GetText(String _text) {
return _text;
}
}
public static _translation _trans = null;
/**
 * One connection for every module; it is created empty in process_globals and only opened by
 * datenbank_oeffnen.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Flipped on every Server click, so it records the last request made, not whether server_service
 * really runs.
 */
public static boolean _server_aktiv = false;
public anywheresoftware.b4a.objects.PanelWrapper _activity = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv_schichten = null;
public com.lanviza.schichtkalender.customlistview _cv_schichten = null;
public static String  _process_globals() throws Exception{
_trans = new _translation();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_server_aktiv = false;
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.objects.ButtonWrapper _btn = null;
int _i = 0;
// Pairs of event name and caption; the loop below steps by two.
String[] _buttons = new String[]{"btn_monat","Monat","btn_woche","Woche","btn_wecker","Wecker","btn_server","Server","btn_dropbox","Dropbox"};
_datenbank_oeffnen();
// default alarm settings where none are stored yet
wecker._standard(processBA,Common.False);
Common.StartService(processBA,(Object)(alarm.getObject()));
for (_i = 0; _i < _buttons.length; _i = _i + 2) {
_btn = new anywheresoftware.b4a.objects.ButtonWrapper();
_btn.Initialize(processBA,_buttons[_i]);
_btn.setText(_buttons[_i+1]);
// two rows of three buttons
mostCurrent._activity.AddView((android.view.View)(_btn.getObject()),(int) (_i/2%3*Common.PerXToCurrent((float) (33),processBA)),(int) (_i/6*Common.DipToCurrent((int) (50))),Common.PerXToCurrent((float) (33),processBA),Common.DipToCurrent((int) (50)));
}
mostCurrent._sv_schichten = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._sv_schichten.Initialize(processBA,(int) (0));
// Starts 100dip down, below both 50dip button rows, and its height is the screen minus those
// 100dip.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv_schichten.getObject()),(int) (0),Common.DipToCurrent((int) (100)),Common.PerXToCurrent((float) (100),processBA),(int) (Common.PerYToCurrent((float) (100),processBA)-Common.DipToCurrent((int) (100))));
mostCurrent._cv_schichten = new com.lanviza.schichtkalender.customlistview();
// The list shows the current month at start.
_btn_monat_click();
return "";
}
/**
 * Opens sk.db in the internal folder, creating the tables that the modules use where missing.
 */
public static String  _datenbank_oeffnen() throws Exception{
// True creates the file when it is absent, and CREATE TABLE IF NOT EXISTS leaves existing tables
// and their data alone, so this can run on every start.
_sql1.Initialize(Common.File.getDirInternal(),"sk.db",Common.True);
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS einstellungen (id INTEGER PRIMARY KEY, name TEXT, wert TEXT)");
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS schichten (datum TEXT, bezeichnung TEXT, anfang TEXT, ende TEXT, wecker TEXT, zug TEXT)");
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS urlaub (datum TEXT, wert TEXT)");
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS pausen (id INTEGER PRIMARY KEY, start INTEGER, ende INTEGER, dauer INTEGER, datum TEXT)");
// Columns come in four groups, a, e, d and z, each numbered 1 to 7.
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS schichtenvorlage (id INTEGER PRIMARY KEY, bezeichnung TEXT, ort TEXT, hinweis TEXT, "
+"a1 TEXT, a2 TEXT, a3 TEXT, a4 TEXT, a5 TEXT, a6 TEXT, a7 TEXT, e1 TEXT, e2 TEXT, e3 TEXT, e4 TEXT, e5 TEXT, e6 TEXT, e7 TEXT, "
+"d1 TEXT, d2 TEXT, d3 TEXT, d4 TEXT, d5 TEXT, d6 TEXT, d7 TEXT, z1 TEXT, z2 TEXT, z3 TEXT, z4 TEXT, z5 TEXT, z6 TEXT, z7 TEXT)");
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS folgeplan (schicht TEXT)");
return "";
}
public static String  _btn_wecker_click() throws Exception{
Common.StartActivity(processBA,(Object)(alarm_edit.getObject()));
return "";
}
/**
 * Starts the web server, or stops it when it runs.
 */
public static String  _btn_server_click() throws Exception{
if (_server_aktiv) { 
Common.StopService(processBA,(Object)(server_service.getObject()));
 }else {
Common.StartService(processBA,(Object)(server_service.getObject()));
 };
_server_aktiv = Common.Not(_server_aktiv);
return "";
}
/**
 * Backs sk.db up to Dropbox.
 */
public static String  _btn_dropbox_click() throws Exception{
Common.StartService(processBA,(Object)(dropboxupload.getObject()));
return "";
}
/**
 * Saves the screen as screenshot.png in the external root.
 */
public static String  _screenshot() throws Exception{
android.view.View _v = mostCurrent.getWindow().getDecorView();
android.util.DisplayMetrics _dm = mostCurrent.getResources().getDisplayMetrics();
// A window not yet drawn reports width 0, so it is measured and laid out at the display size
// first; createBitmap does not accept a zero width.
if (_v.getWidth()==0) { 
_v.measure(android.view.View.MeasureSpec.makeMeasureSpec(_dm.widthPixels,android.view.View.MeasureSpec.EXACTLY),android.view.View.MeasureSpec.makeMeasureSpec(_dm.heightPixels,android.view.View.MeasureSpec.EXACTLY));
_v.layout((int) (0),(int) (0),_dm.widthPixels,_dm.heightPixels);
};
android.graphics.Bitmap _b = android.graphics.Bitmap.createBitmap(_v.getWidth(),_v.getHeight(),android.graphics.Bitmap.Config.ARGB_8888);
_v.draw(new android.graphics.Canvas(_b));
// Overwrites any earlier screenshot.png; for PNG the quality argument has no effect, because the
// format is lossless.
java.io.OutputStream _out = new java.io.FileOutputStream(new java.io.File(Common.File.getDirRootExternal(),"screenshot.png"));
_b.compress(android.graphics.Bitmap.CompressFormat.PNG,(int) (100),_out);
_out.close();
return "";
}
/**
 * The screenshot, zipped beside it as screenshot.png.zip.
 */
public static String  _screenshot_zip() throws Exception{
_screenshot();
// Follows _screenshot so that the file to zip exists.
new flm.b4a.archiver.ArchiverForB4A().Zip(processBA,Common.File.getDirRootExternal(),"screenshot.png",Common.File.getDirRootExternal());
return "";
}
/**
 * The shifts of the current month, from its first day.
 */
public static String  _btn_monat_click() throws Exception{
long _now = Common.DateTime.getNow();
// Adds 1 minus the day of the month: on the 17th that is −16 days, which lands on the 1st at the
// same clock time.
long _start = Common.DateTime.Add(_now,(int) (0),(int) (0),(int) (1-Common.DateTime.GetDayOfMonth(_now)));
// Day count is the ticks from the 1st to the same time one month later, plus an hour, divided by a
// day; with a 23-hour daylight-saving day, 743 h + 1 h gives 31 instead of rounding down to 30.
_schichten_zeigen(_start,(int) ((Common.DateTime.Add(_start,(int) (0),(int) (1),(int) (0))-_start+3600000L)/86400000L));
return "";
}
/**
 * The shifts of the current week, Monday to Sunday.
 */
public static String  _btn_woche_click() throws Exception{
long _now = Common.DateTime.getNow();
// GetDayOfWeek gives 1 for Sunday, so (d+5)%7 counts the days since Monday: Monday (2) gives 0 and
// Sunday (1) gives 6.
_schichten_zeigen(Common.DateTime.Add(_now,(int) (0),(int) (0),(int) (-((Common.DateTime.GetDayOfWeek(_now)+5)%7))),(int) (7));
return "";
}
/**
 * One row per day: the date, and each shift of that day as "bezeichnung (anfang-ende)".
 */
public static String  _schichten_zeigen(long _start,int _tage) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _datum = "";
String _text = "";
int _i = 0;
int _j = 0;
mostCurrent._cv_schichten._initialize(processBA,main.getObject(),mostCurrent._sv_schichten,"","","",Common.DipToCurrent((int) (1)));
// Sets the process-wide date format to two-digit day, month and year, which both the rows and the
// datum match below use.
Common.DateTime.setDateFormat("dd.MM.yy");
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
for (_i = 0; _i < _tage; _i++) {
_datum = Common.DateTime.Date(Common.DateTime.Add(_start,(int) (0),(int) (0),_i));
// Exact text match, so a row stored in another date format never shows.
_c.setObject(_sql1.ExecQuery2("SELECT * FROM schichten WHERE datum = ?",new String[]{_datum}));
_text = "";
for (_j = 0; _j < _c.getRowCount(); _j++) {
_c.setPosition(_j);
// Two shifts give "Früh (06:00-14:00), Spät (14:00-22:00)", with a comma only before the second
// and later ones.
_text = _text+(_j>0 ? ", " : "")+_c.GetString("bezeichnung")+" ("+_c.GetString("anfang")+"-"+_c.GetString("ende")+")";
}
_c.Close();
// A day without shifts still gets a row, with empty text.
mostCurrent._cv_schichten._additemnochkbx(_i,_datum,_text,new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper());
}
// Called once, after all rows are added.
mostCurrent._cv_schichten._resizepanel();
return "";
}
}
