/*
 * Describes one HTTP request job that is queued on the httputils2service service. A caller first
 * calls _initialize with a name and a target, may then set headers, _retries and
 * _retrieswaitseconds, and finally calls one download or post method. Each of these stores the
 * link, builds a GET or POST request in _req, copies _headers into it, stamps _timestamp and
 * queues SubmitJob with this job. _complete either resubmits after a wait or sends JobDone to the
 * target. The target then reads the response from the service's temp folder and calls _release.
 */
package com.lanviza.schichtkalender;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.http.HttpClientWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded once and shared by every job.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * The BA is built once per instance; in shell mode the method raises CREATE and returns
	 * without class_globals. Otherwise class_globals runs on every call, so calling _initialize
	 * again resets every field.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lanviza.schichtkalender.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
            if (BA.isShellModeRuntimeCheck(ba)) {
				ba.raiseEvent2(null, true, "CREATE", true, "com.lanviza.schichtkalender.httpjob", ba);
				return;
			}
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

		/**
		 * Dispatches no sub: it stores the sender and always returns SubNotFound.
		 */
		public Object callSub(String sub, Object sender, Object[] args) throws Exception {
			BA.senderHolder.set(sender);
			return BA.SubDelegator.SubNotFound;
				}
public Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _username = "";
public String _password = "";
public String _errormessage = "";
public Object _target = null;
public String _mlink = "";
public String _taskid = "";
public HttpClientWrapper.HttpUriRequestWrapper _req = null;
public String _requesttype = "";
public String _tag = "";
public Map _headers = null;
/**
 * _retries is how many resubmits are allowed after a failure, and _numberoffailures counts how
 * many have been used.
 */
public int _retries = 0;
public int _retrieswaitseconds = 0;
public int _numberoffailures = 0;
public long _timestamp = 0L;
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
_jobname = "";
_success = false;
_username = "";
_password = "";
_errormessage = "";
_target = new Object();
_mlink = "";
// The default response file name in the service's temp folder, used by _getinputstream, _getbitmap
// and _release.
_taskid = "temp.tmp";
_req = new HttpClientWrapper.HttpUriRequestWrapper();
_requesttype = "";
_tag = "";
_headers = new Map();
_retries = (int) (0);
_retrieswaitseconds = (int) (3);
_numberoffailures = (int) (0);
_timestamp = (long) (0);
return "";
}
/**
 * Must be called first. class_globals gives a fresh _headers map, which is initialized here, and
 * resets _retries to 0.
 */
public String  _initialize(BA _ba,String _jobname,Object _target) throws Exception{
innerInitialize(_ba);
this._jobname = _jobname;
this._target = _target;
_headers.Initialize();
_numberoffailures = (int) (0);
_timestamp = (long) (0);
return "";
}
public String  _download(String _link) throws Exception{
_mlink = _link;
_req.InitializeGet(_link);
_fillheader();
_timestamp = __c.DateTime.getNow();
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",(Object)(this));
return "";
}
/**
 * Expects an even-length array of name/value pairs. For example, link "u" with {"a","1","b","2"}
 * builds "u?a=1&b=2", with each name and value URL-encoded as UTF-8.
 */
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilderWrapper _sb = null;
anywheresoftware.b4a.objects.StringUtils _util = null;
int _i = 0;
_mlink = _link;
_sb = new StringBuilderWrapper();
_sb.Initialize();
_sb.Append(_link);
if (_parameters.length>0) { 
_sb.Append("?");};
_util = new anywheresoftware.b4a.objects.StringUtils();
// Parameters come in key/value pairs
{
final int step33 = (int) (+2);
final int limit33 = (int) (_parameters.length-1);
// _i takes the values 0, 2, 4 and so on, up to length-1; _i+1 is the value.
for (_i = (int) (0); (step33 > 0 && _i <= limit33) || (step33 < 0 && _i >= limit33); _i = ((int)(0 + _i + step33)) ) {
if (_i>0) { 
_sb.Append("&");};
_sb.Append(_util.EncodeUrl(_parameters[_i],"UTF8")).Append("=");
_sb.Append(_util.EncodeUrl(_parameters[(int) (_i+1)],"UTF8"));
 }
};
_req.InitializeGet(_sb.ToString());
_fillheader();
_timestamp = __c.DateTime.getNow();
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",(Object)(this));
return "";
}
public String  _postbytes(String _link,byte[] _bytes) throws Exception{
_mlink = _link;
_req.InitializePost2(_link,_bytes);
_fillheader();
_timestamp = __c.DateTime.getNow();
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",(Object)(this));
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
// The text is sent as UTF-8 bytes.
_postbytes(_link,_text.getBytes("UTF8"));
return "";
}
public File.InputStreamWrapper  _getinputstream() throws Exception{
return __c.File.OpenInput(_httputils2service._tempfolder,_taskid);
}
public CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
CanvasWrapper.BitmapWrapper _bmp = null;
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp = __c.LoadBitmap(_httputils2service._tempfolder,_taskid);
return _bmp;
}
public String  _getstring() throws Exception{
return _getstring2("UTF8");
}
/**
 * Reads all of temp.tmp in the service's temp folder with the given encoding, then closes the
 * reader.
 */
public String  _getstring2(String _enc) throws Exception{
File.TextReaderWrapper _tr = null;
String _s = "";
__c.Log("Http GetString2:"+_httputils2service._tempfolder+"/"+"temp.tmp");
_tr = new File.TextReaderWrapper();
_tr.Initialize2((java.io.InputStream)(__c.File.OpenInput(_httputils2service._tempfolder,"temp.tmp").getObject()),_enc);
_s = _tr.ReadAll();
_tr.Close();
return _s;
}
/**
 * Deletes the response file named by _taskid; call it after reading.
 */
public String  _release() throws Exception{
__c.File.Delete(_httputils2service._tempfolder,_taskid);
return "";
}
public HttpClientWrapper.HttpUriRequestWrapper  _getrequest() throws Exception{
__c.Log("Httpjob Getrequest");
return _req;
}
public Map  _getheaderfields() throws Exception{
return _headers;
}
public String  _setheaderfield(String _header,String _value) throws Exception{
_headers.Put((Object)(_header),(Object)(_value));
return "";
}
/**
 * Copies every entry of _headers into _req by index. With an empty map the limit is -1 and the
 * loop does not run. Setting the same header twice keeps only the last value, because Put replaces
 * it.
 */
public String  _fillheader() throws Exception{
String _key = "";
String _value = "";
int _i = 0;
{
final int step3 = 1;
final int limit3 = (int) (_headers.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_key = "";
_value = "";
_key = BA.ObjectToString(_headers.GetKeyAt(_i));
_value = BA.ObjectToString(_headers.GetValueAt(_i));
_req.SetHeader(_key,_value);
 }
};
return "";
}
/**
 * A file from the assets folder is only logged and no request is sent. The size is read as an int
 * to choose between buffering and streaming.
 */
public String  _postfile(String _link,String _dir,String _filename) throws Exception{
int _size = 0;
File.InputStreamWrapper _in = null;
File.OutputStreamWrapper _out = null;
if ((_dir).equals(__c.File.getDirAssets())) { 
__c.Log("Cannot send files from the assets folder.");
 }else {
_size = (int) (__c.File.Size(_dir,_filename));
_in = new File.InputStreamWrapper();
_in = __c.File.OpenInput(_dir,_filename);
// Small files are read into memory and posted as bytes
if (_size<1000000) { 
_out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(_size);
__c.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
_postbytes(_link,_out.ToBytesArray());
 }else {
// Files of 1,000,000 bytes or more are streamed from the open input stream with their known size;
// the stream is not closed here.
_req.InitializePost(_link,(java.io.InputStream)(_in.getObject()),_size);
_fillheader();
_timestamp = __c.DateTime.getNow();
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",(Object)(this));
 };
 };
return "";
}
/**
 * With _retries=2 and a failing job, the first call raises failures to 1, waits 3000 ms and
 * resubmits, and the second raises it to 2 and resubmits. The third call sends JobDone with
 * _success false. With the default _retries of 0, JobDone is sent on the first call.
 */
public String  _complete(int _jobresultcode) throws Exception{
// Resubmit a failed job until the number of retries is used up
if (_numberoffailures<_retries && __c.Not(_success)) { 
_numberoffailures = (int) (_numberoffailures+1);
__c.Log("Job error trying again "+BA.NumberToString(_numberoffailures)+" out of "+BA.NumberToString(_retries)+" retries");
_waitfor((int) (_retrieswaitseconds*1000));
__c.CallSubDelayed2(getActivityBA(),(Object)(_httputils2service.getObject()),"SubmitJob",(Object)(this));
}else {
// _taskid is reset to the default before the target reads the result.
_taskid = "temp.tmp";
__c.CallSubDelayed2(getActivityBA(),_target,"JobDone",(Object)(this));
 };
return "";
}
/**
 * Blocks the calling thread by polling DateTime.getNow until the start time plus _msecond has
 * passed; zero or a negative value returns at once.
 */
public String  _waitfor(int _msecond) throws Exception{
long _tim = 0L;
// Busy-waits for the given number of milliseconds
_tim = __c.DateTime.getNow();
while (_tim+_msecond>__c.DateTime.getNow()) {
 }
;
return "";
}
}
