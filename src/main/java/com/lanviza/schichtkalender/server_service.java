/*
 * Runs an HTTP server on port 7777 inside an Android foreground service, so that a browser can
 * read and edit the app's shift templates, view the shift sequence, download a copy of the
 * database, and browse, download, upload and delete files under external storage. onCreate builds
 * the process-wide BA once, registers this class's event methods and raises service_create, which
 * starts the server, shows the notification and opens sk.db if the file exists. Each request
 * reaches _server_handlerequest. It routes POST requests by their form parameters and other
 * requests by their path prefix to handlers that fill HTML templates from the assets. All handlers
 * share the static server, template cache, URL codec and database handle, so service_create must
 * have run before any request is served.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

public class server_service extends  android.app.Service{
	/**
	 * Turns any broadcast it receives into a start of the service, so the service's start handling
	 * sees the broadcast too.
	 */
	public static class server_service_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context, server_service.class);
			// The broadcast is attached only when it exists; without the extra, handleStart falls
			// back to the intent that started the service.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			context.startService(in);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; _service_create and _service_destroy reach the
     * ServiceHelper through it, so they only work while an instance is alive.
     */
    static server_service mostCurrent;
	/**
	 * Created by the first onCreate in the process and never cleared, so a service that is
	 * destroyed and created again reuses it and skips the one-time setup.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return server_service.class;
	}

	@Override
	public void onCreate() {
        mostCurrent = this;
        // Only the first creation in a process runs this block: process globals are initialised
        // through main's initializeProcessGlobals, found by reflection, and any failure there is
        // rethrown unchecked and aborts the creation.
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.server_service");
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
            }
            // Registers this class's event methods by lower-case name; handleStart looks up
            // "service_start" in this table, so this must happen before any start.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // Each service instance gets its own helper; StartForeground and StopForeground go through
        // it via mostCurrent.
        _service = new ServiceHelper(this);
        processBA.service = this;
        // Cleared here and set again at the end of onDestroy, marking the span in which the
        // service is running.
        processBA.setActivityPaused(false);
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.server_service", processBA, _service);
		}
        BA.LogInfo("** Service (server_service) Create **");
        // Lands in _service_create, which starts the HTTP server, puts the service in the
        // foreground and opens the database.
        processBA.raiseEvent(null, "service_create");
    }
        @Override
	public void onStart(android.content.Intent intent, int startId) {
		handleStart(intent);
    }
    @Override
    public int onStartCommand(android.content.Intent intent, int flags, int startId) {
    	handleStart(intent);
        // Not sticky: if the system kills the service, it is not recreated until a new start
        // request arrives.
        return android.app.Service.START_NOT_STICKY;
    }
    /**
     * Logs the start and raises service_start if that handler exists; when the handler takes a
     * parameter, it gets a wrapper around the forwarded broadcast if there is one, else around the
     * starting intent, and a null intent leaves the wrapper empty.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (server_service) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			// the intent forwarded by the broadcast receiver takes precedence over the starting intent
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
        BA.LogInfo("** Service (server_service) Destroy **");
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
public httputils _httputils = null;
public httputils2service _httputils2service = null;
/**
 * Constructed in _process_globals, initialised and started in _service_create, stopped in
 * _service_destroy.
 */
public static anywheresoftware.b4a.objects.HttpServer _server = null;
/**
 * Cache from asset file name to template text, shared by all handlers; _service_create initialises
 * it, and _gettemplate fails on an uninitialised map.
 */
public static anywheresoftware.b4a.objects.collections.Map _templates = null;
public static anywheresoftware.b4a.objects.StringUtils _su = null;
/**
 * Listening port, set to 7777 in _process_globals and used once by _server.Start.
 */
public static int _port = 0;
public static String _greeting = "";
/**
 * Opened in _service_create only if sk.db exists in the internal folder at that moment; the page
 * handlers test IsInitialized before querying.
 */
public static anywheresoftware.b4a.sql.SQL _sql1 = null;
/**
 * Undoes _encodepath with the same UTF-8 charset; every handler that reads a path from its URI
 * decodes it here, so links built elsewhere must be encoded with _encodepath.
 */
public static String  _decodepath(String _path) throws Exception{
return _su.DecodeUrl(_path,"UTF8");
}
/**
 * Encodes the whole path as a single URL component; the handlers decode it after stripping their
 * route prefix.
 */
public static String  _encodepath(String _path) throws Exception{
return _su.EncodeUrl(_path,"UTF8");
}
// doubles single quotes so the value stays inside its SQL string literal
private static String  _escapesql(String _value) {
// Null comes back as null, and string concatenation then writes it into the statement as the text
// null. Example: it's becomes it''s.
if (_value == null) {
return null;}
return _value.replace("'","''");
}
// replaces the characters that HTML reads as markup, so that names and values show as text
private static String  _escapehtml(String _value) {
if (_value == null) {
return null;}
// The ampersand is replaced first so the entities added afterwards are not escaped a second time.
// Example: <b> becomes &lt;b&gt;.
return _value.replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;");
}
// the explorer shows external storage only; a path that leads out of it is refused
private static boolean  _insideroot(String _path) throws java.io.IOException{
// Both sides are canonical, so symbolic links and ".." segments are resolved before the
// comparison.
String _root = new java.io.File(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()).getCanonicalPath();
// The path is resolved against "/", so a path without a leading slash, such as the ones the
// explorer builds, is treated as absolute.
String _full = new java.io.File("/",_path).getCanonicalPath();
// Equal to the root, or below it with a separator. With root /storage/emulated/0, the path
// storage/emulated/0/../../data resolves to /storage/data and is refused, and /storage/emulated/01
// fails the "/" check. A failing canonicalisation throws, and the router answers with status 500.
return _full.equals(_root) || _full.startsWith(_root+"/");
}
/**
 * On a miss the asset is read and stored; later calls return the stored text for the life of the
 * process. A missing asset throws before anything is cached.
 */
public static String  _gettemplate(String _filename) throws Exception{
String _s = "";
// templates are read from the assets once and cached
if (_templates.ContainsKey((Object)(_filename))) { 
_s = BA.ObjectToString(_templates.Get((Object)(_filename)));
 }else {
_s = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_filename);
_templates.Put((Object)(_filename),(Object)(_s));
 };
return _s;
}
/**
 * Takes the target path from the URI after "/delete/", deletes the file only when it exists and
 * resolves inside external storage, and in every case redirects to the listing of the containing
 * folder.
 */
public static String  _handledelete(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
String[] _ss = null;
String _cur = "";
String _datei = "";
_cur = _decodepath(_req.getRequestURI().substring("/delete/".length()));
anywheresoftware.b4a.keywords.Common.Log("cur="+_cur);
anywheresoftware.b4a.keywords.Common.Log("löschen... "+_decodepath(_req.getRequestURI().substring((int) (1)))+" löschen");
if (anywheresoftware.b4a.keywords.Common.File.Exists("",_cur) && _insideroot(_cur)) { 
anywheresoftware.b4a.keywords.Common.Log("datei "+_cur+" gelöscht");
anywheresoftware.b4a.keywords.Common.File.Delete("",_cur);
 };
// strip the file name to redirect to the containing folder
_ss = anywheresoftware.b4a.keywords.Common.Regex.Split("/",_cur);
_datei = _ss[(int) (_ss.length-1)];
_cur = _cur.substring(0,_cur.length()-_datei.length());
anywheresoftware.b4a.keywords.Common.Log("datei="+_datei);
anywheresoftware.b4a.keywords.Common.Log("SS="+BA.ObjectToString(_ss));
_resp.SendRedirect("/list/"+_encodepath(_cur));
_handlelist(_req,_resp);
return "";
}
/**
 * Fills the edit form for the template whose id arrives in the POST field edit_schichtvorlage.
 * When the database is closed or no row matches, the row placeholders stay in the page, and
 * $Schichtenvorlagen$ is replaced with the empty builder.
 */
public static String  _handleeditschichtvorlage(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
String _s = "";
String _edit_schichtvorlage = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String[] _split = null;
_s = _gettemplate("tmp_edit_schichtvorlage.html");
_s = _s.replace("$TIME$",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_edit_schichtvorlage = _req.GetParameter("edit_schichtvorlage");
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb1.Initialize();
if (_sql1.IsInitialized()) { 
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The id is compared as a quoted text literal, with quotes doubled by _escapesql.
_c1.setObject(_sql1.ExecQuery("SELECT * FROM schichtenvorlage WHERE id='"+_escapesql(_edit_schichtvorlage)+"'"));
if (_c1.getRowCount()>0) { 
_c1.setPosition((int) (0));
_s = _s.replace("$id$",_c1.GetString("id"));
_s = _s.replace("$bezeichnung$",_escapehtml(_c1.GetString("bezeichnung")));
_s = _s.replace("$ort$",_escapehtml(_c1.GetString("ort")));
_s = _s.replace("$hinweis$",_escapehtml(_c1.GetString("hinweis")));
_s = _s.replace("$a1$",_escapehtml(_c1.GetString("a1")));
_s = _s.replace("$e1$",_escapehtml(_c1.GetString("e1")));
_s = _s.replace("$d1$",_escapehtml(_c1.GetString("d1")));
// each z column holds two space separated values; placeholders not filled fall back to "*" and ""
_split = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_c1.GetString("z1"));
anywheresoftware.b4a.keywords.Common.Log(BA.NumberToString(_split.length)+" "+_c1.GetString("z1"));
// Example: z1 holding "08:00 12" splits into two parts, so $z1$ becomes 08:00 and $z11$ becomes
// 12. A value like "08:00  12", with two spaces, splits into three parts and fills neither
// placeholder.
if (_split.length==2) { 
_s = _s.replace("$z1$",_escapehtml(_split[(int) (0)]));};
if (_split.length==2) { 
_s = _s.replace("$z11$",_escapehtml(_split[(int) (1)]));};
// These fallbacks come after the conditional replacements, so they only hit placeholders that are
// still present; swapping the order would always show "*" and "".
_s = _s.replace("$z1$","*");
_s = _s.replace("$z11$","");
// Days 2 to 7 repeat the same pattern, with the z columns paired with placeholders z12 to z17.
_s = _s.replace("$a2$",_escapehtml(_c1.GetString("a2")));
_s = _s.replace("$e2$",_escapehtml(_c1.GetString("e2")));
_s = _s.replace("$d2$",_escapehtml(_c1.GetString("d2")));
_split = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_c1.GetString("z2"));
if (_split.length==2) { 
_s = _s.replace("$z2$",_escapehtml(_split[(int) (0)]));};
if (_split.length==2) { 
_s = _s.replace("$z12$",_escapehtml(_split[(int) (1)]));};
_s = _s.replace("$z2$","*");
_s = _s.replace("$z12$","");
_s = _s.replace("$a3$",_escapehtml(_c1.GetString("a3")));
_s = _s.replace("$e3$",_escapehtml(_c1.GetString("e3")));
_s = _s.replace("$d3$",_escapehtml(_c1.GetString("d3")));
_split = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_c1.GetString("z3"));
if (_split.length==2) { 
_s = _s.replace("$z3$",_escapehtml(_split[(int) (0)]));};
if (_split.length==2) { 
_s = _s.replace("$z13$",_escapehtml(_split[(int) (1)]));};
_s = _s.replace("$z3$","*");
_s = _s.replace("$z13$","");
_s = _s.replace("$a4$",_escapehtml(_c1.GetString("a4")));
_s = _s.replace("$e4$",_escapehtml(_c1.GetString("e4")));
_s = _s.replace("$d4$",_escapehtml(_c1.GetString("d4")));
_split = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_c1.GetString("z4"));
if (_split.length==2) { 
_s = _s.replace("$z4$",_escapehtml(_split[(int) (0)]));};
if (_split.length==2) { 
_s = _s.replace("$z14$",_escapehtml(_split[(int) (1)]));};
_s = _s.replace("$z4$","*");
_s = _s.replace("$z14$","");
_s = _s.replace("$a5$",_escapehtml(_c1.GetString("a5")));
_s = _s.replace("$e5$",_escapehtml(_c1.GetString("e5")));
_s = _s.replace("$d5$",_escapehtml(_c1.GetString("d5")));
_split = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_c1.GetString("z5"));
if (_split.length==2) { 
_s = _s.replace("$z5$",_escapehtml(_split[(int) (0)]));};
if (_split.length==2) { 
_s = _s.replace("$z15$",_escapehtml(_split[(int) (1)]));};
_s = _s.replace("$z5$","*");
_s = _s.replace("$z15$","");
_s = _s.replace("$a6$",_escapehtml(_c1.GetString("a6")));
_s = _s.replace("$e6$",_escapehtml(_c1.GetString("e6")));
_s = _s.replace("$d6$",_escapehtml(_c1.GetString("d6")));
_split = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_c1.GetString("z6"));
if (_split.length==2) { 
_s = _s.replace("$z6$",_escapehtml(_split[(int) (0)]));};
if (_split.length==2) { 
_s = _s.replace("$z16$",_escapehtml(_split[(int) (1)]));};
_s = _s.replace("$z6$","*");
_s = _s.replace("$z16$","");
_s = _s.replace("$a7$",_escapehtml(_c1.GetString("a7")));
_s = _s.replace("$e7$",_escapehtml(_c1.GetString("e7")));
_s = _s.replace("$d7$",_escapehtml(_c1.GetString("d7")));
_split = anywheresoftware.b4a.keywords.Common.Regex.Split(" ",_c1.GetString("z7"));
if (_split.length==2) { 
_s = _s.replace("$z7$",_escapehtml(_split[(int) (0)]));};
if (_split.length==2) { 
_s = _s.replace("$z17$",_escapehtml(_split[(int) (1)]));};
_s = _s.replace("$z7$","*");
_s = _s.replace("$z17$","");
 };
// Closed inside the database branch, whether or not a row was found.
_c1.Close();
 };
_s = _s.replace("$Schichtenvorlagen$",BA.ObjectToString(_sb1));
// umlauts are sent as HTML entities
_s = _s.replace("ä","&auml;").replace("Ä","&Auml;").replace("ö","&ouml;");
_s = _s.replace("Ö","&Ouml;").replace("ü","&uuml;").replace("Ü","&Uuml;");
_resp.SetContentType("text/html");
_resp.SendString(_s);
return "";
}
/**
 * Builds the file explorer page for the folder after "/list/". An empty path means the external
 * storage root without its leading slash; for example /storage/emulated/0 becomes
 * storage/emulated/0. The page lists subfolders first, then files with download and delete links.
 */
public static String  _handlelist(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
String _path = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _files = null;
anywheresoftware.b4a.objects.collections.List _dirs = null;
int _i = 0;
String _dir = "";
String _f = "";
String _s = "";
_path = _decodepath(_req.getRequestURI().substring("/list/".length()));
if ((_path).equals("")) { 
_path = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal().substring((int) (1));};
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+" - "+_path);
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("<ul>Dateien in ").Append(_escapehtml(_path)).Append(":</b><br/>");
_l = new anywheresoftware.b4a.objects.collections.List();
_files = new anywheresoftware.b4a.objects.collections.List();
_dirs = new anywheresoftware.b4a.objects.collections.List();
_files.Initialize();
_dirs.Initialize();
_l = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
// The folder is listed first and checked against the root afterwards; a folder that cannot be
// listed and one outside external storage both get the same refusal.
if (_l.IsInitialized()==anywheresoftware.b4a.keywords.Common.False || _insideroot(_path)==anywheresoftware.b4a.keywords.Common.False) { 
_resp.SendString("Kein Zugriff möglich.");
return "";
 }else {
{
final int step = 1;
// With an empty folder the limit is -1 and the loop body never runs.
final int limit = (int) (_l.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_dir = BA.ObjectToString(_l.Get(_i));
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_path,_dir)) { 
_dirs.Add((Object)(_dir));
 }else {
_files.Add((Object)(_dir));
 };
 }
};
// ".." is always offered, even at the root. Following it from storage/emulated/0 leads to
// /storage/emulated, which _insideroot refuses.
_dirs.Add((Object)("..") );
// Ascending and case-insensitive; "." sorts before letters and digits, so ".." usually comes
// first.
_dirs.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
_files.SortCaseInsensitive(anywheresoftware.b4a.keywords.Common.True);
{
final int step = 1;
final int limit = (int) (_dirs.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_dir = BA.ObjectToString(_dirs.Get(_i));
// Folder links end in "/"; the trailing slash survives decoding, and canonicalisation in
// _insideroot drops it.
_sb.Append("<li>").Append("<a href='/list/").Append(_encodepath(anywheresoftware.b4a.keywords.Common.File.Combine(_path,_dir))).Append("/'>").Append(_escapehtml(_dir)).Append("</a></li>");
 }
};
{
final int step = 1;
final int limit = (int) (_files.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_f = BA.ObjectToString(_files.Get(_i));
// Download and delete links both carry the full encoded path, which the /download/ and /delete/
// routes decode and check against the root.
_sb.Append("<li>").Append(_escapehtml(_f)).Append(" (").Append("<a href='/download/").Append(_encodepath(anywheresoftware.b4a.keywords.Common.File.Combine(_path,_f))).Append("'>Zeigen</a>");
_sb.Append(" / ").Append("<a href='/delete/").Append(_encodepath(anywheresoftware.b4a.keywords.Common.File.Combine(_path,_f))).Append("'>Löschen</a> )");
_sb.Append("</li>");
 }
};
_sb.Append("</ul>");
_s = _gettemplate("list_template.html");
// The upload form posts to /upload/ plus the current folder, which is where _handleupload takes
// its target from.
_s = _s.replace("$UPLOADACTION$","/upload/"+_encodepath(_path));
_s = _s.replace("$LIST$",BA.ObjectToString(_sb));
_resp.SetContentType("text/html");
_resp.SendString(_s);
};
return "";
}
/**
 * Renders the start page. Every call overwrites sk.sqlite in external storage with a fresh copy of
 * the internal sk.db, then links to that copy through the /download/ route and adds the device's
 * model, SDK level, product and manufacturer.
 */
public static String  _handlemainpage(anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
String _s = "";
anywheresoftware.b4a.phone.Phone _p = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
_s = _gettemplate("tmp_start.html");
_s = _s.replace("$TIME$",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
// copy the database to external storage so it can be downloaded
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"sk.sqlite");
// The link path starts with "/", so the /download/ route receives an absolute path under the
// external root.
_s = _s.replace("$datenbank$","<a href='/download/"+_encodepath(anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/","sk.sqlite"))+"' class='button'>Datenbank sichern</a>");
_p = new anywheresoftware.b4a.phone.Phone();
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
_sb.Append("Modell: ").Append(_p.getModel()).Append("<br/>");
_sb.Append("SDK: ").Append(BA.NumberToString(_p.getSdkVersion())).Append("<br/>");
_sb.Append("Produkt: ").Append(_p.getProduct()).Append("<br/>");
_sb.Append("Hersteller: ").Append(_p.getManufacturer()).Append("<br/>");
_s = _s.replace("$OTHERINFORMATION$",BA.ObjectToString(_sb));
_resp.SetContentType("text/html");
_resp.SendString(_s);
return "";
}
/**
 * Renders every shift template as a table row, ordered by bezeichnung, with one column per weekday
 * showing its a, e and d values. Each row has a small form that posts the row's id back to the
 * server, where the router opens the edit form for it.
 */
public static String  _handleschichten(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
String _s = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
_s = _gettemplate("tmp_schichten.html");
_s = _s.replace("$TIME$",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb1.Initialize();
if (_sql1.IsInitialized()) { 
_sb1.Append("<h3>Schichtvorlagen</h3>");
_sb1.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb1.Append("<table>");
_sb1.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb1.Append("<tr>");
_sb1.Append("<th>id</th><th>Bezeichnung</th><th>Ort</th><th>Hinweis</th>");
_sb1.Append("<th>Mo</th><th>Di</th><th>Mi</th><th>Do</th>");
_sb1.Append("<th>Fr</th><th>Sa</th><th>So</th><th>Edit</th>");
_sb1.Append("</tr>");
_sb1.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1.setObject(_sql1.ExecQuery("SELECT * FROM schichtenvorlage ORDER BY bezeichnung"));
{
final int step = 1;
final int limit = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_c1.setPosition(_i);
_sb1.Append("<tr>");
_sb1.Append("<th>"+_c1.GetString("id")+"</th>");
_sb1.Append("<th>"+_escapehtml(_c1.GetString("bezeichnung"))+" </th>");
// The two tests exclude each other, so an empty ort or hinweis appears as "*" instead of an empty
// cell.
if (_c1.GetString("ort").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_sb1.Append("<th>"+_escapehtml(_c1.GetString("ort"))+"</th>");};
if (_c1.GetString("ort").equals("")) { 
_sb1.Append("<th>*</th>");};
if (_c1.GetString("hinweis").equals("")==anywheresoftware.b4a.keywords.Common.False) { 
_sb1.Append("<th>"+_escapehtml(_c1.GetString("hinweis"))+"</th>");};
if (_c1.GetString("hinweis").equals("")) { 
_sb1.Append("<th>*</th>");};
// columns Mo..Sa are stored as 2..7, Sunday as 1
_sb1.Append("<th>"+_escapehtml(_c1.GetString("a2"))+"<br>"+_escapehtml(_c1.GetString("e2"))+"<br>("+_escapehtml(_c1.GetString("d2"))+")</th>");
_sb1.Append("<th>"+_escapehtml(_c1.GetString("a3"))+"<br>"+_escapehtml(_c1.GetString("e3"))+"<br>("+_escapehtml(_c1.GetString("d3"))+")</th>");
_sb1.Append("<th>"+_escapehtml(_c1.GetString("a4"))+"<br>"+_escapehtml(_c1.GetString("e4"))+"<br>("+_escapehtml(_c1.GetString("d4"))+")</th>");
_sb1.Append("<th>"+_escapehtml(_c1.GetString("a5"))+"<br>"+_escapehtml(_c1.GetString("e5"))+"<br>("+_escapehtml(_c1.GetString("d5"))+")</th>");
_sb1.Append("<th>"+_escapehtml(_c1.GetString("a6"))+"<br>"+_escapehtml(_c1.GetString("e6"))+"<br>("+_escapehtml(_c1.GetString("d6"))+")</th>");
_sb1.Append("<th>"+_escapehtml(_c1.GetString("a7"))+"<br>"+_escapehtml(_c1.GetString("e7"))+"<br>("+_escapehtml(_c1.GetString("d7"))+")</th>");
_sb1.Append("<th>"+_escapehtml(_c1.GetString("a1"))+"<br>"+_escapehtml(_c1.GetString("e1"))+"<br>("+_escapehtml(_c1.GetString("d1"))+")</th>");
_sb1.Append("<th>");
_sb1.Append("<form method='POST' enctype='multipart/form-data' action=''>");
// The hidden field is the edit_schichtvorlage parameter the router checks, and the empty action
// posts it back to the current URL.
_sb1.Append("<input Type='hidden' name='edit_schichtvorlage' value='"+_c1.GetString("id")+"'>");
_sb1.Append("<input id='input2' Type='submit' value='Edit'> </form>");
_sb1.Append(" </th>");
_sb1.Append("</tr>");
_sb1.Append(anywheresoftware.b4a.keywords.Common.CRLF);
 }
};
_sb1.Append("</table>");
_c1.Close();
 }else {
_sb1.Append("<h3>Keine Datenbank<h3/>");
 };
_s = _s.replace("$Schichtenvorlagen$",BA.ObjectToString(_sb1));
_s = _s.replace("ä","&auml;").replace("Ä","&Auml;").replace("ö","&ouml;");
_s = _s.replace("Ö","&Ouml;").replace("ü","&uuml;").replace("Ü","&Uuml;");
_resp.SetContentType("text/html");
_resp.SendString(_s);
return "";
}
/**
 * Lists the folgeplan rows. The day column is the row index counted from 0, not a stored value,
 * and with no ORDER BY the rows come in the order SQLite returns them.
 */
public static String  _handleschichtfolge(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
String _s = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb1 = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
int _i = 0;
_s = _gettemplate("tmp_schichtfolge.html");
_s = _s.replace("$TIME$",anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_sb1 = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb1.Initialize();
if (_sql1.IsInitialized()) { 
_sb1.Append("<h3>SchichtFolge</h3>");
_sb1.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb1.Append("<table>");
_sb1.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_sb1.Append("<tr>");
_sb1.Append("<th>Tag</th><th>Schicht</th>");
_sb1.Append("</tr>");
_sb1.Append(anywheresoftware.b4a.keywords.Common.CRLF);
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_c1.setObject(_sql1.ExecQuery("SELECT * FROM folgeplan"));
{
final int step = 1;
final int limit = (int) (_c1.getRowCount()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_c1.setPosition(_i);
_sb1.Append("<tr>");
_sb1.Append("<th>"+BA.NumberToString(_i)+"</th>");
_sb1.Append("<th>"+_c1.GetString("schicht")+" </th>");
 }
};
_sb1.Append("</table>");
_c1.Close();
 }else {
_sb1.Append("<h3>Keine Datenbank<h3/>");
 };
_s = _s.replace("$Schichtfolge$",BA.ObjectToString(_sb1));
_s = _s.replace("ä","&auml;").replace("Ä","&Auml;").replace("ö","&ouml;");
_s = _s.replace("Ö","&Ouml;").replace("ü","&uuml;").replace("Ü","&Uuml;");
_resp.SetContentType("text/html");
_resp.SendString(_s);
return "";
}
/**
 * Stores an uploaded file in the folder named after "/upload/", under the name given in the upfile
 * parameter, and then redirects to that folder's listing.
 */
public static String  _handleupload(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
String _path = "";
String _tempfilepath = "";
_path = _decodepath(_req.getRequestURI().substring("/upload/".length()));
_tempfilepath = _req.GetUploadedFile("upfile");
// The destination, not just the folder, is checked. Example: folder storage/emulated/0/Download
// and upfile a.txt are checked as /storage/emulated/0/Download/a.txt.
if (_insideroot(anywheresoftware.b4a.keywords.Common.File.Combine(_path,_req.GetParameter("upfile")))==anywheresoftware.b4a.keywords.Common.False) { 
_resp.SendString("Kein Zugriff möglich.");
return "";
 };
// move the uploaded file from the server's temp folder to the target folder
anywheresoftware.b4a.keywords.Common.File.Copy(_server.TempFolder,_tempfilepath,_path,_req.GetParameter("upfile"));
// Removed only after the copy has succeeded, because a failed copy throws first.
anywheresoftware.b4a.keywords.Common.File.Delete(_server.TempFolder,_tempfilepath);
_resp.SendRedirect("/list/"+_encodepath(_path));
anywheresoftware.b4a.keywords.Common.Log("datei "+_tempfilepath+" upload");
return "";
}
/**
 * Sets the process-wide defaults; the server, map and database objects are only constructed here,
 * and _service_create initialises them before any request.
 */
public static String  _process_globals() throws Exception{
_server = new anywheresoftware.b4a.objects.HttpServer();
_templates = new anywheresoftware.b4a.objects.collections.Map();
_su = new anywheresoftware.b4a.objects.StringUtils();
_port = (int) (7777);
_greeting = "";
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Entry point for every HTTP request. Any exception from a handler is caught here and answered
 * with status 500 and the exception text.
 */
public static String  _server_handlerequest(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
try { 
anywheresoftware.b4a.keywords.Common.Log("Client: "+_req.getRemoteAddress());
anywheresoftware.b4a.keywords.Common.Log(_req.getRequestURI());
// The first matching parameter wins, tested in this order. For example, a post with both
// report=schichtvorlage and seite=start shows the template table, and a post matching none of them
// gets no body.
if ((_req.getMethod()).equals("POST")) {
// form posts select the action by their parameters
anywheresoftware.b4a.keywords.Common.Log("post");
// The month and week buttons run subs in main by name, then redraw the start page.
if ((_req.GetParameter("btn")).equals("monat")) {
anywheresoftware.b4a.keywords.Common.CallSubNew(server_service.processBA,main.getObject(),"btn_monat_Click");
_handlemainpage(_resp);
 }else if((_req.GetParameter("btn")).equals("woche")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(server_service.processBA,main.getObject(),"btn_woche_Click");
_handlemainpage(_resp);
 }else if((_req.GetParameter("report")).equals("schichtvorlage")) { 
_handleschichten(_req,_resp);
 }else if((_req.GetParameter("report")).equals("schichtfolge")) { 
_handleschichtfolge(_req,_resp);
 }else if((_req.GetParameter("seite")).equals("start")) { 
_handlemainpage(_resp);
 }else if((_req.GetParameter("seite")).equals("explorer")) { 
_handlelist(_req,_resp);
 }else if((_req.GetParameter("edit_schichtvorlage")).equals("") == false) { 
_handleeditschichtvorlage(_req,_resp);
 }else if((_req.GetParameter("update")).equals("schichtvorlage")) { 
anywheresoftware.b4a.keywords.Common.Log("update schichtvorlage");
_update_schichtvorlage(_req,_resp);
_handleschichten(_req,_resp);
 }else if((_req.GetParameter("send")).equals("database")) { 
anywheresoftware.b4a.keywords.Common.Log("send database");
// Sends a fresh copy of the database directly, instead of linking to it as the start page does.
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"sk.sqlite");
_resp.SetContentType("text/plain");
_resp.SendFile(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"sk.sqlite");
 }else if((_req.GetParameter("screen")).equals("screen")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(server_service.processBA,main.getObject(),"screenshot");
_handlemainpage(_resp);
 }else if((_req.GetParameter("screen")).equals("zip")) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(server_service.processBA,main.getObject(),"screenshot_zip");
_handlemainpage(_resp);
 }else if((_req.GetParameter("file")).equals("upload")) { 
anywheresoftware.b4a.keywords.Common.Log("file upload");
_handleupload(_req,_resp);
 };
 }else {
// other requests are routed by their path; unknown paths are served from the assets
switch (BA.switchObjectToInt(true,(_req.getRequestURI()).equals("/"),(_req.getRequestURI()).startsWith("/list/"),(_req.getRequestURI()).startsWith("/delete/"),(_req.getRequestURI()).startsWith("/download/"),(_req.getRequestURI()).startsWith("/upload/"))) {
case 0: {
_handlemainpage(_resp);
 break; }
case 1: {
_handlelist(_req,_resp);
 break; }
case 2: {
anywheresoftware.b4a.keywords.Common.Log("delete");
_handledelete(_req,_resp);
 break; }
case 3: {
// The path after "/download/" is decoded, checked against the root, and then sent; anything
// outside external storage gets the refusal text.
if (_insideroot(_decodepath(_req.getRequestURI().substring("/download/".length())))) { 
_setcontenttype(_req.getRequestURI(),_resp);
_resp.SendFile("",_decodepath(_req.getRequestURI().substring("/download/".length())));
 }else {
_resp.SendString("Kein Zugriff möglich.");
 };
 break; }
case 4: {
_handleupload(_req,_resp);
 break; }
default: {
_setcontenttype(_req.getRequestURI(),_resp);
// Dropping the leading "/" turns the URI into an asset name, so /img/a.png is served from the
// asset img/a.png.
_resp.SendFile(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_decodepath(_req.getRequestURI().substring((int) (1))));
 break; }
}
;
 };
 } 
       catch (Exception e) {
			// The exception is stored so LastException can return it for both the log and the
			// response text.
			processBA.setLastException(e);_resp.setStatus(500);
anywheresoftware.b4a.keywords.Common.Log("Error serving request: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(server_service.processBA)));
_resp.SendString("Error serving request: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(server_service.processBA)));
 };
return "";
}
/**
 * Initialises the server with event prefix Server and starts it, prepares the template cache, puts
 * the service in the foreground and opens the database. Any failure shows a toast and skips the
 * remaining steps; if Start throws, the cache and database stay uninitialised.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
try { 
_server.Initialize(processBA,"Server");
_server.Start(_port);
_templates.Initialize();
// keep the service in the foreground while the server runs
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_n.Initialize();
_n.setIcon("icon");
_n.setLight(anywheresoftware.b4a.keywords.Common.False);
_n.setSound(anywheresoftware.b4a.keywords.Common.False);
_n.setVibrate(anywheresoftware.b4a.keywords.Common.False);
_n.SetInfo(processBA,"HTTP-Server aktiv...","",main.getObject());
// Notification id 1 is the same id that _service_destroy passes to StopForeground.
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n.getObject()));
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db")) { 
// Runs only when sk.db already exists, so the create flag never creates a new file here.
_sql1.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"sk.db",anywheresoftware.b4a.keywords.Common.True);
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.ToastMessageShow("Fehler beim starten des HTTP-Servers",Common.True);
anywheresoftware.b4a.keywords.Common.Log(anywheresoftware.b4a.keywords.Common.LastException(server_service.processBA).getMessage());
 };
return "";
}
/**
 * Stops the listener and drops the foreground state; it relies on mostCurrent, which onDestroy
 * clears only after this event.
 */
public static String  _service_destroy() throws Exception{
_server.Stop();
mostCurrent._service.StopForeground((int) (1));
return "";
}
/**
 * Nothing happens on a start, so starting the running service again only logs.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Sets the response type from the last extension in the raw URI; when the name has no dot, no type
 * is set at all. Example: /download/a.JPG yields jpg and image/jpeg. /x.d/file yields "d/file",
 * because the pattern also accepts slashes, and so application/octet-stream.
 */
public static String  _setcontenttype(String _filename,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
String _extension = "";
String _mimetype = "";
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _matcher = null;
_extension = "";
_mimetype = "";
_matcher = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// the content type is derived from the file extension
_matcher = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\.([^\\.]*)$",_filename);
if (_matcher.Find()) { 
_extension = _matcher.Group((int) (1)).toLowerCase();
switch (BA.switchObjectToInt(_extension,"html","htm","js","gif","png","jpeg","jpg","css","xml","ico","txt")) {
case 0: case 1: {
_mimetype = "text/html";
break; }
case 2: {
_mimetype = "text/javascript";
break; }
case 3: case 4: {
// gif and png map to image/gif and image/png.
_mimetype = "image/"+_extension;
break; }
case 5: case 6: {
_mimetype = "image/jpeg";
break; }
case 7: case 8: {
// css and xml map to text/css and text/xml.
_mimetype = "text/"+_extension;
break; }
case 9: {
_mimetype = "image/vnd.microsoft.icon";
break; }
case 10: {
_mimetype = "text/plain";
break; }
default: {
_mimetype = "application/octet-stream";
 break; }
}
;
_resp.SetContentType(_mimetype);
anywheresoftware.b4a.keywords.Common.Log("rsponse="+_mimetype);
 };
return "";
}
/**
 * Overwrites all fields of the template whose id is posted, but only if a row with that id exists;
 * otherwise it just closes the empty cursor. The WHERE clause uses the id as read back from that
 * row.
 */
public static String  _update_schichtvorlage(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _resp) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _c1 = null;
String _id = "";
String _updateschichten = "";
_c1 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_id = _req.GetParameter("id");
_c1.setObject(_sql1.ExecQuery("SELECT * FROM schichtenvorlage WHERE id='"+_escapesql(_id)+"'"));
if (_c1.getRowCount()>0) { 
_c1.setPosition((int) (0));
_id = _c1.GetString("id");
_updateschichten = "UPDATE schichtenvorlage SET ";
_updateschichten = _updateschichten+"bezeichnung='"+_escapesql(_req.GetParameter("bezeichnung"))+"',";
_updateschichten = _updateschichten+"hinweis='"+_escapesql(_req.GetParameter("hinweis"))+"',";
_updateschichten = _updateschichten+"ort='"+_escapesql(_req.GetParameter("ort"))+"',";
_updateschichten = _updateschichten+"a1='"+_escapesql(_req.GetParameter("a1"))+"',";
_updateschichten = _updateschichten+"a2='"+_escapesql(_req.GetParameter("a2"))+"',";
_updateschichten = _updateschichten+"a3='"+_escapesql(_req.GetParameter("a3"))+"',";
_updateschichten = _updateschichten+"a4='"+_escapesql(_req.GetParameter("a4"))+"',";
_updateschichten = _updateschichten+"a5='"+_escapesql(_req.GetParameter("a5"))+"',";
_updateschichten = _updateschichten+"a6='"+_escapesql(_req.GetParameter("a6"))+"',";
_updateschichten = _updateschichten+"a7='"+_escapesql(_req.GetParameter("a7"))+"',";
_updateschichten = _updateschichten+"e1='"+_escapesql(_req.GetParameter("e1"))+"',";
_updateschichten = _updateschichten+"e2='"+_escapesql(_req.GetParameter("e2"))+"',";
_updateschichten = _updateschichten+"e3='"+_escapesql(_req.GetParameter("e3"))+"',";
_updateschichten = _updateschichten+"e4='"+_escapesql(_req.GetParameter("e4"))+"',";
_updateschichten = _updateschichten+"e5='"+_escapesql(_req.GetParameter("e5"))+"',";
_updateschichten = _updateschichten+"e6='"+_escapesql(_req.GetParameter("e6"))+"',";
_updateschichten = _updateschichten+"e7='"+_escapesql(_req.GetParameter("e7"))+"',";
_updateschichten = _updateschichten+"d1='"+_escapesql(_req.GetParameter("d1"))+"',";
_updateschichten = _updateschichten+"d2='"+_escapesql(_req.GetParameter("d2"))+"',";
_updateschichten = _updateschichten+"d3='"+_escapesql(_req.GetParameter("d3"))+"',";
_updateschichten = _updateschichten+"d4='"+_escapesql(_req.GetParameter("d4"))+"',";
_updateschichten = _updateschichten+"d5='"+_escapesql(_req.GetParameter("d5"))+"',";
_updateschichten = _updateschichten+"d6='"+_escapesql(_req.GetParameter("d6"))+"',";
_updateschichten = _updateschichten+"d7='"+_escapesql(_req.GetParameter("d7"))+"',";
// each z column stores its two form fields joined by a space
_updateschichten = _updateschichten+"z1='"+_escapesql(_req.GetParameter("z1"))+" "+_escapesql(_req.GetParameter("z11"))+"',";
_updateschichten = _updateschichten+"z2='"+_escapesql(_req.GetParameter("z2"))+" "+_escapesql(_req.GetParameter("z12"))+"',";
_updateschichten = _updateschichten+"z3='"+_escapesql(_req.GetParameter("z3"))+" "+_escapesql(_req.GetParameter("z13"))+"',";
_updateschichten = _updateschichten+"z4='"+_escapesql(_req.GetParameter("z4"))+" "+_escapesql(_req.GetParameter("z14"))+"',";
_updateschichten = _updateschichten+"z5='"+_escapesql(_req.GetParameter("z5"))+" "+_escapesql(_req.GetParameter("z15"))+"',";
_updateschichten = _updateschichten+"z6='"+_escapesql(_req.GetParameter("z6"))+" "+_escapesql(_req.GetParameter("z16"))+"',";
_updateschichten = _updateschichten+"z7='"+_escapesql(_req.GetParameter("z7"))+" "+_escapesql(_req.GetParameter("z17"))+"'";
_updateschichten = _updateschichten+" WHERE id ="+_id;
_sql1.ExecNonQuery(_updateschichten);
anywheresoftware.b4a.keywords.Common.Log(_updateschichten);
 };
_c1.Close();
return "";
}
}
