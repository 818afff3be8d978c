/*
 * Runs the app's entry activity under the B4A runtime. Android lifecycle callbacks go to a
 * process-wide BA object, which raises named events that reach the underscore-prefixed subs
 * further down. Startup waits for the first layout pass, then runs every module's process globals
 * once, then this activity's globals, then _activity_create, which builds a panel for port, user
 * and password plus two buttons. On the first creation it reads the device id, derives a
 * 20-character fingerprint and starts serverservice with the panel values. Later recreations only
 * restore the started state in the UI, which static fields keep between instances.
 */
package quametra.ast;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class main extends Activity implements B4AActivity{
	/**
	 * Instance whose views and events are live. It is set in onCreate and onResume and cleared in
	 * onPause unless dontPause is set. WaitForLayout and ResumeMessage check it before touching
	 * anything.
	 */
	public static main mostCurrent;
	/**
	 * Static so the static WaitForLayout can read it. onCreate resets it, and it is set once the
	 * layout has a width, which stops the polling.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create in this process has been raised, and is passed to
	 * that event as the firsttime argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so module start values are assigned once per process, not
     * once per activity creation.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity. Only the first onCreate in the process builds it,
	 * so events and paused state survive recreation.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing, so the next onCreate can finish
     * it without keeping it alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but neither marks the activity paused nor
     * clears mostCurrent.
     */
    public static boolean dontPause;
    /**
     * Null means the lookup has not been done yet. The first key event fills it so subExists runs
     * once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * Process globals are static, so they keep their values across activity recreations.
 * _process_globals gives them their start values.
 */
public static String _nprogram = "";
public static int _port = 0;
public static String _usuario = "";
public static String _clave = "";
public static String _carpetaarc = "";
public static String _midir = "";
public static String _mifil = "";
public static String _mifhu = "";
public static String _css = "";
public static String _estipo = "";
public static int _br1 = 0;
public static int _bg1 = 0;
public static int _bb1 = 0;
public static int _nr1 = 0;
public static int _ng1 = 0;
public static int _nb1 = 0;
public static int _fzglo = 0;
public static float _textsizeratio = 0f;
public static float _textsizeratio2 = 0f;
public static boolean _proreg = false;
public static boolean _proins = false;
public static boolean _beep = false;
public static int _esta = 0;
/**
 * Initialized in _activity_create with a 1000 ms interval. _tmr_tick turns it off after each tick.
 */
public static anywheresoftware.b4a.objects.Timer _tmr = null;
/**
 * Records that _arranca started the service, so a recreated activity can show the running state.
 */
public static boolean _iniciado = false;
public static boolean _parame = false;
public static PanelWrapper _pnlparame = null;
public static boolean _enviarcer = false;
public static boolean _evaluar = false;
public static String _deviid = "";
public static String _devihu = "";
public static String _cif_reg = "";
public static String _nom_reg = "";
public static String _emp_reg = "";
public static String _dom_reg = "";
public static String _pob_reg = "";
public static String _ema_reg = "";
public static String _nse_reg = "";
public static String _tip_reg = "";
public static String _nta_reg = "";
/**
 * Activity globals are per instance. _globals fills them on every creation because views belong to
 * one activity.
 */
public LabelWrapper[] _lblpar = null;
public EditTextWrapper[] _edpar = null;
public LabelWrapper _btnservidor = null;
public LabelWrapper _btnregistro = null;
public anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
public b4a.example.dateutils _dateutils = null;
public serverservice _serverservice = null;
public dbutils _dbutils = null;
public s _s = null;
public registro _registro = null;
public textutils _textutils = null;
public mutiles _mutiles = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first creation in the process builds processBA. A later creation instead
        // finishes the instance that onPause stored, as long as it is still alive and is not this
        // one.
        if (processBA == null) {

			processBA = new BA(this.getApplicationContext(), null, null, "quametra.ast", "quametra.ast.main");
			processBA.loadHtSubs(this.getClass());
			
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Kept paused until afterFirstLayout has raised activity_create and activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	
        }
        // Drops the old activity BA so nothing is routed to it before afterFirstLayout publishes
        // the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // When startFromActivity returns true, the first layout check is posted 5 ms later.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Re-posts itself every 5 ms until the BALayout has a non-zero width. It then pins the layout
	 * params to the measured size and runs afterFirstLayout at most once per onCreate.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            if (mostCurrent == null)
                return;
            
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Runs process globals, then globals, then create. _activity_create reads the arrays built by
	 * _globals and the values set by _process_globals, so this order must hold.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "quametra.ast", "quametra.ast.main");
        
        // Published as a weak reference so the shared process BA can reach this activity's BA
        // without keeping it alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "quametra.ast.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared only after create, so the first activity_create of the process sees firsttime
		// true and all later ones see false.
		isFirst = false;
		// If another main instance became current while create ran, this one skips the resume
		// steps.
		if (this != mostCurrent)
			return;
        // Resume is raised here directly because onResume ran while activityBA was still null and
        // so posted no ResumeMessage.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// Called through reflection because the method only exists from API 11. It
				// rebuilds the menu from the items stored during create.
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Only stores the item. onCreateOptionsMenu later turns the stored items into platform menu
	 * items.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * If the hook returns true, the hook owns the menu. Otherwise the method returns false when no
	 * items were added, which shows no menu. Each stored item gets a title, an optional icon,
	 * action-bar placement and a listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        boolean result;
        super.onCreateOptionsMenu(menu);
        try {
		    // The action bar home button is enabled only when a sub handles its click. Reflection
		    // keeps this working where ActionBar is absent.
		    if (processBA.subExists("activity_actionbarhomeclick")) {
		        Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
			        getClass().getMethod("getActionBar").invoke(this), true);
		    }
        }
        catch (Exception e) {
			e.printStackTrace();
		}
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            result = true;
        else {
		    if (menuItems == null)
			    result = false;
		    else {
		        for (B4AMenuItem bmi : menuItems) {
				    android.view.MenuItem mi = menu.add(bmi.title);
				    if (bmi.drawable != null)
					    mi.setIcon(bmi.drawable);
                    if (android.os.Build.VERSION.SDK_INT >= 11) {
					    try {
                            if (bmi.addToBar) {
				                // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM.
				                android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                            }
					    } catch (Exception e) {
						    e.printStackTrace();
					    }
                    }
				    // The event name is lowercased with BA.cul so it matches the lower-case sub
				    // names the BA raises events to.
				    mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			    }
                result = true;
            }
        }
      
		return result;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button arrives as android.R.id.home and is turned into an event. Every
    // other item goes to super.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    // Always returns true, so the menu is shown whatever the hook does.
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// The item title is passed as the event sender, and the event name gets the _click
			// suffix.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		// The class itself serves as the module's handle for calls such as StartActivity.
		return main.class;
	}

    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // The hook runs first. If it returns true, the key is consumed before activity_keypress is
        // even looked up.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18, the back key is consumed at once and the event runs later from the
			// handler. A false result there still finishes the activity through runDirectly.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// The event returns null when the sub returns nothing, and that counts as consuming
			// the key, the same as true.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
			
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		// This is cached lazily like onKeySubExist. A null or true result from activity_keyup
		// consumes the key.
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls return this one rather than the
		// launch intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before its first layout finished, so
        // there is nothing to raise.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // With dontPause set, the activity stays current and unpaused even though activity_pause
        // was raised.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is only paused, not finishing, is remembered so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the first resume after onCreate, activityBA is still null and afterFirstLayout raises
        // resume itself. Later resumes are posted.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so a queued message does not keep it alive. It does nothing if the
     * activity was cleared or another instance became current.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // processBA receives the result intent. The hook only gets the two codes.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals event, which reaches _globals and rebuilds the per-instance arrays
		// and wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult per permission, pairing its name with whether it
        // was granted. grantResults is read at the same index, so it must be at least as long.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }


public static void initializeProcessGlobals() {
    
    // main's globals are set first, then each module in a fixed order. Checked exceptions are
    // rethrown unchecked, because this method cannot declare them.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
dbutils._process_globals();
s._process_globals();
serverservice._process_globals();
registro._process_globals();
textutils._process_globals();
mutiles._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Runs on every creation. Only the first one makes the folder, sets up the timer, reads the ids
 * and starts the server. Every creation rebuilds the panel and buttons for the new activity.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _i = 0;
int _y = 0;
if (_firsttime) { 
// folders, timer, device id and fingerprint
anywheresoftware.b4a.keywords.Common.File.MakeDir(_carpetaarc,"Platos");
_tmr.Initialize(processBA,"tmr",(long) (1000));
// The device id must be read before _huella, because the fingerprint hash includes _deviid.
_deviid = _leedeviid();
_devihu = _huella();
 };
// _evaluar is true only when _mifil is found neither in _midir nor in the internal directory.
_evaluar = anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_midir,_mifil) || anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_mifil));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(_nprogram));
// _pnlparame is static but is initialized again on each creation, so it belongs to the current
// activity.
_pnlparame.Initialize(mostCurrent.activityBA,"pnlparame");
// The panel starts at 5% from the left and top, is 90% of the width wide and 36% of the height
// tall.
mostCurrent._activity.AddView((android.view.View)(_pnlparame.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (36),mostCurrent.activityBA));
_y = (int) (0);
{
final int step9 = 1;
// The loop covers 0 to 2 inclusive, matching the three-element arrays from _globals. Rows sit at y
// = 0, 12% and 24% with a height of 10%, so the last row ends at 34%, inside the panel's 36%.
final int limit9 = (int) (2);
_i = (int) (0) ;
for (;_i <= limit9 ;_i = _i + step9 ) {
mostCurrent._lblpar[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpar[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),_br1,_bg1,_bb1));
// Default values give 16 × 0.9 = 14.4.
mostCurrent._lblpar[_i].setTextSize((float) (_fzglo*_textsizeratio2));
mostCurrent._lblpar[_i].setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._edpar[_i].Initialize(mostCurrent.activityBA,"");
mostCurrent._edpar[_i].setTextSize((float) (_fzglo*_textsizeratio2));
mostCurrent._edpar[_i].setInputType(android.text.InputType.TYPE_CLASS_TEXT);
switch (_i) {
case 0: {
mostCurrent._lblpar[_i].setText(BA.ObjectToCharSequence("Puerto:"));
mostCurrent._edpar[_i].setText(BA.ObjectToCharSequence(_port));
// For the port row only, the number input type replaces the text type set a few lines above.
mostCurrent._edpar[_i].setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
 break; }
case 1: {
mostCurrent._lblpar[_i].setText(BA.ObjectToCharSequence("Usuario:"));
mostCurrent._edpar[_i].setText(BA.ObjectToCharSequence(_usuario));
 break; }
case 2: {
mostCurrent._lblpar[_i].setText(BA.ObjectToCharSequence("Clave:"));
mostCurrent._edpar[_i].setText(BA.ObjectToCharSequence(_clave));
 break; }
}
;
// Labels take 0–30% of the screen width and fields take 32–87%, both inside the panel's 90% width.
_pnlparame.AddView((android.view.View)(mostCurrent._lblpar[_i].getObject()),(int) (0),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_pnlparame.AddView((android.view.View)(mostCurrent._edpar[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (32),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
 }
};
_parame = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._btnservidor.Initialize(mostCurrent.activityBA,"btnservidor");
mostCurrent._btnregistro.Initialize(mostCurrent.activityBA,"btnregistro");
mostCurrent._btnservidor.setText(BA.ObjectToCharSequence("Iniciar servidor"));
mostCurrent._btnregistro.setText(BA.ObjectToCharSequence("Registro"));
mostCurrent._btnservidor.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),_br1,_bg1,_bb1));
mostCurrent._btnregistro.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),_br1,_bg1,_bb1));
mostCurrent._btnservidor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),_nr1,_ng1,_nb1));
mostCurrent._btnregistro.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),_nr1,_ng1,_nb1));
mostCurrent._btnservidor.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._btnregistro.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Both buttons sit at 45% of the height and are 42% wide. The second starts at 53% and ends at
// 95%, level with the panel's right edge.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnservidor.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._btnregistro.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (53),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (45),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (42),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA));
// The first creation starts the server with the values just placed in the fields. A recreation
// while _iniciado is set only disables the panel and relabels the button.
if (_firsttime) { 
_arranca();}
else if (_iniciado) { 
_pnlparame.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnservidor.setText(BA.ObjectToCharSequence("Detener servidor"));
 };
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
return "";
}
public static String  _arranca() throws Exception{
// takes the panel's parameters and starts the server
_port = (int)(Double.parseDouble(mostCurrent._edpar[(int) (0)].getText()));
_usuario = mostCurrent._edpar[(int) (1)].getText();
_clave = mostCurrent._edpar[(int) (2)].getText();
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(mostCurrent._serverservice.getObject()));
// _iniciado and the disabled panel record the running state, which a later _activity_create
// restores.
_iniciado = anywheresoftware.b4a.keywords.Common.True;
_pnlparame.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._btnservidor.setText(BA.ObjectToCharSequence("Detener servidor"));
return "";
}
public static String  _btnregistro_click() throws Exception{
// Opens the registro activity by passing its class handle.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._registro.getObject()));
return "";
}
public static String  _btnservidor_click() throws Exception{
// When _iniciado is set, this stops the service and relabels the button. Otherwise it starts the
// server through _arranca.
if (_iniciado) { 
anywheresoftware.b4a.keywords.Common.StopService(processBA,(Object)(mostCurrent._serverservice.getObject()));
mostCurrent._btnservidor.setText(BA.ObjectToCharSequence("Iniciar servidor"));
 }else {
_arranca();
 };
return "";
}
public static String  _globals() throws Exception{
// The arrays hold three elements because _activity_create indexes rows 0 to 2. Each slot needs a
// wrapper before Initialize is called on it.
mostCurrent._lblpar = new LabelWrapper[(int) (3)];
{
int d0 = mostCurrent._lblpar.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lblpar[i0] = new LabelWrapper();
}
}
;
mostCurrent._edpar = new EditTextWrapper[(int) (3)];
{
int d0 = mostCurrent._edpar.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._edpar[i0] = new EditTextWrapper();
}
}
;
mostCurrent._btnservidor = new LabelWrapper();
mostCurrent._btnregistro = new LabelWrapper();
// The digest and hex converter are created here because _huella uses both. _huella must therefore
// run after the globals event.
mostCurrent._md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
mostCurrent._bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
return "";
}
/**
 * Makes sure _mifhu exists in _midir, restoring it from the internal directory or writing a new
 * one. It then reads the stored number back, hashes it with _deviid and returns the first 20 hex
 * characters.
 */
public static String  _huella() throws Exception{
File.TextReaderWrapper _sr = null;
File.TextWriterWrapper _sw = null;
String _lin = "";
double _d = 0;
String _x = "";
_sr = new File.TextReaderWrapper();
_sw = new File.TextWriterWrapper();
// the fingerprint number is kept encrypted in _mifhu, as registro._desinstalar keeps it
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(_midir,_mifhu))) { 
// A copy in the internal directory is restored to _midir, so a fingerprint that already exists
// keeps its number.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_mifhu)) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_mifhu,_midir,_mifhu);
 }else {
// Rnd includes 999 and excludes 9999999. The number is formatted with at least eight integer
// digits and no grouping, so 1234 becomes "00001234".
_d = anywheresoftware.b4a.keywords.Common.Rnd((int) (999),(int) (9999999));
_lin = mostCurrent._s._get(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.NumberFormat2(_d,(int) (8),(int) (8),(int) (0),anywheresoftware.b4a.keywords.Common.False),(int) (0),mostCurrent._s._left(mostCurrent.activityBA,_css.substring((int) (2)),(long) (8)),anywheresoftware.b4a.keywords.Common.False);
_sw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(_midir,_mifhu,anywheresoftware.b4a.keywords.Common.False).getObject());
_sw.WriteLine(_lin);
_sw.Close();
// Writing to _midir and then copying leaves the same line in both places, so either location can
// restore the other.
anywheresoftware.b4a.keywords.Common.File.Copy(_midir,_mifhu,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_mifhu);
 };
 };
_sr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(_midir,_mifhu).getObject());
_lin = _sr.ReadLine();
_sr.Close();
// The first line goes back through s._get with the same key and flag 1, and s._val of the result
// gives _d.
_d = mostCurrent._s._val(mostCurrent.activityBA,mostCurrent._s._get(mostCurrent.activityBA,_lin,(int) (1),mostCurrent._s._left(mostCurrent.activityBA,_css.substring((int) (2)),(long) (8)),anywheresoftware.b4a.keywords.Common.False));
// 20 characters from the device id and the fingerprint number
_x = mostCurrent._bconv.HexFromBytes(mostCurrent._md.GetMessageDigest((_deviid+anywheresoftware.b4a.keywords.Common.NumberFormat2(_d,(int) (8),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)).getBytes("UTF8"),"SHA-1"));
// SHA-1 gives 20 bytes, which is 40 hex characters, and only the first half is returned. The
// hashed text is _deviid followed by _d as eight digits, for example the id plus "00001234".
return _x.substring((int) (0),(int) (20));
}
public static String  _leedeviid() throws Exception{
// Reads Settings.Secure.ANDROID_ID through the application context, so it does not need a live
// activity.
return android.provider.Settings.Secure.getString(BA.applicationContext.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
}
public static String  _process_globals() throws Exception{
// settings of the kitchen server
_nprogram = "Cocina";
_port = (int) (51051);
_usuario = "cocina";
_clave = "cocina";
// All data lives under the external storage root. _carpetaarc sits inside _midir, and
// _activity_create makes a Platos folder inside it.
_midir = anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/Cocina";
_carpetaarc = _midir+"/Datos";
// _evaluar checks for _mifil, and _huella reads and writes _mifhu. Both are looked for in _midir
// and in the internal directory.
_mifil = "eeAstarte.dll";
_mifhu = "eeHuella.dll";
// Only the part from index 2 on, cut to eight characters, is used, as the key in _huella.
_css = "Qm5Cocina2K";
_estipo = "C";
// br/bg/bb colour the label text and the button backgrounds, and nr/ng/nb colour the button text.
// All are ARGB components with alpha 255.
_br1 = (int) (20);
_bg1 = (int) (40);
_bb1 = (int) (90);
_nr1 = (int) (255);
_ng1 = (int) (255);
_nb1 = (int) (255);
// Text sizes are this base size multiplied by _textsizeratio2.
_fzglo = (int) (16);
_textsizeratio = (float) (1);
_textsizeratio2 = (float) (0.9);
_proreg = anywheresoftware.b4a.keywords.Common.False;
_proins = anywheresoftware.b4a.keywords.Common.False;
_beep = anywheresoftware.b4a.keywords.Common.False;
_esta = (int) (0);
_tmr = new anywheresoftware.b4a.objects.Timer();
_iniciado = anywheresoftware.b4a.keywords.Common.False;
_parame = anywheresoftware.b4a.keywords.Common.False;
_pnlparame = new PanelWrapper();
_enviarcer = anywheresoftware.b4a.keywords.Common.False;
_evaluar = anywheresoftware.b4a.keywords.Common.False;
_deviid = "";
_devihu = "";
_cif_reg = "";
_nom_reg = "";
_emp_reg = "";
_dom_reg = "";
_pob_reg = "";
_ema_reg = "";
_nse_reg = "";
_tip_reg = "";
_nta_reg = "";
return "";
}
public static String  _tmr_tick() throws Exception{
// kitchen alert: one beep for a new order
if (_beep) { 
new android.media.ToneGenerator(android.media.AudioManager.STREAM_NOTIFICATION,android.media.ToneGenerator.MAX_VOLUME).startTone(android.media.ToneGenerator.TONE_PROP_BEEP,(int) (300));
_beep = anywheresoftware.b4a.keywords.Common.False;
 };
// The timer is disabled on every tick, so each time it is enabled it fires once, 1000 ms later.
// The 300 ms beep plays only when _beep was set, and the flag is cleared.
_tmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
}
