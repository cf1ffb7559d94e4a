/*
 * Keeps a foreground notification showing the next shift alarm, and keeps the device alarms in
 * step with the shift table. The embedded receiver forwards any broadcast to this service. Each
 * start runs _service_start, which reads the shifts for the coming seven days from sk.db, collects
 * alarms due within 24 hours into two parallel lists and schedules its own next run.
 * _wecker_querycompleted then compares those lists with the alarms an external alarm app reports.
 * It deletes stale alarms marked "S4A", drops alarms that already exist from the lists and creates
 * the earliest one that remains.
 */
package com.lanviza.schichtkalender;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ServiceHelper;

public class alarm extends Service {
	/**
	 * Wraps the received intent as the "b4a_internal_intent" extra, so handleStart can hand the
	 * original broadcast to service_start rather than this service-start intent.
	 */
	public static class alarm_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context,
					alarm.class);
			if (intent != null)
			    in.putExtra("b4a_internal_intent", intent);
			context.startService(in);

		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static subs reach the ServiceHelper through
     * it, so StartForeground only works while the service is alive.
     */
    static alarm mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    
public static anywheresoftware.b4a.sql.SQL _sqlalarm = null;
/**
 * A second handle on the same sk.db, opened in _service_create next to _sqlalarm; none of the code
 * shown here queries it.
 */
public static anywheresoftware.b4a.sql.SQL _sqlw = null;
public static anywheresoftware.b4a.objects.NotificationWrapper _n2 = null;
/**
 * Holds "dd.MM.yy HH:mm" strings, and _listealarmelong holds the same alarms as epoch
 * milliseconds. Both lists are filled and trimmed at the same index, so position i always refers
 * to the same alarm in each.
 */
public static anywheresoftware.b4a.objects.collections.List _listealarme = null;
public static anywheresoftware.b4a.objects.collections.List _listealarmelong = null;
public anywheresoftware.b4a.keywords.Common __c = null;
public com.lanviza.schichtkalender.main _main = null;
public com.lanviza.schichtkalender.wecker _wecker = null;
public com.lanviza.schichtkalender.lvitems _lvitems = null;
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
 * Returns the "wert" column of the first einstellungen row whose name matches. If there is no row,
 * or the query throws, it returns _default; a thrown error also shows a message box. The finally
 * block closes the cursor on both paths.
 */
public static String  _einstellung_auslesen(String _name,String _default) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
try { 
_c.setObject((android.database.Cursor)(_sqlalarm.ExecQuery2("SELECT * FROM einstellungen WHERE name=?",new String[]{String.valueOf(_name)})));
// no entry: fall back to the default value
if (_c.getRowCount()==0) { 
 }else {
_c.setPosition((int) (0));
if (true) return _c.GetString("wert");
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7); 
anywheresoftware.b4a.keywords.Common.Msgbox("Fehler beim auslesen der Einstellungen","Fehler",processBA);
 } 
       finally {
if (_c.IsInitialized()) { 
_c.Close();};
 };
return _default;
}
/**
 * Upserts the 'muffelstatus' setting. With no row it inserts one with a NULL id, so the database
 * assigns the id. Otherwise it updates the first matching row by its id. Errors are only logged,
 * and the method always returns an empty string.
 */
public static String  _muffel_status(String _status) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c.setObject((android.database.Cursor)(_sqlalarm.ExecQuery("SELECT * FROM einstellungen WHERE name='muffelstatus'")));
try { 
if (_c.getRowCount()==0) { 
_sqlalarm.ExecNonQuery2("INSERT INTO einstellungen VALUES (NULL,'muffelstatus',?)",Common.ArrayToList(new Object[]{String.valueOf(_status)}));
 }else {
_c.setPosition((int) (0));
_sqlalarm.ExecNonQuery2("UPDATE einstellungen SET wert=? WHERE id="+BA.NumberToString(_c.GetInt("id")),Common.ArrayToList(new Object[]{String.valueOf(_status)}));
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11); 
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
_c.Close();
return "";
}
/**
 * Creates the shared SQL handles, the notification and both alarm lists. Each SQL handle still has
 * to be opened by _service_create before any query runs.
 */
public static String  _process_globals() throws Exception{
_sqlalarm = new anywheresoftware.b4a.sql.SQL();
_sqlw = new anywheresoftware.b4a.sql.SQL();
_n2 = new anywheresoftware.b4a.objects.NotificationWrapper();
_listealarme = new anywheresoftware.b4a.objects.collections.List();
_listealarmelong = new anywheresoftware.b4a.objects.collections.List();
return "";
}

public static Class<?> getObject() {
		return alarm.class;
	}
	@Override
	 public void onCreate() {
		mostCurrent = this;
        // Only the first service creation in the process builds processBA and runs the process
        // globals of main. Later creations reuse it and only rebind the helper and the service.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.alarm");
			try {
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.alarm", processBA, _service);
		}
		
        BA.LogInfo("** Service (alarm) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public void onStart(Intent intent, int startId) {
        handleStart(intent);
    }
    
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		// With START_NOT_STICKY the system does not restart the service on its own. Further runs
		// come from the StartServiceAt timers that _service_start sets.
		return android.app.Service.START_NOT_STICKY;
	}
    
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (alarm) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// When service_start takes a parameter, it receives the unwrapped broadcast intent if
			// one was forwarded, else the start intent itself. If intent is null, the wrapper is
			// passed uninitialized.
			if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
                if (intent != null) {
				    if (intent.hasExtra("b4a_internal_intent"))
					    iw.setObject((android.content.Intent) intent.getParcelableExtra("b4a_internal_intent"));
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
        BA.LogInfo("** Service (alarm) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}


public static String  _service_create() throws Exception{
try { 
_n2.Initialize();
// The database is opened only if sk.db already exists. Otherwise the handles stay unopened, and
// the first query in _service_start throws into its error notification.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")) { 
_sqlalarm.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
_sqlw.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e5) {
			processBA.setLastException(e5); 
anywheresoftware.b4a.keywords.Common.Log("Service_Create"+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
// On a failure while opening, a silent, auto-cancelling "Wecker Fehlfunktion" notification is
// shown as the foreground notification with id 1.
_n2.setIcon("icon");
_n2.SetInfo(processBA,"Wecker Fehlfunktion","sql init",alarm_edit.getObject());
_n2.setSound(anywheresoftware.b4a.keywords.Common.False);
_n2.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n2.setLight(anywheresoftware.b4a.keywords.Common.False);
_n2.setVibrate(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n2.getObject()));
 };
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
String _marker = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _c = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c_urlaub = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c_krank = null;
int _zahl = 0;
int _i = 0;
long _tag = 0L;
long _xzeit = 0L;
long _lzeit = 0L;
long _diff = 0L;
int _stunden = 0;
int _minuten = 0;
anywheresoftware.b4a.keywords.Common.Log("service start");
_c = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_n2.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n2.setLight(anywheresoftware.b4a.keywords.Common.False);
_n2.setSound(anywheresoftware.b4a.keywords.Common.False);
try { 
// When the alarm feature is off, the service stays in the foreground with a plain notification and
// only checks again in 3600000 ms (one hour). No shifts are read and no alarms are touched.
if (wecker._pfmanager.GetBoolean("weckeraktiv")==anywheresoftware.b4a.keywords.Common.False) { 
_n2.setIcon("logo_1_klein");
_n2.SetInfo(processBA,"S4A","",alarm_edit.getObject());
_n2.setSound(anywheresoftware.b4a.keywords.Common.False);
_n2.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n2.setLight(anywheresoftware.b4a.keywords.Common.False);
_n2.setVibrate(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n2.getObject()));
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+3600000L,anywheresoftware.b4a.keywords.Common.True);
if (true) return "";
 };
_n2.setIcon("logo_klein");
_n2.SetInfo(processBA,"S4A","",alarm_edit.getObject());
_n2.setSound(anywheresoftware.b4a.keywords.Common.False);
_n2.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n2.setLight(anywheresoftware.b4a.keywords.Common.False);
_n2.setVibrate(anywheresoftware.b4a.keywords.Common.False);
// The lists are reset on every active run, so they hold only alarms computed in this pass.
_listealarme.Initialize();
_listealarmelong.Initialize();
// Re-runs this service in 1800000 ms (30 minutes), so upcoming alarms and the notification text
// are recomputed about every half hour.
anywheresoftware.b4a.keywords.Common.StartServiceAt(processBA,"",anywheresoftware.b4a.keywords.Common.DateTime.getNow()+1800000L,anywheresoftware.b4a.keywords.Common.True);
// These formats must be set before the loop. The SQL matches datum as "dd.MM.yy" text, TimeParse
// reads the wecker and anfang columns as "HH:mm", and _wecker_querycompleted matches entries by
// the same date-time strings.
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm");
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd.MM.yy");
// check the shifts of today and the next six days
for (_zahl = 0; _zahl <= 6; _zahl++) {
// _zahl runs from 0 to 6, so _tag is today plus 0 to 6 days at the current time of day. Only its
// date part is used, in the queries.
_tag = DateTime.Add(DateTime.getNow(),(int) (0),(int) (0),_zahl);
if (_c.IsInitialized()) { 
_c.Close();}
// Rows whose wecker column is '#' have no alarm and are excluded.
_c.setObject((android.database.Cursor)(_sqlalarm.ExecQuery("SELECT * FROM schichten WHERE datum = '"+DateTime.Date(_tag)+"' AND NOT wecker='#' ")));
_c_urlaub = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c_urlaub.setObject((android.database.Cursor)(_sqlalarm.ExecQuery("SELECT * FROM urlaub WHERE datum = '"+DateTime.Date(_tag)+"' AND wert='urlaub'")));
_c_krank = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c_krank.setObject((android.database.Cursor)(_sqlalarm.ExecQuery("SELECT * FROM urlaub WHERE datum = '"+DateTime.Date(_tag)+"' AND wert='krank'")));
if (_c.getRowCount()>0) { 
_c.setPosition((int) (0));
}
Common.Log("xtag:"+DateTime.Date(_tag));
// The shift rows of a day are used only when that day has neither an urlaub nor a krank entry. A
// single vacation or sick row suppresses every alarm on that date.
if (_c_urlaub.getRowCount()<=0 && _c_krank.getRowCount()<=0) { 
if (_c_urlaub.IsInitialized()) { 
_c_urlaub.Close();}
if (_c_krank.IsInitialized()) { 
_c_krank.Close();}
if (_c.getRowCount()>0) { 
final int limit8 = (int) (_c.getRowCount()-1);
for (_i = 0; _i <= limit8; _i++) {
_c.setPosition(_i);
Common.Log("Weckezeit:"+_c.GetString("wecker"));
// TimeParse puts both times on today's date. If the wake time is later than the shift start, the
// alarm belongs to the evening before. For wecker 23:00 and anfang 06:00, 86400000 ms is
// subtracted. For wecker 04:30 and anfang 06:00, the time is kept.
_xzeit = DateTime.TimeParse(_c.GetString("wecker"));
_lzeit = DateTime.TimeParse(_c.GetString("anfang"));
// alarm time after the shift start belongs to the previous day
if (_xzeit>_lzeit) { 
Common.Log("Weckzeit nach Schichtbeginn...");
_xzeit = _xzeit-86400000L;
}
// Moves the alarm onto the shift's day. The diff uses the current time of day parsed back through
// "HH:mm", so seconds are dropped. For a 05:30 alarm tomorrow and a current time of 22:00, the
// diff is 27000000 ms, giving _stunden 7 and _minuten 30.
_xzeit = DateTime.Add(_xzeit,(int) (0),(int) (0),_zahl);
_diff = _xzeit-DateTime.TimeParse(DateTime.Time(DateTime.getNow()));
_stunden = (int) ((_diff/60.0/1000)/(double)60);
_minuten = (int) ((_diff/60.0/1000)-_stunden*60);
Common.Log("diff:"+_c.GetString("bezeichnung")+" "+BA.NumberToString(_stunden)+":"+BA.NumberToString(_minuten));
// Only alarms less than 24 hours ahead are collected. A negative diff also passes this check, so
// the test against DateTime.Now below is what drops past alarms.
if (_stunden<24) { 
if (_xzeit<DateTime.getNow()) { 
Common.Log("Weckzeit liegt in der Vergangenheit");
}else {
// only the first upcoming alarm is shown in the notification
if (_marker.equals("")) { 
_n2.SetInfo(processBA,"S4A",_c.GetString("datum")+"\n"+_c.GetString("anfang")+" - Wecker in "+BA.NumberToString(_stunden)+":"+Common.NumberFormat(_minuten,(int) (2),(int) (0))+" "+_c.GetString("wecker"),alarm_edit.getObject());
_marker = "***";
}
// Adds the alarm to both lists in the same call, which keeps their indices aligned for the
// removals in _wecker_querycompleted.
_listealarme.Add((Object)(DateTime.Date(_xzeit)+" "+DateTime.Time(_xzeit)));
_listealarmelong.Add((Object)(_xzeit));
Common.Log(_c.GetString("bezeichnung")+" in den n\u00e4chsten 12 Std...");
}
}
}
}
}else {
Common.Log("urlaub oder krank "+BA.NumberToString(_zahl));
if (_c_urlaub.IsInitialized()) { 
_c_urlaub.Close();}
if (_c_krank.IsInitialized()) { 
_c_krank.Close();}
}
}
// Runs after both lists are complete. The lists filled here are what _wecker_querycompleted reads.
wecker._alarm_vorhanden(processBA);
// On success the notification, which now shows either the next alarm or the plain "S4A" text, is
// shown as the foreground notification with id 1.
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n2.getObject()));
 } 
       catch (Exception e40) {
			// On any failure, the exception message goes into a "Wecker Fehlfunktion"
			// notification, and every cursor opened so far is closed before returning.
			processBA.setLastException(e40); 
_n2.setIcon("icon");
_n2.SetInfo(processBA,"Wecker Fehlfunktion",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),alarm_edit.getObject());
_n2.setSound(anywheresoftware.b4a.keywords.Common.False);
_n2.setAutoCancel(anywheresoftware.b4a.keywords.Common.True);
_n2.setLight(anywheresoftware.b4a.keywords.Common.False);
_n2.setVibrate(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n2.getObject()));
if (_c.IsInitialized()) { 
_c.Close();}
if (_c_urlaub != null && _c_urlaub.IsInitialized()) { 
_c_urlaub.Close();}
if (_c_krank != null && _c_krank.IsInitialized()) { 
_c_krank.Close();}
if (true) return "";
 };
if (_c.IsInitialized()) { 
_c.Close();}
return "";
}
public static String  _wecker_querycompleted(boolean _success,anywheresoftware.b4a.sql.SQL.CursorWrapper _cursor) throws Exception{
anywheresoftware.b4a.objects.collections.List _spalten = null;
anywheresoftware.b4a.objects.collections.List _weckeintraege = null;
cl_weckeintrag _eintrag = null;
String _app = "";
long _weckezeit = 0L;
int _i = 0;
int _j = 0;
if (_success) { 
anywheresoftware.b4a.keywords.Common.Log("wecker_QueryAsync_QueryCompleted");
_spalten = new anywheresoftware.b4a.objects.collections.List();
_spalten.Initialize();
{
final int step6 = 1;
final int limit6 = (int) (_listealarme.getSize()-1);
for (_i = (int) (0); (step6 > 0 && _i <= limit6) || (step6 < 0 && _i >= limit6); _i = ((int)(0 + _i + step6)) ) {
anywheresoftware.b4a.keywords.Common.Log("Vorhandene Alarme "+BA.ObjectToString(_listealarme.Get(_i)));
 }
};
_app = "";
// The "wecker" preference selects how rows are read. Only "Samsung" (alerttime, name, _id) and
// "Sleep as Android" (alarmtime, message, _id) are mapped. For any other value, no fields of the
// entry are set.
_app = wecker._pfmanager.GetString("wecker");
anywheresoftware.b4a.keywords.Common.Log(_app);
// An uninitialized cursor only triggers a toast here. The loops below still call methods on it,
// and any exception they throw goes to the log.
if (_cursor.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow("Cursor not initialized...",anywheresoftware.b4a.keywords.Common.True);
 };
{
final int step17 = 1;
final int limit17 = (int) (_cursor.getColumnCount()-1);
// The bound is the column count, and each column name is read by index. The call to setPosition
// only moves the row.
for (_i = (int) (0); (step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17); _i = ((int)(0 + _i + step17)) ) {
_cursor.setPosition(_i);
_spalten.Add((Object)(_cursor.GetColumnName(_i)));
 }
};
_weckeintraege = new anywheresoftware.b4a.objects.collections.List();
_weckeintraege.Initialize();
try { 
{
final int step26 = 1;
final int limit26 = (int) (_cursor.getRowCount()-1);
for (_i = (int) (0); (step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26); _i = ((int)(0 + _i + step26)) ) {
_cursor.setPosition(_i);
_eintrag = new cl_weckeintrag();
_eintrag._initialize(processBA);
{
final int step33 = 1;
final int limit33 = (int) (_spalten.getSize()-1);
for (_j = (int) (0); (step33 > 0 && _j <= limit33) || (step33 < 0 && _j >= limit33); _j = ((int)(0 + _j + step33)) ) {
if ((_app).equals("Samsung")) { 
switch (BA.switchObjectToInt(_spalten.Get(_j),(Object)("alerttime"),(Object)("name"),(Object)("_id"))) {
case 0: {
// The time column is read as text and parsed as a double before it is cast, so values stored with
// a decimal part still give epoch milliseconds.
_weckezeit = (long) (Double.parseDouble(_cursor.GetString(BA.ObjectToString(_spalten.Get(_j)))));
_eintrag._zeit = _weckezeit;
_eintrag._zeiteintrag = anywheresoftware.b4a.keywords.Common.DateTime.Date(_weckezeit)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_weckezeit);
 break; }
case 1: {
_eintrag._name = _cursor.GetString(BA.ObjectToString(_spalten.Get(_j)));
 break; }
case 2: {
_eintrag._id = _cursor.GetString(BA.ObjectToString(_spalten.Get(_j)));
 break; }
}
;
 };
if ((_app).equals("Sleep as Android")) { 
switch (BA.switchObjectToInt(_spalten.Get(_j),(Object)("alarmtime"),(Object)("message"),(Object)("_id"))) {
case 0: {
_weckezeit = (long) (Double.parseDouble(_cursor.GetString(BA.ObjectToString(_spalten.Get(_j)))));
_eintrag._zeit = _weckezeit;
_eintrag._zeiteintrag = anywheresoftware.b4a.keywords.Common.DateTime.Date(_weckezeit)+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(_weckezeit);
 break; }
case 1: {
_eintrag._name = _cursor.GetString(BA.ObjectToString(_spalten.Get(_j)));
 break; }
case 2: {
_eintrag._id = _cursor.GetString(BA.ObjectToString(_spalten.Get(_j)));
 break; }
}
;
 };
 }
};
anywheresoftware.b4a.keywords.Common.Log("WER: "+_eintrag._name);
// entries created by this app
if ((_eintrag._name).equals("S4A")) { 
_weckeintraege.Add((Object)(_eintrag));
// An "S4A" entry is deleted through wecker._alarm_loeschen in any of three cases: its time is -1,
// it is more than 3600000 ms (one hour) overdue, or its "dd.MM.yy HH:mm" string is not in
// _listealarme. Because the match is by string, an alarm whose minute differs from the computed
// one counts as unknown.
if (_eintrag._zeit==-1) { 
anywheresoftware.b4a.keywords.Common.Log("Alter Eintrag vorhanden (-1) "+_eintrag._name+" "+_eintrag._id+" "+_eintrag._zeiteintrag);
wecker._alarm_loeschen(processBA,(int) (Double.parseDouble(_eintrag._id)));
 }else {
// A parse error in _id is logged here, so one bad entry does not stop the other rows.
try { 
if (_eintrag._zeit+60000*60<anywheresoftware.b4a.keywords.Common.DateTime.getNow()) { 
anywheresoftware.b4a.keywords.Common.Log("Alter Eintrag vorhanden "+_eintrag._name+" "+_eintrag._id+" "+_eintrag._zeiteintrag);
wecker._alarm_loeschen(processBA,(int) (Double.parseDouble(_eintrag._id)));
 }else {
anywheresoftware.b4a.keywords.Common.Log("Eintrag vorhanden "+_eintrag._name+" "+_eintrag._id+" "+_eintrag._zeiteintrag);
 };
if (_listealarme.IndexOf((Object)(_eintrag._zeiteintrag))<0) { 
anywheresoftware.b4a.keywords.Common.Log("!!!Eintrag in Datenbank nicht vorhanden");
wecker._alarm_loeschen(processBA,(int) (Double.parseDouble(_eintrag._id)));
 };
 } 
       catch (Exception e72) {
			processBA.setLastException(e72); 
anywheresoftware.b4a.keywords.Common.Log("WER AUSWERTUNG:"+anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
 };
 };
// alarms that already exist need not be created again
if (_listealarme.getSize()>0 && (_eintrag._zeiteintrag).equals("") == false) { 
anywheresoftware.b4a.keywords.Common.Log("index="+BA.NumberToString(_listealarme.IndexOf((Object)(_eintrag._zeiteintrag))));
int _index = _listealarme.IndexOf((Object)(_eintrag._zeiteintrag));
if (_index>-1) { 
_listealarme.RemoveAt(_index);
_listealarmelong.RemoveAt(_index);
anywheresoftware.b4a.keywords.Common.Log("Alarm bereits vorhanden "+_eintrag._zeiteintrag);
 };
 };
 }
};
// Whatever remains in the lists has no matching alarm in the app. Only the first remaining alarm,
// the earliest by day order, is created through wecker._alarm_starten. The rest are left for later
// runs.
if (_listealarme.getSize()>0) { 
anywheresoftware.b4a.keywords.Common.Log("Weckzeit erstellt");
wecker._alarm_starten(processBA,BA.ObjectToLongNumber(_listealarmelong.Get((int) (0))));
 };
 } 
       catch (Exception e86) {
			processBA.setLastException(e86); 
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
// The cursor is closed on the success path, even when row handling throws. When _success is false,
// the last exception is only logged.
_cursor.Close();
if (true) return "";
 };
anywheresoftware.b4a.keywords.Common.Log(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
return "";
}
}
