/*
 * Renders a home-screen widget listing up to _xanzahleintag rows (15 by default), one or more per
 * day from _startdatum onward, into a RemoteViews layout. The Android lifecycle methods build the
 * process-wide BA runtime once and forward every start intent to service_start, which lets the
 * RemoteViews wrapper turn widget taps and update requests into the _btn_*_click, _refresh_click
 * and _rv_* handlers. Each handler changes the static date or view-mode state and calls
 * _erstellen, which draws either shifts from the local sk.db table or events from a device
 * calendar picked in settings. The train button queries today's shifts and starts an HTTP job
 * whose reply arrives in _jobdone.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class skwidget extends  android.app.Service {
	/**
	 * Restarts this service for any broadcast it receives and stores the original intent under an
	 * extra, so handleStart can hand that intent, not the wrapper, to service_start.
	 */
	public static class skwidget_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, skwidget.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static handlers reach the other modules'
     * fields (such as _dateutils2 and _main) through it, so they need the service to be alive.
     */
    static skwidget mostCurrent;
	/**
	 * Created only by the first onCreate in the process and kept after onDestroy, so static state
	 * such as _startdatum survives service restarts.
	 */
	public static BA processBA ;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return skwidget.class;
	}
	@Override
	public void onCreate() {
        mostCurrent = this;
		// All modules' process globals are initialized reflectively through main before any event
		// is raised; a failure there aborts creation with a RuntimeException.
		if (processBA == null) {
			processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.skwidget");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			// Indexes this class's event subs so raiseEvent and the htSubs lookup in handleStart
			// can find them by name.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        
		processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.skwidget", processBA, _service);
		}
		
        BA.LogInfo("** Service (skwidget) Create **");
        // service_create builds the RemoteViews and draws the first list, so the widget has
        // content before any start intent is handled.
        processBA.raiseEvent(null, "service_create");
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
   @Override
   public int onStartCommand(android.content.Intent intent, int flags, int startId) {
		handleStart(intent);
		// The system will not recreate the service after killing it unless a new intent arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (skwidget) Start **");
    	// If service_start takes a parameter it gets the intent, preferring the one wrapped by
    	// skwidget_BR; a null intent leaves the wrapper uninitialized.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent)intent.getParcelableExtra("b4a_internal_intent")); 
    				else
    					iw.setObject(intent); 
    			}
				processBA.raiseEvent(null, "service_start", iw);
			} else {
				processBA.raiseEvent(null, "service_start");
			}
    	}
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (skwidget) Destroy **");
    	// The event runs while processBA.service is still set; only afterwards is the service
    	// detached and marked paused.
    	processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RemoteViewsWrapper _rv = null;
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Ticks of the first shown day; -1 means not yet set and is replaced by the current time in
 * _service_create.
 */
public static long _startdatum = 0L;
public static boolean _gruppenansicht = false;
/**
 * Row count; the layout must contain views lbl1..lblN and lblt1..lblN for every N up to this
 * value.
 */
public static int _xanzahleintag = 0;
public com.lanviza.schichtkalender.main _main = null;
public com.lanviza.schichtkalender.wecker _wecker = null;
public com.lanviza.schichtkalender.lvitems _lvitems = null;
public com.lanviza.schichtkalender.alarm _alarm = null;
public com.lanviza.schichtkalender.restart _restart = null;
public com.lanviza.schichtkalender.dropboxupload _dropboxupload = null;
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
 * Flips between group view and shift view and redraws right away.
 */
public static String  _btn_group_click() throws Exception{
if (_gruppenansicht==anywheresoftware.b4a.keywords.Common.True) { 
_gruppenansicht = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Log("gruppe=false");
_erstellen();
 }else {
_gruppenansicht = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.Log("gruppe=true");
_erstellen();
 };
return "";
}
public static String  _btn_next_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("widget next");
// DateTime.Add with one day handles month and year ends; e.g. the 31st of a month becomes the 1st
// of the next.
_startdatum = anywheresoftware.b4a.keywords.Common.DateTime.Add(_startdatum,(int) (0),(int) (0),(int) (1));
_erstellen();
return "";
}
public static String  _btn_prev_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("widget prev");
_startdatum = anywheresoftware.b4a.keywords.Common.DateTime.Add(_startdatum,(int) (0),(int) (0),(int) (-1));
_erstellen();
return "";
}
/**
 * Sets the group button icon to match the current mode, then draws that mode; any exception is
 * logged here, so a failed draw never reaches the widget event that triggered it.
 */
public static String  _erstellen() throws Exception{
try { 
if (_gruppenansicht==anywheresoftware.b4a.keywords.Common.True) { 
_rv.SetImage(processBA,"btn_group",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"light_ic_action_group.png").getObject()));
_erstellen_gruppe();
 }else {
_rv.SetImage(processBA,"btn_group",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"light_ic_action_event.png").getObject()));
_erstellen_schicht();
 };
 } 
       catch (Exception e15) {
			processBA.setLastException(e15);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
public static String  _erstellen_gruppe() throws Exception{
anywheresoftware.b4a.objects.collections.List _liste = null;
edsmith.calendar.Calendar _calendar = null;
cl_cal _c = null;
anywheresoftware.b4a.objects.collections.Map _map = null;
int _calid = 0;
String _kalender = "";
int _nochezeigen = 0;
String[] _items = null;
int _mowid = 0;
int _i = 0;
int _i2 = 0;
int _k = 0;
long _dateinhalt = 0L;

_liste = new anywheresoftware.b4a.objects.collections.List();
_calendar = new edsmith.calendar.Calendar();
_map = new anywheresoftware.b4a.objects.collections.Map();
{
// Clears every row first, so rows this pass does not write keep no text from the previous draw.
final int step6 = 1;
final int limit6 = _xanzahleintag;
_i = (int) (1) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_rv.SetText(processBA,"lblt"+BA.NumberToString(_i),"");
_rv.SetText(processBA,"lbl"+BA.NumberToString(_i),"");
_rv.SetTextColor(processBA,"lbl"+BA.NumberToString(_i),anywheresoftware.b4a.keywords.Common.Colors.White);
_rv.SetTextColor(processBA,"lblt"+BA.NumberToString(_i),anywheresoftware.b4a.keywords.Common.Colors.White);
 }
};
_rv.SetVisible(processBA,"refresh",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.Log("reset");
_calendar.Initialize(processBA);
_map.Initialize();
// The map holds calendar ids as keys and names as values; _calid stores the position in the map,
// and the id is read back with GetKeyAt.
_map = _calendar.GetListOfAllCalendars(anywheresoftware.b4a.keywords.Common.False);
_calid = (int) (-1);
_kalender = mostCurrent._samsung_mod._einstellung_auslesen(processBA,"kalenderkontooeffentlich","0");
{
final int step22 = 1;
final int limit22 = (int) (_map.getSize()-1);
_i2 = (int) (0) ;
// There is no break, so when several calendars carry the configured name the last one wins.
for (;_i2 <= limit22 ;_i2 = _i2 + step22 ) {
if ((_map.GetValueAt(_i2)).equals((Object)(_kalender))) { 
anywheresoftware.b4a.keywords.Common.Log("calid="+BA.NumberToString(_i2));
_calid = _i2;
 };
 }
};
// Without a matching calendar nothing further is drawn.
if (_calid!=-1) { 
anywheresoftware.b4a.keywords.Common.Log("calid"+BA.NumberToString(_calid));
// _mowid is the next free row (1-based) and _k the day offset; each day takes at least one row and
// each event on it one more, so busy days push later days off the bottom.
_mowid = (int) (1);
{
final int step29 = 1;
final int limit29 = (int) (_xanzahleintag-1);
_k = (int) (0) ;
for (;_k <= limit29 ;_k = _k + step29 ) {
 // all widget rows are filled
if (_mowid==(_xanzahleintag+1)) { 
_rv.UpdateWidget(processBA);
if (true) return "";
 };
// E.g. with _startdatum on a Monday, _k=2 gives Wednesday.
_dateinhalt = anywheresoftware.b4a.keywords.Common.DateTime.Add(_startdatum,(int) (0),(int) (0),_k);
_rv.SetText(processBA,"lbl"+BA.NumberToString(_mowid),anywheresoftware.b4a.keywords.Common.DateTime.Date(_dateinhalt));
if (mostCurrent._dateutils2._issameday(processBA,anywheresoftware.b4a.keywords.Common.DateTime.getNow(),_dateinhalt)) { 
_rv.SetTextColor(processBA,"lbl"+BA.NumberToString(_mowid),anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_rv.SetTextColor(processBA,"lbl"+BA.NumberToString(_mowid),anywheresoftware.b4a.keywords.Common.Colors.White);
 };
_liste.Initialize();
// Fetches events three days either side of the day; the start-day check below keeps only those
// beginning on it.
_liste = _calendar.GetListofEventsforCalendarBetweenDates((int)(BA.ObjectToNumber(_map.GetKeyAt(_calid))),anywheresoftware.b4a.keywords.Common.DateTime.Add(_dateinhalt,(int) (0),(int) (0),(int) (-3)),anywheresoftware.b4a.keywords.Common.DateTime.Add(_dateinhalt,(int) (0),(int) (0),(int) (3)));
anywheresoftware.b4a.keywords.Common.Log("Gruppenkonto Einträge:"+BA.NumberToString(_liste.getSize()));
 // the event list is flat, every event takes 7 consecutive entries
{
final int step56 = (int) (0+7);
final int limit56 = (int) (_liste.getSize()-1);
_i2 = (int) (0) ;
for (;_i2 <= limit56 ;_i2 = _i2 + step56 ) {
_c = new cl_cal();
// Event i2/7 occupies positions i2..i2+6, passed to cl_cal in that order; e.g. i2=14 reads the
// third event from entries 14 to 20.
_c._initialize(processBA,_calid,BA.ObjectToString(_liste.Get(_i2)),BA.ObjectToString(_liste.Get((int) (_i2+1))),BA.ObjectToLongNumber(_liste.Get((int) (_i2+2))),BA.ObjectToLongNumber(_liste.Get((int) (_i2+3))),BA.ObjectToString(_liste.Get((int) (_i2+4))),(int)(BA.ObjectToNumber(_liste.Get((int) (_i2+5)))),(int)(BA.ObjectToNumber(_liste.Get((int) (_i2+6)))));
// The description is split on ';' and its first part is appended to the event name when shown.
_items = anywheresoftware.b4a.keywords.Common.Regex.Split(";",_c._description);
{
final int step63 = 1;
final int limit63 = (int) (_items.length-1);
_i = (int) (0) ;
for (;_i <= limit63 ;_i = _i + step63 ) {
switch (BA.switchObjectToInt(_items[_i],"tauschen")) {
 case 0: {
 break; }
}
;
 }
};
// Stops writing once _mowid passes the last row, so surplus events are skipped.
if (mostCurrent._dateutils2._issameday(processBA,_c._start_time,_dateinhalt)==anywheresoftware.b4a.keywords.Common.True && _mowid<(_xanzahleintag+1)) { 
_rv.SetText(processBA,"lblt"+BA.NumberToString(_mowid),_c._event_name+_items[(int) (0)]);
_mowid = (int) (_mowid+1);
// Marks that this day used a row; it is reset at the end of every day.
_nochezeigen = (int) (1);
 };
 }
};
 // a day without events still occupies one row
if (_nochezeigen==0) { 
_mowid = (int) (_mowid+1);};
_nochezeigen = (int) (0);
 }
};
_rv.UpdateWidget(processBA);
 };
return "";
}
public static String  _erstellen_schicht() throws Exception{
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
int _i2 = 0;
long _startd = 0L;
String _datum = "";
int _i3 = 0;

try { 
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Without the database file only the first row shows a message; the other rows keep their earlier
// text.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")==anywheresoftware.b4a.keywords.Common.False) { 
_rv.SetText(processBA,"lblt1","Keine Datenbank");
_rv.UpdateWidget(processBA);
if (true) return "";
 };
// Any earlier connection is closed before reopening, so only one handle is held at a time.
if (_sql1.IsInitialized()) { 
_sql1.Close();};
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
_startd = _startdatum;
// The formats are set globally; because the query compares datum as text, dd.MM.yy must match how
// the table stores dates.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yy");
// _i2 is the widget row and _i counts days; a day with several shifts uses several rows, so every
// write checks that _i2 still names an existing row.
_i2 = (int) (1);
{
final int step20 = 1;
final int limit20 = _xanzahleintag;
_i = (int) (1) ;
for (;_i <= limit20 ;_i = _i + step20 ) {
_datum = anywheresoftware.b4a.keywords.Common.DateTime.Date(_startd);
if (_c.IsInitialized()) { 
_c.Close();};
// One query per day; the previous day's cursor is closed first.
_c.setObject(_sql1.ExecQuery("SELECT * FROM schichten WHERE datum = '"+_datum+"'"));
if (_c.getRowCount()>0) { 
{
final int step26 = 1;
final int limit26 = (int) (_c.getRowCount()-1);
_i3 = (int) (0) ;
for (;_i3 <= limit26 ;_i3 = _i3 + step26 ) {
_c.setPosition(_i3);
 // only the first shift of a day shows the date
if (_i2<_xanzahleintag+1 && _i3==0) { 
_rv.SetText(processBA,"lbl"+BA.NumberToString(_i2),_datum);
_rv.SetText(processBA,"lblt"+BA.NumberToString(_i2),_c.GetString("bezeichnung")+" ("+_c.GetString("anfang")+"-"+_c.GetString("ende")+")");
 };
// Later shifts of the same day leave the date column blank; e.g. a day with two shifts at rows 3
// and 4 shows its date only in row 3.
if (_i2<_xanzahleintag+1 && _i3>0) { 
_rv.SetText(processBA,"lbl"+BA.NumberToString(_i2),"");
_rv.SetText(processBA,"lblt"+BA.NumberToString(_i2),_c.GetString("bezeichnung")+" ("+_c.GetString("anfang")+"-"+_c.GetString("ende")+")");
 };
if (_i2<_xanzahleintag+1) { 
// The date of today is shown in red.
if (mostCurrent._dateutils2._issameday(processBA,_startd,anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
_rv.SetTextColor(processBA,"lbl"+BA.NumberToString(_i2),anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_rv.SetTextColor(processBA,"lbl"+BA.NumberToString(_i2),anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 };
_i2 = (int) (_i2+1);
 }
};
// The day advances once, after all of its shifts.
_startd = anywheresoftware.b4a.keywords.Common.DateTime.Add(_startd,(int) (0),(int) (0),(int) (1));
 }else {
// A day with no shifts still takes a row showing just its date.
if (_i2<_xanzahleintag+1) { 
_rv.SetText(processBA,"lbl"+BA.NumberToString(_i2),_datum);
_rv.SetText(processBA,"lblt"+BA.NumberToString(_i2),"");
if (mostCurrent._dateutils2._issameday(processBA,_startd,anywheresoftware.b4a.keywords.Common.DateTime.getNow())) { 
_rv.SetTextColor(processBA,"lbl"+BA.NumberToString(_i2),anywheresoftware.b4a.keywords.Common.Colors.Red);
 }else {
_rv.SetTextColor(processBA,"lbl"+BA.NumberToString(_i2),anywheresoftware.b4a.keywords.Common.Colors.White);
 };
 };
_startd = anywheresoftware.b4a.keywords.Common.DateTime.Add(_startd,(int) (0),(int) (0),(int) (1));
_i2 = (int) (_i2+1);
 };
 }
};
_c.Close();
// Shows the refresh button again, which _refresh_click hid before redrawing.
_rv.SetVisible(processBA,"refresh",anywheresoftware.b4a.keywords.Common.True);
_rv.UpdateWidget(processBA);
 } 
       catch (Exception e46) {
			processBA.setLastException(e46);
// Closes the cursor only if it was opened before the failure.
if (_c.IsInitialized()) { 
_c.Close();};
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
/**
 * Called by the httpjob started in _zug_click. On success the reply is written to zug.html in
 * external storage and opened through a VIEW intent typed text/html, so the system chooses a
 * viewer; on failure a toast is shown.
 */
public static String  _jobdone(com.lanviza.schichtkalender.httpjob _j) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _isn = null;

anywheresoftware.b4a.keywords.Common.Log("Job = "+_j._jobname+", Success = "+BA.ObjectToString(_j._success));
try { 
if (_j._success) { 
anywheresoftware.b4a.keywords.Common.Log(_j._getstring());
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"zug.html",_j._getstring());
_isn = new anywheresoftware.b4a.objects.IntentWrapper();
_isn.Initialize("android.intent.action.VIEW","file:///sdcard/zug.html");
_isn.SetType("text/html");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_isn.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Abfrage der Zuginformation fehlgeschlagen...",anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e13) {
			processBA.setLastException(e13);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler bei Abfrage der Zuginformation...",anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Opens the main activity from the widget logo.
 */
public static String  _logo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Defaults for the process; -1 for _startdatum is the sentinel checked in _service_create.
 */
public static String  _process_globals() throws Exception{
_rv = new anywheresoftware.b4a.objects.RemoteViewsWrapper();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_startdatum = -1L;
_gruppenansicht = false;
_xanzahleintag = 15;
return "";
}
/**
 * Jumps back to today and pushes the hidden refresh button at once, so it stays hidden until
 * _erstellen_schicht shows it again.
 */
public static String  _refresh_click() throws Exception{
_startdatum = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
_rv.SetVisible(processBA,"refresh",anywheresoftware.b4a.keywords.Common.False);
_rv.UpdateWidget(processBA);
_erstellen();
return "";
}
/**
 * Stops this service when the widget reports it has been disabled.
 */
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
/**
 * Redraws and pushes the views, even when _erstellen already pushed them.
 */
public static String  _rv_requestupdate() throws Exception{
_erstellen();
_rv.UpdateWidget(processBA);
return "";
}
/**
 * Only the first creation in a process sets the start to now; later recreations keep the paged
 * position.
 */
public static String  _service_create() throws Exception{
if (_startdatum==-1) { 
_startdatum = anywheresoftware.b4a.keywords.Common.DateTime.getNow();};
// The event prefix "rv" links this layout's widget events to the _rv_* handlers and its view
// clicks to the _<view>_click handlers.
_rv = anywheresoftware.b4a.objects.RemoteViewsWrapper.createRemoteViews(processBA,R.layout.skwidget_layout,"l_widget","rv");
_erstellen();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// HandleWidgetEvents dispatches the intent when it is a widget event; other intents are ignored.
if (_rv.HandleWidgetEvents(processBA,_startingintent.getObject())) { 
if (true) return "";};
return "";
}
/**
 * Uses _sql1 as last opened by _erstellen_schicht; any failure is logged and reported in a toast.
 */
public static String  _zug_click() throws Exception{
long _d = 0L;
int _i = 0;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
String _zugstring = "";
long _tt = 0L;
String[] _items = null;
String _klasse = "";
String _zugnummer = "";
com.lanviza.schichtkalender.httpjob _j2 = null;

anywheresoftware.b4a.keywords.Common.Log("widget zugabfrage");
_d = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yy");
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try { 
_c.setObject(_sql1.ExecQuery("SELECT * FROM schichten WHERE datum = '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_d)+"'"));
if (_c.getRowCount()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_c.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
_c.setPosition(_i);
_zugstring = _c.GetString("zug");
// Both times are parsed from HH:mm text against the same base date, so comparing them compares
// clock times; e.g. a start of 14:30 qualifies at 09:10 but not at 15:00.
_tt = anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_c.GetString("anfang"));
 // only shifts with a train that start later today
if (anywheresoftware.b4a.keywords.Common.Not(_zugstring.equals("*")) && _tt>anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))) { 
_items = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_zugstring);
// The train field must be exactly two space-separated tokens, e.g. "ICE 577" gives class 1 and
// number 577; an unknown type keeps class 1.
if (_items.length==2) {
_klasse = "1";
_zugnummer = _items[(int) (1)];
 // map the train type to its product class filter value
switch (BA.switchObjectToInt(_items[(int) (0)],"ICE","IC/EC","IR/D","RE/RB")) {
case 0: {
_klasse = "1";
 break; }
case 1: {
_klasse = "2";
 break; }
case 2: {
_klasse = "4";
 break; }
case 3: {
_klasse = "8";
 break; }
default: {
 break; }
}
;
_j2 = new com.lanviza.schichtkalender.httpjob();
// The job reports back to this module's _jobdone; its name is then overwritten with Job2.
_j2._initialize(processBA,"Job",skwidget.getObject());
_j2._jobname = "Job2";
_j2._download2("http://mobile.bahn.de/bin/mobil/trainsearch.exe/dox?webview=&ld=9627&rt=1&use_realtime_filter=1&webview=&OK",new String[]{"requestMode","MZP","date",anywheresoftware.b4a.keywords.Common.DateTime.Date(_d),"productClassFilter",_klasse,"trainname",_zugnummer,"stationFilter","80","start","Suchen"});
_c.Close();
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Zuginformation gestartet...\n"+_klasse+" "+_zugnummer,anywheresoftware.b4a.keywords.Common.False);
// Only the first qualifying shift sends a request.
if (true) return "";
 };
 };
 }
};
 };
// Reached when no shift qualifies; the cursor is closed without any toast.
_c.Close();
 } 
       catch (Exception e40) {
			processBA.setLastException(e40);
if (_c.IsInitialized()) { 
_c.Close();};
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Fehler bei Abfrage der Zuginformation...\n"+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
}
