/*
 * Runs an Android service that hosts an HTTP server and a SQLite database for remote clients. When
 * the service is created, onCreate builds the shared process state once. The service_create
 * routine then starts the server on main's port, goes foreground with a notification, opens the
 * database and polls until the database file exists. Each request reaches _server_handlerequest,
 * which either sends a file for /download/ paths or, once user, password and tipodi pass their
 * checks, runs the query parameter as a JSON-returning query or the noquery parameter as a
 * statement. The static _server, _sql and _su are created in _process_globals and shared by every
 * request, and the handlers need mostCurrent to be set to read main's settings.
 */
package quametra.ast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class serverservice extends  android.app.Service{
	/**
	 * Turns any broadcast into a start of this service, wrapping the received intent as an extra
	 * so the start handling can see it; a null intent starts the service with no extra.
	 */
	public static class serverservice_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (serverservice) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, serverservice.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy; the static request handler and routines reach
     * main's settings and the service helper through it, so they need a live instance.
     */
    static serverservice mostCurrent;
	/**
	 * Created once per process and kept across service restarts, so the setup inside the null
	 * check below runs only the first time.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return serverservice.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
			processBA = new BA(this, null, null, "quametra.ast", "quametra.ast.serverservice");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);		
			}
            try {
                // Calls main.initializeProcessGlobals by reflection, using the app package name;
                // any failure becomes a RuntimeException that aborts creation.
                java.lang.reflect.Method m = Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals");
                m.invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
			// Registers this class's handler methods so the raiseEvent calls and the htSubs lookup
			// in handleStart can find them.
			processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
		}
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "quametra.ast.serverservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter allows it, service_create is raised here; otherwise onStartCommand
        // raises it later inside its wait-for-layout runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, true)) {
			processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (serverservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy start callback forwards to onStartCommand with zero flags and id.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper accepts the runnable, it runs handleStart itself; otherwise the
    	// work is queued until layout, raising service_create first, then handleStart, then
    	// removing the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (serverservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not restart the service with a null intent after
		// killing it.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    /**
     * Raises service_start only if a handler is registered; a handler with parameters gets the
     * start intent wrapped by the helper, one without gets no arguments.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (serverservice) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (serverservice) Destroy **");
		// service_destroy stops the server and foreground state through mostCurrent, so it must
		// run before mostCurrent is cleared below.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported, so clients must start the service.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.HttpServer _server = null;
public static anywheresoftware.b4a.sql.SQL _sql = null;
public static anywheresoftware.b4a.objects.StringUtils _su = null;
public b4a.example.dateutils _dateutils = null;
public quametra.ast.main _main = null;
public quametra.ast.dbutils _dbutils = null;
public quametra.ast.textutils _textutils = null;
public quametra.ast.registro _registro = null;
/**
 * Decodes URL percent-escapes as UTF-8, e.g. %20 becomes a space; _su must already be created.
 */
public static String  _decodepath(String _path) throws Exception{
return _su.DecodeUrl(_path,"UTF8");
}
public static String  _process_globals() throws Exception{
_server = new anywheresoftware.b4a.objects.HttpServer();
_sql = new anywheresoftware.b4a.sql.SQL();
_su = new anywheresoftware.b4a.objects.StringUtils();
return "";
}
public static String  _server_handlerequest(anywheresoftware.b4a.objects.Servlet.ServletRequestWrapper _req,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _res) throws Exception{
String _ruta = "";
String _narch = "";
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
String _query = "";
String _noquery = "";
String _user = "";
String _password = "";
int _i = 0;
int _tipodi = 0;
boolean _aut = false;
if (_req.getRequestURI().startsWith("/download/")) { 
// substring(9) keeps the leading slash, so /download/Platos/a.jpg decodes to /Platos/a.jpg.
_ruta = _decodepath(_req.getRequestURI().substring((int) (9)));
// split the decoded path at the last "/" into folder and file name
{
// The kept path always starts with a slash, so a split always happens; for /x.jpg the folder
// becomes empty and the name becomes x.jpg.
final int step53 = (int) (-1);
final int limit53 = (int) (0);
for (_i = (int) (_ruta.length()-1) ; _i >= limit53 ; _i = _i + step53 ) {
if ((_ruta.substring(_i,(int) (_i+1))).equals("/")) { 
_narch = _ruta.substring((int) (_i+1),_ruta.length());
_ruta = _ruta.substring((int) (0),_i);
break;
 };
 }
};
// only the dish pictures are sent
if (anywheresoftware.b4a.keywords.Common.File.Exists(_ruta,_narch) && (_ruta).equals(mostCurrent._main._carpetaarc+"/Platos")) { 
// The content type comes from the extension of the raw request URI.
_setcontenttype(_req.getRequestURI(),_res);
_res.SendFile("",_ruta+"/"+_narch);
return "";
 };
// dish pictures fall back to the local Platos folder
if (_ruta.toLowerCase().indexOf("ast/files/platos")!=-1) { 
_ruta = mostCurrent._main._carpetaarc+"/Platos";
if (anywheresoftware.b4a.keywords.Common.File.Exists(_ruta,_narch)) { 
_setcontenttype(_ruta+"/"+_narch,_res);
_res.SendFile("",_ruta+"/"+_narch);
return "";
 };
 };
// Anything not served gets a 500 reply whose body carries the exception last stored on processBA,
// which this branch does not set.
_res.setStatus((int) (500));
_res.SendString("Error peticion: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
return "";
 };
try { 
_res.SetContentType("text/html");
_query = _req.GetParameter("query");
_noquery = _req.GetParameter("noquery");
_user = _req.GetParameter("user");
_password = _req.GetParameter("password");
// An empty or non-numeric tipodi makes parseDouble throw, which lands in the outer catch and
// produces a 500 reply.
_tipodi = (int)(Double.parseDouble(_req.GetParameter("tipodi")));
_aut = anywheresoftware.b4a.keywords.Common.False;
// _aut needs both user and password non-empty and tipodi exactly 2 after truncation, e.g. tipodi
// 2.7 becomes 2 and still passes.
if ((_user).equals("") == false && (_password).equals("") == false) { 
_aut = anywheresoftware.b4a.keywords.Common.True;
 };
if (_tipodi!=2) { 
_aut = anywheresoftware.b4a.keywords.Common.False;};
// Credentials must equal main's stored user and password; query takes precedence over noquery when
// both are given.
if ((_user).equals(mostCurrent._main._usuario) && (_password).equals(mostCurrent._main._clave) && _aut) { 
if ((_query).equals("") == false) { 
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
try { 
// Query results are serialised to JSON; an SQL error is not rethrown but sent back as text with
// the message, the SQL and the caller's address.
_gen.Initialize(mostCurrent._dbutils._executejson2(processBA,_sql,_query,(String[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0)));
_narch = _gen.ToString();
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_narch = anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage()+" SQL:"+_query+" IP:"+_req.getRemoteAddress();
 };
 }else 
{ if ((_noquery).equals("") == false) { 
// A noquery containing INSERT, in any letter case, sets main's beep flag before the statement
// runs, so the flag stays set even if the statement throws.
if (_noquery.toUpperCase().indexOf("INSERT")!=-1) { 
mostCurrent._main._beep = anywheresoftware.b4a.keywords.Common.True;
 };
// If the statement throws, the outer catch answers with a 500 reply.
_sql.ExecNonQuery(_noquery);
_res.setStatus((int) (200));
_narch = "{"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"noquery"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"}";
// After a successful statement, main's _esta is reset to 0 and its timer is enabled.
mostCurrent._main._esta = (int) (0);
mostCurrent._main._tmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
// When neither parameter is given, an empty body is sent.
_narch = "";
 }}
;
 } else {
// When the checks fail, the reply is 201 with body {"sinaut"} if _aut is false, or 202 with
// {"sinper"} if the credentials don't match.
if (_aut==anywheresoftware.b4a.keywords.Common.False) { 
_res.setStatus((int) (201));
_narch = "{"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"sinaut"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"}";
 }else {
_res.setStatus((int) (202));
_narch = "{"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"sinper"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(34))+"}";
 };
 };
anywheresoftware.b4a.keywords.Common.LogImpl("25242985",_narch,0);
_res.SendString(_narch);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_res.setStatus((int) (500));
_res.SendString("Error peticion: "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)));
 };
return "";
}
public static void  _service_create() throws Exception{
// service_create runs as a resumable state machine, so its polling loop can yield with Sleep
// without blocking the thread.
new ResumableSub_Service_Create(null).resume(processBA, null);
}
public static class ResumableSub_Service_Create extends BA.ResumableSub {
public ResumableSub_Service_Create(quametra.ast.serverservice parent) {
this.parent = parent;
}
quametra.ast.serverservice parent;
anywheresoftware.b4a.objects.NotificationWrapper _n = null;
boolean _ya = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // state picks the next step; continue moves on, and break followed by return exits until Sleep
    // resumes this object.
    while (true) {
        switch (state) {
            case -1:
break;

case 0:
// start the server and run in the foreground
this.state = 1;
// The event prefix Server routes requests to _server_handlerequest.
_server.Initialize(processBA,"Server");
_server.Start(mostCurrent._main._port);
_n = new anywheresoftware.b4a.objects.NotificationWrapper();
_ya = anywheresoftware.b4a.keywords.Common.False;
_n.Initialize();
_n.setIcon("icon");
_n.SetInfoNew(processBA,BA.ObjectToCharSequence(mostCurrent._main._nprogram+" en ejecucion"),BA.ObjectToCharSequence(""),quametra.ast.main.getObject());
// Notification id 1 is the same id that StopForeground uses in _service_destroy.
mostCurrent._service.StartForeground((int) (1),(android.app.Notification)(_n.getObject()));
continue;

case 1:
this.state = 4;
// The database is opened only if not yet initialized, so a re-created service reuses the static
// connection.
if (_sql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
// The true argument lets SQLite create the file if it is missing.
_sql.Initialize(mostCurrent._main._carpetaarc,"mCocina_5.DbSql",anywheresoftware.b4a.keywords.Common.True);
continue;

case 4:
// wait until the database file exists
this.state = 5;
_ya = anywheresoftware.b4a.keywords.Common.False;
continue;

case 5:
this.state = 8;
if (_ya==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 7;
}
continue;

case 7:
this.state = 5;
// Each pass checks for the file and yields with Sleep(0), resuming at state 9, which returns to
// state 5 to test _ya again.
_ya = anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._carpetaarc,"mCocina_5.DbSql");
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 9;
break;

case 8:
this.state = -1;
continue;

case 9:
this.state = 5;
continue;

default:
continue;
        }
        return;
    }
}
}
public static String  _service_destroy() throws Exception{
// Clears main's _iniciado and re-enables _pnlparame when main's _parame is true.
_server.Stop();
mostCurrent._service.StopForeground((int) (1));
mostCurrent._main._iniciado = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._main._parame) { 
mostCurrent._main._pnlparame.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _sender) throws Exception{
return "";
}
public static String  _setcontenttype(String _path,anywheresoftware.b4a.objects.Servlet.ServletResponseWrapper _res) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
String _ext = "";
String _ct = "";
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
// Captures the text after the last dot up to the end, e.g. photo.JPG yields jpg and image/jpeg; a
// path with no dot sets no type.
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("\\.([^\\.]*)$",_path);
if (_m.Find()) { 
_ext = _m.Group((int) (1)).toLowerCase();
_ct = "";
switch (BA.switchObjectToInt(_ext,"html","htm","js","gif","png","jpeg","jpg","css","xml","ico","txt")) {
case 0: 
case 1: 
_ct = "text/html";
 break;
case 2: 
_ct = "text/javascript";
 break;
case 3: 
case 4: 
// gif and png become image/gif and image/png.
_ct = "image/"+_ext;
 break;
case 5: 
case 6: 
_ct = "image/jpeg";
 break;
case 7: 
case 8: 
// css and xml become text/css and text/xml.
_ct = "text/"+_ext;
 break;
case 9: 
_ct = "image/vnd.microsoft.icon";
 break;
case 10: 
_ct = "text/plain";
 break;
default: 
// Any extension not listed is sent as a generic binary stream.
_ct = "application/octet-stream";
 break;
}
;
_res.SetContentType(_ct);
 };
return "";
}
}
