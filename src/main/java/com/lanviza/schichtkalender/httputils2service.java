/*
 * Android service that runs HTTP jobs. submitjob hands a job's request to the shared
 * HttpClientWrapper together with the cache folder and the job's task id, and hc_done writes the
 * outcome into that job and calls its _complete. The lifecycle code builds processBA once per
 * process, runs the process globals through main by reflection, and turns onStart and
 * onStartCommand into service_start events. The nested receiver starts the service for any
 * broadcast it gets and passes that broadcast along inside the start intent.
 */
package com.lanviza.schichtkalender;

import android.app.Service;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Runs the requests of the httpjob instances that SubmitJob hands in.
 */
public class httputils2service extends Service {
	public static class httputils2service_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			android.content.Intent in = new android.content.Intent(context,
					httputils2service.class);
			// The received intent rides under b4a_internal_intent so that handleStart can unwrap
			// it and give service_start the original.
			if (intent != null)
			    in.putExtra("b4a_internal_intent", intent);
			context.startService(in);

		}

	}
    static httputils2service mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;

public static Class<?> getObject() {
		return httputils2service.class;
	}
	@Override
	 public void onCreate() {
		mostCurrent = this;
        // Guarded so that a service created again in the same process keeps the existing processBA
        // and its loaded subs.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.lanviza.schichtkalender", "com.lanviza.schichtkalender.httputils2service");
			try {
				// Finds main through the app's package name and calls its static
				// initializeProcessGlobals; any failure becomes a RuntimeException and stops
				// creation.
				Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper and processBA.service are set on every creation, even when processBA
        // already existed.
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.httputils2service", processBA, _service);
		}
		
        BA.LogInfo("** Service (httputils2service) Create **");
        processBA.raiseEvent(null, "service_create");
    }
    @Override
    public void onStart(Intent intent, int startId) {
        handleStart(intent);
    }
    
    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleStart(intent);
		// START_NOT_STICKY: if the process is killed, the system does not recreate the service
		// until something starts it again.
		return android.app.Service.START_NOT_STICKY;
	}
    
	private void handleStart(Intent intent) {
		BA.LogInfo("** Service (httputils2service) Start **");
		java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
		if (startEvent != null) {
			// The intent is passed only when service_start takes a parameter; an intent relayed by
			// the receiver is unwrapped, and a null intent leaves the wrapper uninitialized.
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
		// No binding is offered; the service is only started.
		return null;
	}
	@Override
	public void onDestroy() {
        BA.LogInfo("** Service (httputils2service) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // Cleared after service_destroy runs, so nothing keeps pointing at the destroyed instance.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
	}


public static String _tempfolder = "";
public static anywheresoftware.b4a.http.HttpClientWrapper _hc = null;
public static String  _process_globals() throws Exception{
// Set at process start, so the folder is known before any job is submitted.
_tempfolder = BA.applicationContext.getCacheDir().toString();
_hc = new anywheresoftware.b4a.http.HttpClientWrapper();
return "";
}
public static String  _service_create() throws Exception{
// The prefix hc makes the client's completion arrive in hc_done.
_hc.Initialize("hc");
return "";
}
/**
 * Runs the job's request off the main thread; the answer's body goes to _tempfolder/<taskid>.
 */
public static String  _submitjob(com.lanviza.schichtkalender.httpjob _job) throws Exception{
_hc.Execute(processBA,_job._getrequest(),_tempfolder,_job._taskid,(Object)(_job));
return "";
}
public static String  _hc_done(Object _tag,boolean _success,String _error) throws Exception{
// The tag is the job passed to Execute in submitjob, so the cast matches every job sent that way.
com.lanviza.schichtkalender.httpjob _job = (com.lanviza.schichtkalender.httpjob)(_tag);
_job._success = _success;
_job._errormessage = _error;
// resubmits while retries are left, else raises JobDone on the job's target
_job._complete((int) (0));
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
