/*
 * Backs up the app's SQLite database sk.db to Dropbox from an Android service and reports progress
 * in one notification with id 100. On each start the service records the current time under
 * 'dropsynctime' in the einstellungen table, copies sk.db to external storage as sk.s4a, gzips it,
 * and links the Dropbox account manager under the event prefix "dropmanager". When the
 * account-ready event arrives, the gzip is uploaded as database.s4a.gz and a sync is requested.
 * The sync-completed event then cancels or updates the notification. All these handlers share the
 * static _dropbox and _noti, which are created in _process_globals.
 */
package com.lanviza.schichtkalender;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.dropbox.DbxAccountManagerWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.sql.SQL;

import flm.b4a.archiver.ArchiverForB4A;

public class dropboxupload extends Service{
	/**
	 * Forwards any broadcast to this service. The original intent is wrapped in the
	 * "b4a_internal_intent" extra so that handleStart can pass it on to service_start unchanged.
	 */
	public static class dropboxupload_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			android.content.Intent in = new android.content.Intent(context, dropboxupload.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}

	/**
	 * Set in onCreate and cleared in onDestroy, so it is non-null only while a service instance is
	 * alive.
	 */
	static dropboxupload mostCurrent;
	/**
	 * Created on the first onCreate in a process and kept after onDestroy, so later starts reuse
	 * the same BA and its table of subs.
	 */
	public static BA processBA;

	private ServiceHelper _service;
	   

		public static Class<?> getObject() {
		return dropboxupload.class;
	}

	@Override
	public void onCreate() {
		mostCurrent = this;
	// Only the first creation in a process builds the BA, runs the main class's
	// initializeProcessGlobals by reflection and loads the sub table. A failure there is rethrown
	// unchecked, which aborts creation.
	if (processBA == null) {
		processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.dropboxupload");
		try {
			Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		processBA.loadHtSubs(this.getClass());
        ServiceHelper.init();
    }
        // This wiring runs on every create, because onDestroy sets processBA.service to null and
        // pauses the BA.
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.dropboxupload", processBA, _service);
		}
		BA.LogInfo("** Service (dropboxupload) Create **");
		processBA.raiseEvent(null, "service_create");
        
   }
        @Override
		public void onStart(android.content.Intent intent, int startId) {
        handleStart(intent);
        }
        @Override
        public int onStartCommand(android.content.Intent intent, int flags, int startId) {
			handleStart(intent);
			// With START_NOT_STICKY, the system does not recreate the service after its process is
			// killed.
			return android.app.Service.START_NOT_STICKY;
        }
        /**
         * Raises service_start only if htSubs holds such a sub. A sub with a parameter gets the
         * forwarded broadcast intent if one is present, otherwise the start intent, or an empty
         * wrapper when the intent is null.
         */
        private void handleStart(android.content.Intent intent) {
			BA.LogInfo("** Service (dropboxupload) Start **");
			java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
			if (startEvent != null) {
				        
				if (startEvent.getParameterTypes().length > 0) {
					anywheresoftware.b4a.objects.IntentWrapper iw = new anywheresoftware.b4a.objects.IntentWrapper();
					if (intent != null) {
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
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
	
	
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (dropboxupload) Destroy **");
		// The destroy event is raised before the references are cleared, so its handler still runs
		// while processBA.service points at this instance.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        
	}
    public Common __c = null;
    public main _main = null;
    public wecker _wecker = null;
    public lvitems _lvitems = null;
    public alarm _alarm = null;
    public restart _restart = null;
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
public static DbxAccountManagerWrapper _dropbox = null;
public static String _drop_key = "";
public static String _drop_secret = "";
public static NotificationWrapper _noti = null;
/**
 * Gets the remote path by calling getPath(directory, file name) on the account manager wrapper by
 * reflection; reflection errors reach the caller as exceptions.
 */
public static String  _deletefile(String _verzeichnis,String _filename) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _ref = null;
Object _fileobject = null;
_ref = new anywheresoftware.b4a.agraham.reflection.Reflection();
_ref.Target = (Object)(_dropbox);
_fileobject = _ref.RunMethod3("getPath",(Object)(_verzeichnis),"java.lang.String",(Object)(_filename),"java.lang.String");
// Delete the path through the account manager's underlying file system
_ref.Target = _ref.GetField("fileSystem");
_ref.RunMethod4("delete",new Object[]{_fileobject},new String[]{"com.dropbox.sync.android.DbxPath"});
return "";
}
/**
 * Handles the account-ready event routed by the "dropmanager" prefix. On success it uploads
 * sk.s4a.gz to the Dropbox root as database.s4a.gz and requests a sync, whose result arrives in
 * _dropmanager_synccompleted. Exceptions are logged and shown in the notification, not thrown.
 */
public static String  _dropmanager_accountready(boolean _success) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("Account Ready: "+BA.ObjectToString(_success));
try { 
if (_success) { 
// _service_start creates this file. If it is missing, no upload or sync takes place and the
// notification says so.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a.gz")) { 
_noti.SetInfo(processBA,"S4A","Upload...",(Object)(anywheresoftware.b4a.keywords.Common.Null));
_dropbox.UploadFile(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a.gz","","database.s4a.gz");
// Refreshes the uncompressed external copy sk.s4a from the internal sk.db.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a");
_dropbox.Sync(processBA);
 }else {
_noti.SetInfo(processBA,"S4A","File not exists...",(Object)(anywheresoftware.b4a.keywords.Common.Null));
 };
 }else {
_noti.SetInfo(processBA,"S4A","Dropbox Sync failure",(Object)(anywheresoftware.b4a.keywords.Common.Null));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);_noti.SetInfo(processBA,"S4A","Dropbox Sync failure",(Object)(anywheresoftware.b4a.keywords.Common.Null));
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage());
 };
return "";
}
/**
 * Only logs the result; this class starts no download.
 */
public static String  _dropmanager_downloadcompleted(boolean _success,String _localpath,String _remotepath) throws Exception{
anywheresoftware.b4a.keywords.Common.Log("DownloadCompleted: "+BA.ObjectToString(_success));
return "";
}
/**
 * Cancelling id 100 removes the notification posted in _service_start. On failure the same
 * notification is updated instead, so it stays visible.
 */
public static String  _dropmanager_synccompleted(boolean _success) throws Exception{
if (_success) { 
_noti.Cancel((int) (100));
 }else {
_noti.SetInfo(processBA,"S4A","Dropbox upload failure",(Object)(anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
/**
 * The key and secret set here are passed to _dropbox.Initialize on every start.
 */
public static String  _process_globals() throws Exception{
_dropbox = new DbxAccountManagerWrapper();
_drop_key = "YOUR_DROPBOX_APP_KEY";
_drop_secret = "YOUR_DROPBOX_APP_SECRET";
_noti = new NotificationWrapper();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
/**
 * Posts notification 100 first, then works only if the internal sk.db exists; otherwise the
 * notification stays at "Dropbox Sync". The upload itself waits for the account-ready event.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
SQL _sql = null;
SQL.CursorWrapper _cursor = null;
ArchiverForB4A _archiver = null;
_noti.Initialize();
_noti.setIcon("ic_action_upload");
_noti.SetInfo(processBA,"S4A","Dropbox Sync",(Object)(anywheresoftware.b4a.keywords.Common.Null));
_noti.setSound(anywheresoftware.b4a.keywords.Common.False);
_noti.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_noti.setLight(anywheresoftware.b4a.keywords.Common.False);
_noti.Notify((int) (100));
try { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")) { 
_sql = new SQL();
_cursor = new SQL.CursorWrapper();
_sql.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
// Remember the time of the last sync in the settings table
_cursor.setObject(_sql.ExecQuery("SELECT * FROM einstellungen WHERE name='dropsynctime'"));
// With no row yet, a new row is inserted with a NULL id. Otherwise the first matching row's id is
// used for the update. The value stored is DateTime.getNow() in milliseconds, as a string.
if (_cursor.getRowCount()==0) { 
_sql.ExecNonQuery("INSERT INTO einstellungen VALUES (NULL,'dropsynctime','"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"')");
 }else {
_cursor.setPosition((int) (0));
_sql.ExecNonQuery("UPDATE einstellungen SET wert='"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"' WHERE id="+BA.NumberToString(_cursor.GetInt("id")));
 };
_cursor.Close();
_sql.Close();
anywheresoftware.b4a.keywords.Common.Log("file exists sk.db "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.File.LastModified(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db"))+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.File.LastModified(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")));
_archiver = new ArchiverForB4A();
// Copies from an earlier run are removed before fresh ones are written.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a.gz")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a.gz");
 };
// Copy the database to external storage and compress it for the upload
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a");
// The compressed output goes to the same external directory, where the account-ready handler looks
// for sk.s4a.gz.
_archiver.Gzip(processBA,anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal(),"sk.s4a",anywheresoftware.b4a.keywords.Common.File.getDirDefaultExternal());
// The "dropmanager" prefix routes the manager's callbacks to the _dropmanager_* subs in this
// class. AutoSync is turned on after the link is requested.
_dropbox.Initialize(_drop_key,_drop_secret,"dropmanager");
_dropbox.LinkAccount(processBA);
_dropbox.AutoSync = anywheresoftware.b4a.keywords.Common.True;
_noti.SetInfo(processBA,"S4A","Dropbox LinkAccount",(Object)(anywheresoftware.b4a.keywords.Common.Null));
 };
 } 
       catch (Exception e) {
			// The exception is recorded for LastException and shown in the notification; it is not
			// rethrown.
			processBA.setLastException(e);_noti.SetInfo(processBA,"S4A","Dropbox Sync Failure",(Object)(anywheresoftware.b4a.keywords.Common.Null));
 };
return "";
}
}
