/*
 * Runs a home-screen widget as an Android service that records pauses in the local sk.db database.
 * Widget broadcasts reach pausewidget_BR, which restarts the service with the original intent
 * wrapped inside. handleStart then hands that intent to _service_start, and RemoteViewsWrapper
 * turns it into calls to the rv_* and *_click methods. _start_click saves the start time in the
 * einstellungen row named pause_start, and _stop_click reads it back, writes a row to pausen and
 * shows the elapsed time. The static processBA, _rv and _sql1 are shared by all methods, and
 * _service_create must run first so that _rv exists and _sql1 is open.
 */
package com.lanviza.schichtkalender;

import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.RemoteViewsWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

public class pausewidget extends  android.app.Service{
	// Forwards widget broadcasts to the service, wrapped in an extra.
	public static class pausewidget_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
            // The received intent is carried as the extra b4a_internal_intent, and handleStart
            // unwraps it again, so the service always sees the original widget action.
            Intent in = new Intent(context, pausewidget.class);
            if (intent != null) {
            	in.putExtra("b4a_internal_intent", intent);
            }
            context.startService(in);
		}

	}
    static pausewidget mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

public static Class<?> getObject() {
		return pausewidget.class;
	}

@Override
	public void onCreate() {
        mostCurrent = this;
        // processBA is static, so a recreated service instance reuses it, and the global setup
        // below happens once per process.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.pausewidget");
            try {
                // Calls initializeProcessGlobals on the package's main class by reflection; any
                // failure there aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Fills processBA.htSubs with this class's event subs, which handleStart depends on to
			// find service_start.
			processBA.loadHtSubs(this.getClass());
	        ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
		processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
            processBA.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.pausewidget", processBA, _service);
		}
        BA.LogInfo("** Service (pausewidget) Create **");
        processBA.raiseEvent(null, "service_create");
        
    }
		@Override
	public void onStart(Intent intent, int startId) {
        handleStart(intent);   
	}
	   @Override
   public int onStartCommand(final Intent intent, int flags, int startId) {
	   // START_NOT_STICKY means the system does not restart the service by itself after killing
	   // it; the next widget broadcast starts it again.
	   handleStart(intent);
	   return android.app.Service.START_NOT_STICKY;
   }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (pausewidget) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// service_start is passed the intent only when its sub declares a parameter; here it
    		// does, so the widget intent reaches _service_start.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
    			if (intent != null) {
    				// Intents forwarded by pausewidget_BR carry the original one as an extra
    				if (intent.hasExtra("b4a_internal_intent"))
    					iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
    				else
    					iw.setObject(intent);
    			}
    			
                processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
                processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public android.os.IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (pausewidget) Destroy **");
		// The destroy event is raised before processBA.service and mostCurrent are cleared, so
		// handlers can still use them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}
public Common __c = null;
public static RemoteViewsWrapper _rv = null;
public static SQL _sql1 = null;
public static long _startzeit = 0L;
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
public main_zug _main_zug = null;
public dateutils2 _dateutils2 = null;
public httputilsservice _httputilsservice = null;
public server_service _server_service = null;
public httputils _httputils = null;
public httputils2service _httputils2service = null;

/**
 * Returns the wert column of the first einstellungen row whose name matches, or _defaultwert when
 * there is no row or the query throws. An exception also shows a message box. _sql1 must already
 * be open through _erstellen.
 */
public static String  _einstellung_auslesen(String _name,String _defaultwert) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try {
_c.setObject((android.database.Cursor)(_sql1.ExecQuery2("SELECT * FROM einstellungen WHERE name=?",new String[]{_name})));
if (_c.getRowCount()==0) {
if (_c.IsInitialized()) { 
_c.Close();};
 }else {
_c.setPosition((int) (0));
final String _wert = _c.GetString("wert");
if (_c.IsInitialized()) { 
_c.Close();};
if (true) return _wert;
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox("Fehler beim auslesen der Einstellungen","Fehler",processBA);
if (_c.IsInitialized()) { 
_c.Close();};
 };
return _defaultwert;
}
/**
 * When sk.db exists in the internal directory, any open handle is closed and the database is
 * reopened. The time and date formats set here decide how _start_click and _stop_click print times
 * and how _stop_click stores the date. Only the missing-database branch pushes the widget itself;
 * in the other branch the caller must call UpdateWidget.
 */
public static String  _erstellen() throws Exception{
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")) { 
if (_sql1.IsInitialized()) { 
_sql1.Close();};
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yy");
_rv.SetText(processBA,"lbl","");
 }else {
_rv.SetText(processBA,"lbl","Keine Datenbank");
_rv.UpdateWidget(processBA);
 };
return "";
}
/**
 * Tapping the logo opens the app's main activity.
 */
public static String  _logo_click() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._main.getObject()));
return "";
}
/**
 * Gives the shared statics fresh objects; _rv is replaced later in _service_create.
 */
public static String  _process_globals() throws Exception{
_rv = new RemoteViewsWrapper();
_sql1 = new anywheresoftware.b4a.sql.SQL();
_startzeit = 0L;
return "";
}
public static String  _rv_disabled() throws Exception{
anywheresoftware.b4a.keywords.Common.StopService(processBA,"");
return "";
}
public static String  _rv_requestupdate() throws Exception{
_erstellen();
_rv.UpdateWidget(processBA);
return "";
}
public static String  _service_create() throws Exception{
// The event name rv is what routes widget events to _rv_requestupdate and _rv_disabled. _rv must
// exist before _erstellen writes to its label.
_rv = RemoteViewsWrapper.createRemoteViews(processBA,R.layout.pausewidget_layout,"l_pause","rv");
_erstellen();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
// HandleWidgetEvents dispatches the intent to the matching rv_* or click method. Both branches
// return the same empty string.
if (_rv.HandleWidgetEvents(processBA,(android.content.Intent)(_startingintent.getObject()))) { 
if (true) return "";};
return "";
}
public static String  _start_click() throws Exception{
// With the format set in _erstellen, a start at 14:05 shows "Pause gestartet 14:05".
_rv.SetText(processBA,"lbl","Pause gestartet "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
final anywheresoftware.b4a.sql.SQL.CursorWrapper _c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM einstellungen WHERE name='pause_start'")));
// The current time in milliseconds is stored as text in wert; _stop_click parses it back from
// there.
final String _wert = anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
anywheresoftware.b4a.keywords.Common.Log("start pause..."+_wert);
// _startzeit lives only in memory and is used just in the log line of _stop_click; the start time
// that counts is the one in the database.
_startzeit = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
try {
// Inserts the pause_start row with a NULL id when it is absent, otherwise updates the existing row
// by its id, so repeated starts keep a single row.
if (_c.getRowCount()==0) {
_sql1.ExecNonQuery("INSERT INTO einstellungen VALUES "+"(NULL"+",'pause_start'"+","+_wert+")");
 }else {
_c.setPosition((int) (0));
_sql1.ExecNonQuery("UPDATE einstellungen SET wert="+_wert+" WHERE id="+anywheresoftware.b4a.BA.NumberToString(_c.GetInt("id")));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
_c.Close();
_rv.UpdateWidget(processBA);
return "";
}
public static String  _stop_click() throws Exception{
anywheresoftware.b4a.keywords.Common.Log("stop pause...");
final anywheresoftware.b4a.sql.SQL.CursorWrapper _c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(_sql1.ExecQuery("SELECT * FROM einstellungen WHERE name='pause_start'")));
// Only acts when exactly one pause_start row exists; otherwise nothing is recorded and the label
// stays unchanged. The row is not removed afterwards, so a second stop without a new start
// measures from the same start.
if (_c.getRowCount()==1) {
_c.setPosition((int) (0));
// Parsed as a double first, then truncated to long, so text such as "1.7E12" is also read.
final long _start = (long)(Double.parseDouble(_c.GetString("wert")));
anywheresoftware.b4a.keywords.Common.Log("startzeit "+anywheresoftware.b4a.BA.NumberToString(_startzeit)+" ende "+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
final dateutils2._period _p = mostCurrent._dateutils2._periodbetween(processBA,_start,anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// In milliseconds: a 15-minute pause gives 900000.
final long _dauer = anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_start;
anywheresoftware.b4a.keywords.Common.Log("Pausenzeit:"+anywheresoftware.b4a.BA.NumberToString(_p.Days)+" Tage, "+anywheresoftware.b4a.BA.NumberToString(_p.Hours)+" Std., "+anywheresoftware.b4a.BA.NumberToString(_p.Minutes)+" Min.");
// The pausen row holds an auto id, the start, the end, the duration in milliseconds and the start
// date in dd.MM.yy form.
_sql1.ExecNonQuery("INSERT INTO pausen VALUES (null,"+anywheresoftware.b4a.BA.NumberToString(_start)+","+anywheresoftware.b4a.BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+","+anywheresoftware.b4a.BA.NumberToString(_dauer)+",'"+anywheresoftware.b4a.keywords.Common.DateTime.Date(_start)+"')");
// NumberFormat pads each part to two digits: 0 days, 1 hour, 5 minutes and 3 seconds show as "0
// Tage, 01:05:03".
_rv.SetText(processBA,"lbl","Pause beendet "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"\n"+anywheresoftware.b4a.BA.NumberToString(_p.Days)+" Tage, "+anywheresoftware.b4a.keywords.Common.NumberFormat(_p.Hours,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_p.Minutes,(int) (2),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_p.Seconds,(int) (2),(int) (0)));
_rv.UpdateWidget(processBA);
 };
_c.Close();
return "";
}
}
