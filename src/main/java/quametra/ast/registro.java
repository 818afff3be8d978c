/*
 * Android registration screen that installs, reinstalls or uninstalls the program on this device
 * by checking a typed serial number and hex key against a device fingerprint, and that writes a
 * PDF registration certificate. The lifecycle methods at the top poll until the first layout
 * exists, then raise the globals, activity_create and activity_resume events, which run the static
 * underscore methods below; those methods reach views and state through mostCurrent.
 * _activity_create builds nine label and field rows, shows the fingerprint and calls _leo, whose
 * check of the stored registration file sets _demo and so decides which menu items appear.
 * Installing runs _compllave, _prepara, _grabo and _leo in that order, and they pass _final, _nta
 * to _ntp and _xlinea between them through static fields. Uninstalling and the certificate work
 * from the registration values that _verifica copies into main.
 */
package quametra.ast;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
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
import anywheresoftware.b4a.objects.StdActionBar;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import njdude.charcounter.sample.charcounter;

/**
 * Activity whose static event methods are found and called by name through processBA; mostCurrent
 * ties them to the live instance.
 */
public class registro extends Activity implements B4AActivity{
	/**
	 * Instance now in the foreground: set in onCreate and onResume, cleared in onPause unless
	 * dontPause is set. Every static method below reads views through it, so they act on whichever
	 * instance is current.
	 */
	public static registro mostCurrent;
	/**
	 * Set by WaitForLayout once a non-zero width is seen and cleared in each onCreate, so every
	 * new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create has been raised in this process; afterFirstLayout
	 * passes it as the FirstTime argument and then clears it.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Static, so it is built once for the process by the first onCreate and reused by later
	 * instances.
	 */
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = true;
    public static WeakReference<Activity> previousOne;
    public static boolean dontPause;
    /**
     * Lazily cached answer to whether an activity_keypress sub exists, looked up on the first key
     * press only.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public StdActionBar _toolbar = null;
/**
 * Row labels indexed by row number; _globals allocates ten entries and _rellenapanel fills indexes
 * 0 to 8.
 */
public LabelWrapper[] _lbl = null;
/**
 * Input fields indexed like _lbl; each field's tag holds its index so shared event handlers can
 * tell them apart. Index 7 is the serial number and 8 the key.
 */
public EditTextWrapper[] _edi = null;
/**
 * Character counters attached by _rellenapanel to fields 1 to 8, with limits that match the padded
 * widths used in _prepara.
 */
public charcounter[] _contador = null;
public static String _pdfcontent = "";
/**
 * Hidden label that holds the trimmed, uppercased fingerprint; _compllave, _prepara, _verifica and
 * _desinstalar read its text, while _lhuella shows it.
 */
public LabelWrapper _huella = null;
/**
 * True when no valid registration is found. It chooses the menu items and gates which menu actions
 * run: Instalar needs it true, Desinstalar and Certificado need it false.
 */
public static boolean _demo = false;
/**
 * Encoded registration record built by _prepara and written by _grabo as the second line of the
 * registration file.
 */
public static String _xlinea = "";
public anywheresoftware.b4a.objects.IME _ime1 = null;
/**
 * Set to true by every branch of _leo; _compllave and _menu_click use it to pick messages and
 * prompts.
 */
public static boolean _nue = false;
/**
 * Prefix of the last key variant tried by _compllave; after a match it holds the matching variant
 * and _prepara rebuilds the same hash input from it.
 */
public static String _final = "";
public clsexplorer _dlgfileexpl = null;
/**
 * True while the file explorer from _selecarpeta is open; _menu_click ignores menu clicks during
 * that time.
 */
public static boolean _enselim = false;
/**
 * Folder of the control file chosen in _selecarpeta; it is set only when the chosen name matches
 * and is not cleared between calls.
 */
public static String _dlldir = "";
/**
 * Result of _compllave, read by _instalar to decide whether to go on.
 */
public static boolean _puedoseguir = false;
public anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper _md = null;
public anywheresoftware.b4a.agraham.byteconverter.ByteConverter _bconv = null;
/**
 * Set to 1 by _instalar just before the certificate-sending screen starts, so that the next
 * _activity_resume asks for a restart and exits.
 */
public static int _dedonde = 0;
/**
 * The four loop indexes of the key variant that matched in _compllave; _prepara writes them as the
 * first four digits of the variant block.
 */
public static int _nta = 0;
public static int _nme = 0;
public static int _nmo = 0;
public static int _ntp = 0;
/**
 * Visible label that shows the fingerprint split into groups of four; its click handlers give
 * access to the reset actions.
 */
public LabelWrapper _lhuella = null;
public com.rootsoft.pdfwriter.myPDFWriter _pdfwriter1 = null;
public com.rootsoft.pdfwriter.PaperSize _papersize = null;
public com.rootsoft.pdfwriter.StandardFonts _fonts = null;
public b4a.example.dateutils _dateutils = null;
public main _main = null;
public serverservice _serverservice = null;
public dbutils _dbutils = null;
public s _s = null;
/**
 * Holds a four-character serial-field value that _lbl_click moves out of the field.
 */
public static String _paratest = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The base class must run first; the rest of onCreate builds on the window it sets up.
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // First instance in the process: the shared BA is created and the sub table loaded so
        // events can be raised by name.
        if (processBA == null) {

			processBA = new BA(this.getApplicationContext(), null, null, "quametra.ast", "quametra.ast.registro");
			processBA.loadHtSubs(this.getClass());
			
            // Device density is stored once for the process so later layouts scale by it.
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (registro).");
				p.finish();
			}
		}
        // Stays paused until afterFirstLayout has raised activity_create.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        	
        }
        // Cleared here and set again to the new activityBA only in afterFirstLayout, so nothing
        // uses the old activity's BA in between.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Reset for this instance; WaitForLayout returns at once while it is true.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first poll is posted only when startFromActivity returns true; wl is also handed to
        // that call.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, true))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins the layout to its measured size and
	 * runs afterFirstLayout once.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
            // The activity may already have been paused by the time a poll runs; then polling
            // stops.
            if (mostCurrent == null)
                return;
            
			// A width of 0 means no layout pass has happened yet, so the poll is posted again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params so the layout keeps its
			// first measured size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Order matters: create the activity BA, run the process globals and the globals sub, raise
	 * activity_create, then unpause and raise activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this poll was waiting; then this one does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "quametra.ast", "quametra.ast.registro");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views created during activity_create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Shell-mode branch only: raises the extra SHELL and CREATE events before the normal
        // create path.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "quametra.ast.registro", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals from main must be set before globals and activity_create, because the
        // underscore methods read mostCurrent._main fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (registro) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs event code and may end with another instance current; then resume
		// is skipped here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (registro) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Called by reflection so the options menu is rebuilt after activity_create has queued its
        // menu items.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
    }
	/**
	 * Collects menu entries for onCreateOptionsMenu; the list is created on the first add.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        boolean result;
        // The base call comes first; the menu is then filled from menuItems unless a hook handled
        // it.
        super.onCreateOptionsMenu(menu);
        try {
		    // The action bar home button is enabled only when an activity_actionbarhomeclick sub
		    // exists.
		    if (processBA.subExists("activity_actionbarhomeclick")) {
		        Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
			        getClass().getMethod("getActionBar").invoke(this), true);
		    }
        }
        catch (Exception e) {
			e.printStackTrace();
		}
        // A hook that returns true takes over the whole menu and menuItems is not used.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            result = true;
        else {
		    // No collected items means no menu is shown.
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
				                // Value 1 is SHOW_AS_ACTION_IF_ROOM, so items marked addToBar go
				                // on the action bar when there is room.
				                android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                            }
					    } catch (Exception e) {
						    e.printStackTrace();
					    }
                    }
				    // The event name is lowercased and "_click" is added, so items named "Menu"
				    // raise menu_click with the item title as sender.
				    mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			    }
                result = true;
            }
        }
      
		return result;
	}
 /**
  * The home button raises activity_actionbarhomeclick and is consumed; other items go to the base
  * class.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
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
    /**
     * Focus changes are forwarded only when a matching sub exists.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises the item's click event with the item title as the sender, which _menu_click switches
	 * on.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return registro.class;
	}

    /**
     * On API 18 and up, Back is handled on a later message and consumed now; other keys are
     * handled at once. Because _activity_keypress always returns true, every key reaching this
     * point is consumed.
     */
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		// Looked up once and cached for later key presses.
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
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
			// A null or true result consumes the key. A false result on Back finishes the
			// activity; any other key then goes to the base class.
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
    /**
     * Key-up events go to activity_keyup only when that sub exists; a true or null result consumes
     * them.
     */
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later getIntent calls return it, then runs the hook.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null if the pause comes before the first layout, and then no pause
        // event is raised.
        if (_activity == null)
            return;
        // Only the current instance raises activity_pause.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // dontPause keeps the activity counted as running while still raising the pause event.
        if (!dontPause)
            BA.LogInfo("** Activity (registro) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (registro) Pause event (activity is not paused). **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        // A real pause marks the process BA paused and drops mostCurrent, so static code stops
        // using this instance.
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // If the activity is only going to the background, it is kept weakly so a later onCreate
        // can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed activity must not be finished again by the next onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Set again before anything else so static code targets this instance.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // On the very first resume activityBA is still null and afterFirstLayout raises
        // activity_resume itself.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted from onResume; it raises activity_resume only if the same activity is still current
     * when the message runs.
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
            BA.LogInfo("** Activity (registro) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to the BA, which delivers them to whoever started the request; the hook sees
		// only the codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which is _globals below, to allocate the views and reset the static
	 * state.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    /**
     * One activity_permissionresult event is raised for each permission, carrying its name and
     * whether it was granted.
     */
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }

/**
 * Calls main.initializeProcessGlobals by reflection using the package name; any failure becomes a
 * RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

/**
 * Builds the screen: keyboard helper, background, toolbar, the nine rows, the fingerprint labels,
 * then _leo, whose _demo result picks the menu items. Order matters: _rellenapanel needs _ime1,
 * the fingerprint labels are placed from row 0, and _leo needs the fingerprint text.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.object.XmlLayoutBuilder _xml = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bitmap = null;
int _p = 0;
_xml = new anywheresoftware.b4a.object.XmlLayoutBuilder();
_bitmap = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
// The IME helper must exist before _rellenapanel, which puts a custom input filter on the key
// field.
mostCurrent._ime1.Initialize("IME1");
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fondo.png").getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Registro"));
mostCurrent._toolbar.Initialize("ToolBar",mostCurrent.activityBA);
mostCurrent._toolbar.setNavigationMode(mostCurrent._toolbar.NAVIGATION_MODE_STANDARD);
// Subtitle reads "de " followed by main's program name.
mostCurrent._toolbar.setSubtitle(BA.ObjectToCharSequence("de "+mostCurrent._main._nprogram));
// Creates rows 0 to 8; the fingerprint labels below take their position from field 0.
_rellenapanel();
mostCurrent._huella.Initialize(mostCurrent.activityBA,"huella");
mostCurrent._huella.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Background and text colours come from main's colour fields; text size is main's base size times
// its ratio.
mostCurrent._huella.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),mostCurrent._main._br1,mostCurrent._main._bg1,mostCurrent._main._bb1));
mostCurrent._huella.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),mostCurrent._main._nr1,mostCurrent._main._ng1,mostCurrent._main._nb1));
mostCurrent._huella.setTextSize((float) (mostCurrent._main._fzglo*mostCurrent._main._textsizeratio));
mostCurrent._huella.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Placed at 40% of the width, 30% wide and 8% of the height tall, starting 2% below field 0's top;
// field 0 is hidden, so the label takes its place. For a height of 1000 px with field 0 at 13 px,
// the label sits at 33 px and is 80 px tall.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._huella.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),(int) (mostCurrent._edi[(int) (0)].getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._lhuella.Initialize(mostCurrent.activityBA,"lhuella");
mostCurrent._lhuella.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._lhuella.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),mostCurrent._main._br1,mostCurrent._main._bg1,mostCurrent._main._bb1));
mostCurrent._lhuella.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),mostCurrent._main._nr1,mostCurrent._main._ng1,mostCurrent._main._nb1));
mostCurrent._lhuella.setTextSize((float) (mostCurrent._main._fzglo*mostCurrent._main._textsizeratio));
mostCurrent._lhuella.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Same rectangle as _huella; _huella is hidden next, so only this grouped copy is seen.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lhuella.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),(int) (mostCurrent._edi[(int) (0)].getTop()+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (2),mostCurrent.activityBA)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (30),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA));
mostCurrent._huella.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The stored fingerprint is trimmed and uppercased; every later comparison reads this text back.
mostCurrent._huella.setText(BA.ObjectToCharSequence(mostCurrent._main._devihu.trim().toUpperCase()));
mostCurrent._lhuella.setText(BA.ObjectToCharSequence(""));
// shows the fingerprint in groups of four characters
{
// For a fingerprint "ABCDEFGHIJ" of length 10, p takes 1, 5 and 9 and the label becomes "ABCD EFGH
// IJ ".
final int step59 = (int) (4);
final int limit59 = mostCurrent._huella.getText().length();
_p = (int) (1) ;
for (;(step59 > 0 && _p <= limit59) || (step59 < 0 && _p >= limit59);_p = ((int)(0 + _p + step59)) ) {
mostCurrent._lhuella.setText(BA.ObjectToCharSequence(mostCurrent._lhuella.getText()+mostCurrent._s._mid(mostCurrent.activityBA,mostCurrent._huella.getText(),_p,(int) (4))+" "));
 }
};
// Needs the fingerprint text set above, because _verifica compares the stored record against it.
_leo();
// Unregistered gets only Instalar; registered gets Certificado and Desinstalar. All use event name
// "Menu", so they reach _menu_click.
if (_demo) { 
_bitmap = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_refresh_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Instalar"),"Menu",_bitmap.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
 }else {
_bitmap = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_map_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Certificado"),"Menu",_bitmap.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
_bitmap = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_delete_white_24dp")));
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Desinstalar"),"Menu",_bitmap.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
 };
_bitmap = (anywheresoftware.b4a.objects.drawable.BitmapDrawable) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.BitmapDrawable(),(android.graphics.drawable.BitmapDrawable)(_xml.GetDrawable("ic_exit_to_app_white_24dp")));
// Finalizar is added in both cases and acts like the Back key.
mostCurrent._activity.AddMenuItem3(BA.ObjectToCharSequence("Finalizar"),"Menu",_bitmap.getBitmap(),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Pausing needs no work here.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Clears main's send flag on every resume; when _dedonde is 1, the return from the sending screen
 * ends the app so the install can complete on restart.
 */
public static String  _activity_resume() throws Exception{
mostCurrent._main._enviarcer = anywheresoftware.b4a.keywords.Common.False;
if (_dedonde==1) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Re-inicie "+mostCurrent._main._nprogram+" para finalizar la instalación"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
/**
 * Back asks for confirmation when main._evaluar is set, otherwise closes at once; the keyboard is
 * hidden before closing. It returns true for every key, so key presses never reach the base
 * handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._main._evaluar) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Desea abandonar el proceso de registro?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._ime1.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 }else {
mostCurrent._ime1.HideKeyboard(mostCurrent.activityBA);
mostCurrent._activity.Finish();
 };
 };
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Looks for the typed key among 144 hashed variants (3 by 4 by 2 by 6), first with the "re"
 * reinstall prefix, then with "nu" when _nue is set. A reinstall match also needs the chosen
 * control file to verify; either way the result is _puedoseguir, plus _final and _nta to _ntp for
 * _prepara.
 */
public static String  _compllave(String _valor) throws Exception{
File.TextReaderWrapper _sr = null;
String _llave = "";
String _encontrado = "";
String _x = "";
String _xll = "";
String _serie = "";
int _ta = 0;
int _me = 0;
int _mo = 0;
int _tp = 0;
int _ok = 0;
_sr = new File.TextReaderWrapper();
_puedoseguir = anywheresoftware.b4a.keywords.Common.False;
// The key field is grouped with spaces as it is typed; the spaces are removed and the text
// uppercased before comparing.
_llave = _quita_espacios(mostCurrent._edi[(int) (8)].getText().toUpperCase());
_nta = 0;
_nme = 0;
_nmo = 0;
_ntp = 0;
// Holds "true" or "false" as text, from BA.ObjectToString, and is compared as text below.
_encontrado = BA.ObjectToString(false);
// searches the re-installation key among all the key variants
for (_ta = 0; _ta <= 2; _ta++) {
for (_me = 0; _me <= 3; _me++) {
for (_mo = 0; _mo <= 1; _mo++) {
for (_tp = 0; _tp <= 5; _tp++) {
// For ta=1, me=0, mo=1, tp=3 this gives "(re1013)"; the prefix is part of the hashed text.
_final = "(re"+BA.NumberToString(_ta)+BA.NumberToString(_me)+BA.NumberToString(_mo)+BA.NumberToString(_tp)+")";
// Fingerprint padded with spaces and cut to exactly 20 characters, serial padded and cut to 10,
// then valor, all inside the fixed delimiters; _prepara builds the same text.
_x = _final+"{("+mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._huella.getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (20)),(long) (20))+")["+mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._edi[(int) (7)].getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (10)),(long) (10))+"]-"+_valor+"-}";
// SHA-1 digest of the UTF-8 bytes as hex; case is ignored in the comparison below.
_x = mostCurrent._bconv.HexFromBytes(mostCurrent._md.GetMessageDigest(_x.getBytes("UTF8"),"SHA-1"));
// waits for the full 40-digit hex digest
_ok = 0;
// A SHA-1 digest is 20 bytes, so the hex text has 40 characters and this loop ends on its first
// pass.
while (_ok==0) {
if (_x.length()==40) { 
_ok = 1;};
 }
if (_llave.toUpperCase().equals(_x.toUpperCase())) { 
_encontrado = BA.ObjectToString(true);
_nta = _ta;
_nme = _me;
_nmo = _mo;
_ntp = _tp;
// The break leaves only the innermost loop; the checks after each outer loop carry the match
// outward while keeping _final at the matching prefix.
break;
 };
 }
if (_encontrado.equals(BA.ObjectToString(true))) { 
break;};
 }
if (_encontrado.equals(BA.ObjectToString(true))) { 
break;};
 }
if (_encontrado.equals(BA.ObjectToString(true))) { 
break;};
 }
// A reinstall key alone is not enough: the control file for this serial must also be chosen and
// verified.
if (_encontrado.equals(BA.ObjectToString(true))) { 
// Opens the file explorer; _dlldir is set only if the chosen file's name matches the expected one.
_selecarpeta();
if ((_dlldir).equals("") == false) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(_dlldir,"eeAstarte"+mostCurrent._edi[(int) (7)].getText()+".dll")) { 
_sr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(_dlldir,"eeAstarte"+mostCurrent._edi[(int) (7)].getText()+".dll").getObject());
_xll = _sr.ReadLine();
// The control file's first line is read back with the same _control mode and key as the first line
// in _leo.
_serie = _control(_xll,(int) (1),mostCurrent._main._css.substring((int) (1)));
_xll = _sr.ReadLine();
_sr.Close();
// With weak checking, the decoded record must carry the serial from the file's first line and the
// serial typed in field 7. A match also fills the form and main's registration fields.
_demo = _verifica(_xll,_serie,mostCurrent._huella.getText(),mostCurrent._main._css,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
// _verifica returns true on a mismatch, so true here means the file does not belong to this
// serial.
if (_demo) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("La información contenida en el archivo de control no corresponde al número de serie indicado"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 }else {
_puedoseguir = anywheresoftware.b4a.keywords.Common.True;
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar el archivo de control eeAstarte"+mostCurrent._edi[(int) (7)].getText()+".dll para realizar la instalación"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe seleccionar el archivo de control eeAstarte"+mostCurrent._edi[(int) (7)].getText()+".dll para realizar la instalación"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 };
 }else {
// Reached when no reinstall variant matched; the new-install variants are tried next.
if (_nue) { 
_nta = 0;
_nme = 0;
_nmo = 0;
_ntp = 0;
_encontrado = BA.ObjectToString(false);
// searches the new-installation key among all the key variants
for (_ta = 0; _ta <= 2; _ta++) {
for (_me = 0; _me <= 3; _me++) {
for (_mo = 0; _mo <= 1; _mo++) {
for (_tp = 0; _tp <= 5; _tp++) {
// Same hash input as the reinstall search, but with the "nu" prefix.
_final = "(nu"+BA.NumberToString(_ta)+BA.NumberToString(_me)+BA.NumberToString(_mo)+BA.NumberToString(_tp)+")";
_x = _final+"{("+mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._huella.getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (20)),(long) (20))+")["+mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._edi[(int) (7)].getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (10)),(long) (10))+"]-"+_valor+"-}";
_x = mostCurrent._bconv.HexFromBytes(mostCurrent._md.GetMessageDigest(_x.getBytes("UTF8"),"SHA-1"));
_ok = 0;
while (_ok==0) {
if (_x.length()==40) { 
_ok = 1;};
 }
if (_llave.toUpperCase().equals(_x.toUpperCase())) { 
_encontrado = BA.ObjectToString(true);
_nta = _ta;
_nme = _me;
_nmo = _mo;
_ntp = _tp;
break;
 };
 }
if (_encontrado.equals(BA.ObjectToString(true))) { 
break;};
 }
if (_encontrado.equals(BA.ObjectToString(true))) { 
break;};
 }
if (_encontrado.equals(BA.ObjectToString(true))) { 
break;};
 }
// A new-install match needs no control file.
if (_encontrado.equals(BA.ObjectToString(true))) { 
_puedoseguir = anywheresoftware.b4a.keywords.Common.True;
return "";
 };
 };
// Reached on any failed search: the wording asks for a reinstall key only when _nue is false.
if (_nue) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Los datos indicados en número de serie y llave de registro son erroneos."),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Los datos indicados en número de serie y llave de registro son erroneos, debe solicitar una clave de re-instalación."),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Every field 1 to 8 must hold at least 3 characters after trimming, and the serial exactly 10.
 * For example, a two-letter town fails at i=4 and returns false at once.
 */
public static boolean  _conforme() throws Exception{
boolean _r = false;
int _i = 0;
_r = anywheresoftware.b4a.keywords.Common.False;
{
final int step3 = 1;
final int limit3 = (int) (8);
_i = (int) (1) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3);_i = ((int)(0 + _i + step3)) ) {
if (mostCurrent._edi[_i].getText().trim().length()<3) { 
return _r;};
 }
};
if (mostCurrent._edi[(int) (7)].getText().trim().length()==10) { 
_r = anywheresoftware.b4a.keywords.Common.True;
 };
return _r;
}
/**
 * The serial's first character must equal main._estipo; on a mismatch the user is told the serial
 * belongs to another program.
 */
public static boolean  _conformenro() throws Exception{
boolean _r = false;
_r = anywheresoftware.b4a.keywords.Common.True;
if ((mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._edi[(int) (7)].getText().trim(),(long) (1))).equals(mostCurrent._main._estipo) == false) { 
_r = anywheresoftware.b4a.keywords.Common.False;
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("El número de serie no pertenece a "+mostCurrent._main._nprogram),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 };
return _r;
}
/**
 * Passes the text, the mode and the first eight characters of the key to s._get without the last
 * flag. Mode 0 is used when writing a line and mode 1 when reading it back.
 */
public static String  _control(String _xyz,int _x,String _kk) throws Exception{
return mostCurrent._s._get(mostCurrent.activityBA,_xyz,_x,mostCurrent._s._left(mostCurrent.activityBA,_kk,(long) (8)),anywheresoftware.b4a.keywords.Common.False);
}
/**
 * Makes a PDF certificate from main's registration fields: copies the registration file to
 * CopiaCocina as a backup, hashes the padded fields into a guarantee code and hands the page to
 * the PDF writer. The file is written later by _pdfwriter1_conversiondone.
 */
public static String  _creacertificado() throws Exception{
int _i = 0;
int _tot = 0;
int _x = 0;
String _nse = "";
String _xll = "";
String[] _cant = null;
double[] _acum = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmpwrapper = null;
String[] _psa = null;
String[] _psa1 = null;
String _cane = "";
_cant = new String[(int) (6)];
Arrays.fill(_cant,"");
_acum = new double[(int) (6)];
_bmpwrapper = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_psa = new String[(int) (8)];
Arrays.fill(_psa,"");
_psa1 = new String[(int) (8)];
Arrays.fill(_psa1,"");
// Seven of main's registration fields must be non-empty; otherwise nothing is done. The e-mail
// field is not among them.
if (mostCurrent._main._nom_reg.length()!=0 && mostCurrent._main._emp_reg.length()!=0 && mostCurrent._main._dom_reg.length()!=0 && mostCurrent._main._pob_reg.length()!=0 && mostCurrent._main._cif_reg.length()!=0 && mostCurrent._main._nse_reg.length()!=0 && mostCurrent._main._tip_reg.length()!=0) { 
_nse = mostCurrent._main._nse_reg;
_xll = "eeAstarte"+_nse+".dll";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"CopiaCocina");
// The registration file is copied under the serial's control file name; the next line warns if the
// copy is not there.
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._midir,mostCurrent._main._mifil,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina",_xll);
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina",_xll))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Problemas creando "+_xll+" de "+mostCurrent._main._nprogram+"(2)"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 };
// An existing certificate is overwritten only if the user answers Si.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina","CertificaQUAMETRA.pdf")) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Existe un Certificado de Registro en "+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina\n\n¿Desea continuar?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
return "";
 };
 };
_bmpwrapper.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"certificado.jpg");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("Generando certificado de "+mostCurrent._main._nprogram));
// Each field is padded with spaces and cut to a fixed width: 50 for name, company, address and
// town, 20 for CIF and type, 10 for serial.
_psa[(int) (0)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._main._nom_reg+mostCurrent._s._space(mostCurrent.activityBA,(int) (50)),(long) (50));
_psa[(int) (1)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._main._emp_reg+mostCurrent._s._space(mostCurrent.activityBA,(int) (50)),(long) (50));
_psa[(int) (2)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._main._dom_reg+mostCurrent._s._space(mostCurrent.activityBA,(int) (50)),(long) (50));
_psa[(int) (3)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._main._pob_reg+mostCurrent._s._space(mostCurrent.activityBA,(int) (50)),(long) (50));
_psa[(int) (4)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._main._cif_reg+mostCurrent._s._space(mostCurrent.activityBA,(int) (20)),(long) (20));
_psa[(int) (5)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._main._nse_reg+mostCurrent._s._space(mostCurrent.activityBA,(int) (10)),(long) (10));
_psa[(int) (6)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._main._tip_reg+mostCurrent._s._space(mostCurrent.activityBA,(int) (20)),(long) (20));
_cane = "";
{
final int step37 = 1;
final int limit37 = (int) (6);
_i = (int) (0) ;
for (;(step37 > 0 && _i <= limit37) || (step37 < 0 && _i >= limit37);_i = ((int)(0 + _i + step37)) ) {
// Each of the seven padded fields adds its 40-digit SHA-1 hex, so _cane ends with 280 characters;
// each field is also centred on an 80-character line for the PDF. A trimmed length of 20 gets 30
// leading spaces; 21 gets 29, because (80-21)/2 = 29.5 is truncated.
_cane = _cane+mostCurrent._bconv.HexFromBytes(mostCurrent._md.GetMessageDigest(_psa[_i].getBytes("UTF8"),"SHA-1"));
// centred on an 80-character line
_psa1[_i] = mostCurrent._s._space(mostCurrent.activityBA,(int) ((80-_psa[_i].trim().length())/(double)2))+_psa[_i].trim();
 }
};
// The 280 characters are split into blocks 1 to 4 of 50 characters, taken from positions 1, 51,
// 101 and 151.
_cant[(int) (1)] = mostCurrent._s._mid(mostCurrent.activityBA,_cane,(int) (1),(int) (50));
_cant[(int) (2)] = mostCurrent._s._mid(mostCurrent.activityBA,_cane,(int) (51),(int) (50));
_cant[(int) (3)] = mostCurrent._s._mid(mostCurrent.activityBA,_cane,(int) (101),(int) (50));
_cant[(int) (4)] = mostCurrent._s._mid(mostCurrent.activityBA,_cane,(int) (151),(int) (50));
// Block 5 runs from position 201 for 80 characters, through 280, so it is the longest block;
// element 0 stays empty.
_cant[(int) (5)] = mostCurrent._s._mid(mostCurrent.activityBA,_cane,(int) (201),(int) (80));
// guarantee code: sum of the character codes of each block
{
final int step57 = 1;
final int limit57 = (int) (5);
_i = (int) (1) ;
for (;(step57 > 0 && _i <= limit57) || (step57 < 0 && _i >= limit57);_i = ((int)(0 + _i + step57)) ) {
// Each block's sum is the total of its character codes. Fifty '0' digits would give 50 times 48 =
// 2400.
_acum[_i] = 0;
_tot = (int) (mostCurrent._s._len(mostCurrent.activityBA,_cant[_i]));
{
final int step81 = 1;
final int limit81 = _tot;
_x = (int) (1) ;
for (;(step81 > 0 && _x <= limit81) || (step81 < 0 && _x >= limit81);_x = ((int)(0 + _x + step81)) ) {
_acum[_i] = _acum[_i]+mostCurrent._s._val(mostCurrent.activityBA,BA.NumberToString(anywheresoftware.b4a.keywords.Common.Asc(BA.ObjectToChar(mostCurrent._s._mid(mostCurrent.activityBA,_cant[_i],_x,(int) (1))))));
 }
};
 }
};
// A page of 595 by 420 points, the A5 size in landscape, with the asset image as a full-page
// background.
mostCurrent._pdfwriter1.Initialize(processBA,"PDFWriter1",(int) (595),(int) (420));
mostCurrent._pdfwriter1.setFont("Type1","Courier-Bold");
mostCurrent._pdfwriter1.addImage2((int) (0),(int) (0),(int) (595),(int) (420),_bmpwrapper.getObject());
mostCurrent._pdfwriter1.addText((int) (20),(int) (280),(int) (12),_psa1[(int) (0)]);
mostCurrent._pdfwriter1.addText((int) (20),(int) (260),(int) (12),_psa1[(int) (1)]);
mostCurrent._pdfwriter1.addText((int) (20),(int) (240),(int) (12),_psa1[(int) (2)]);
mostCurrent._pdfwriter1.addText((int) (20),(int) (220),(int) (12),_psa1[(int) (3)]);
mostCurrent._pdfwriter1.addText((int) (20),(int) (200),(int) (12),_psa1[(int) (4)]);
mostCurrent._pdfwriter1.addText((int) (20),(int) (180),(int) (12),_psa1[(int) (5)]);
// Each block sum is printed with at least five integer digits and no grouping, so 2400 prints as
// "02400" and the five sums are separated by spaces.
mostCurrent._pdfwriter1.addText((int) (140),(int) (90),(int) (18),anywheresoftware.b4a.keywords.Common.NumberFormat2(_acum[(int) (1)],(int) (5),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_acum[(int) (2)],(int) (5),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_acum[(int) (3)],(int) (5),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_acum[(int) (4)],(int) (5),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_acum[(int) (5)],(int) (5),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False));
// The date format is shared by the whole app, so it is set for the stamp and then put back to
// "dd/MM/yyyy".
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd MMM yyyy hh:mm aaa");
mostCurrent._pdfwriter1.addText((int) (430),(int) (65),(int) (10),anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()).toUpperCase());
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
// Starts the conversion; the result arrives in _pdfwriter1_conversiondone, which writes the file
// and hides the progress dialog.
mostCurrent._pdfwriter1.ConverseDocument();
 };
return "";
}
/**
 * Uninstalls when the typed serial equals the registered one. It backs up the registration file,
 * deletes both copies, writes an uninstall key file, replaces the value in main._mifhu with a new
 * random one and exits.
 */
public static String  _desinstalar() throws Exception{
String[] _dato = null;
File.TextReaderWrapper _sr = null;
File.TextWriterWrapper _sw = null;
double _d = 0;
double _d1 = 0;
String _nse = "";
String _xll = "";
String _x = "";
String _clave = "";
String _lin = "";
_dato = new String[(int) (2)];
Arrays.fill(_dato,"");
_sr = new File.TextReaderWrapper();
_sw = new File.TextWriterWrapper();
_d = 0;
// The serial must equal the registered serial exactly, with no trimming or case change.
if ((mostCurrent._main._nse_reg).equals(mostCurrent._edi[(int) (7)].getText()) == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Indique el número de serie correcto"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 }else {
_nse = mostCurrent._main._nse_reg;
_xll = "eeAstarte"+_nse+".dll";
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),"CopiaCocina");
// The backup must be present before anything is deleted; if it is missing, only a warning is
// shown.
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._midir,mostCurrent._main._mifil,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina",_xll);
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina",_xll))) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Problemas realizando DESINSTALACION de "+mostCurrent._main._nprogram+"(2)"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 }else {
// Both the working copy and the internal copy of the registration file are removed.
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._midir,mostCurrent._main._mifil);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil);
_dato[(int) (0)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._edi[(int) (7)].getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (10)),(long) (10));
_dato[(int) (1)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._huella.getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (20)),(long) (20));
// The uninstall key hashes the padded fingerprint and serial with a "D" prefix on each part and on
// main._css, so it differs from the install key.
_x = "{(D"+_dato[(int) (1)]+")[D"+_dato[(int) (0)]+"]-D"+mostCurrent._main._css+"-}";
_x = mostCurrent._bconv.HexFromBytes(mostCurrent._md.GetMessageDigest(_x.getBytes("UTF8"),"SHA-1"));
_clave = _x;
// Main's registration values are cleared so the rest of the running app no longer sees a
// registration.
mostCurrent._main._cif_reg = "";
mostCurrent._main._nom_reg = "";
mostCurrent._main._emp_reg = "";
mostCurrent._main._dom_reg = "";
mostCurrent._main._pob_reg = "";
mostCurrent._main._ema_reg = "";
mostCurrent._main._nse_reg = "";
mostCurrent._main._tip_reg = "";
mostCurrent._main._nta_reg = "";
// The False flag makes OpenOutput overwrite any earlier uninstall file for this serial.
_sw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina",_nse+"_ClaveDesInstalacion.txt",anywheresoftware.b4a.keywords.Common.False).getObject());
_sw.WriteLine("*DATOS DESINSTALACION MAITRE 5 COCINA*");
_sw.WriteLine("");
_sw.WriteLine("FECHA                : "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()));
_sw.WriteLine("NUMERO DE SERIE      : "+_nse);
_sw.WriteLine("HUELLA DIGITAL       : "+mostCurrent._huella.getText());
_sw.WriteLine("CLAVE DESINSTALACION : "+_clave.toUpperCase());
_sw.Close();
// The current value is read back from the main._mifhu file, if it exists, with _control mode 1 and
// main._css from its third character; _d stays 0 when the file is absent.
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._midir,mostCurrent._main._mifhu)) { 
_sr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._main._midir,mostCurrent._main._mifhu).getObject());
_lin = _sr.ReadLine();
_sr.Close();
_d = mostCurrent._s._val(mostCurrent.activityBA,_control(_lin,(int) (1),mostCurrent._main._css.substring((int) (2))));
 };
// picks a new random value that differs from the stored one
for (_d1 = _d; _d1 == _d; _d1 = anywheresoftware.b4a.keywords.Common.Rnd((int) (999),(int) (9999999))) {
 }
// The new value differs from the old because the loop above repeats Rnd until they differ. It is
// written with at least eight integer digits and no decimals, so 12345 becomes "00012345", then
// encoded with _control mode 0.
_lin = _control(anywheresoftware.b4a.keywords.Common.NumberFormat2(_d1,(int) (8),(int) (8),(int) (0),anywheresoftware.b4a.keywords.Common.False),(int) (0),mostCurrent._main._css.substring((int) (2)));
// The working copy is overwritten and the internal copy is replaced by a fresh copy of it.
_sw.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._midir,mostCurrent._main._mifhu,anywheresoftware.b4a.keywords.Common.False).getObject());
_sw.WriteLine(_lin);
_sw.Close();
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifhu);
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._midir,mostCurrent._main._mifhu,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifhu);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("El certificado digital ha sido creado en: \n\n"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina/eeAstarte"+_nse+".dll\n\nDebe conservarlo para futuras instalaciones."),BA.ObjectToCharSequence("ATENCION"),"Conforme","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("La clave de desinstalacion fue creada en: \n\n"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina/"+_nse+"_ClaveDesInstalacion.txt\n\nDebe conservarla para futuras instalaciones."),BA.ObjectToCharSequence("ATENCION"),"Conforme","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Re-inicie "+mostCurrent._main._nprogram+" para finalizar la DESINSTALACION"),BA.ObjectToCharSequence("ATENCION"),"Finalizar","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
// Ends the app so the removal takes effect on the next start.
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
return "";
}
/**
 * Shared handler for all fields; the sender's tag gives the row. It updates that row's counter
 * and, in the key field, adds a space after each completed group of four.
 */
public static String  _edi_textchanged(String _oldtext,String _newtext) throws Exception{
EditTextWrapper _ed = null;
int _i = 0;
_ed = new EditTextWrapper();
_ed = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(),(EditText)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_ed.getTag()));
switch (_i) {
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: {
// Rows 1 to 8 have counters; row 0 has none.
mostCurrent._contador[_i]._update(_oldtext,_newtext);
 break; }
default:
 break;
}
;
// the key is typed in groups of four characters separated by a space
if (_i==8 && _newtext.length()>_oldtext.length()) { 
// Only growth counts, so deleting never adds spaces. Typing the fourth character gives "ABCD"
// (length 4) and becomes "ABCD "; the next group completes at 9. The listed lengths end at 44, so
// the tenth group ends at 49 with no trailing space, which matches the key field's counter limit
// of 49.
switch (BA.switchObjectToInt(_newtext.length(),(int) (4),(int) (9),(int) (14),(int) (19),(int) (24),(int) (29),(int) (34),(int) (39),(int) (44))) {
case 0: 
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: {
// setText raises this event again with length 5, which is not in the list, so it does not repeat;
// the cursor then moves to the end.
mostCurrent._edi[_i].setText(BA.ObjectToCharSequence(_newtext+" "));
mostCurrent._edi[_i].setSelectionStart(mostCurrent._edi[_i].getText().length());
 break; }
default:
 break;
}
;
 };
return "";
}
/**
 * Opens the mUtiles screen; this activity is paused meanwhile and _activity_resume runs when the
 * user comes back.
 */
public static String  _enviarcertificado() throws Exception{
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,"mUtiles");
return "";
}
/**
 * Runs on every create before _activity_create: allocates ten-entry view and counter arrays, fresh
 * wrappers and helpers, and resets the screen's flags and indexes.
 */
public static String  _globals() throws Exception{
mostCurrent._toolbar = new StdActionBar();
mostCurrent._lbl = new LabelWrapper[(int) (10)];
{
int d0 = mostCurrent._lbl.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._lbl[i0] = new LabelWrapper();
}
}
;
mostCurrent._edi = new EditTextWrapper[(int) (10)];
{
int d0 = mostCurrent._edi.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._edi[i0] = new EditTextWrapper();
}
}
;
mostCurrent._contador = new charcounter[(int) (10)];
{
int d0 = mostCurrent._contador.length;
for (int i0 = 0;i0 < d0;i0++) {
mostCurrent._contador[i0] = new charcounter();
}
}
;
mostCurrent._huella = new LabelWrapper();
_demo = anywheresoftware.b4a.keywords.Common.False;
_xlinea = "";
mostCurrent._ime1 = new anywheresoftware.b4a.objects.IME();
_nue = anywheresoftware.b4a.keywords.Common.False;
_final = "";
mostCurrent._dlgfileexpl = new clsexplorer();
_enselim = anywheresoftware.b4a.keywords.Common.False;
_dlldir = "";
_puedoseguir = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._md = new anywheresoftware.b4a.agraham.encryption.CipherWrapper.MessageDigestWrapper();
mostCurrent._bconv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
mostCurrent._lhuella = new LabelWrapper();
mostCurrent._pdfwriter1 = new com.rootsoft.pdfwriter.myPDFWriter();
mostCurrent._papersize = new com.rootsoft.pdfwriter.PaperSize();
mostCurrent._fonts = new com.rootsoft.pdfwriter.StandardFonts();
_dedonde = 0;
_nta = 0;
_nme = 0;
_nmo = 0;
_ntp = 0;
_paratest = "";
return "";
}
/**
 * Writes the registration file: the first line is the serial encoded with _control mode 0 and
 * main._css from its second character, the second line is the record from _prepara. The internal
 * copy is then replaced with a fresh copy.
 */
public static String  _grabo(String _xll) throws Exception{
File.TextWriterWrapper _sd = null;
_sd = new File.TextWriterWrapper();
// The False flag overwrites the file rather than appending.
_sd.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenOutput(mostCurrent._main._midir,mostCurrent._main._mifil,anywheresoftware.b4a.keywords.Common.False).getObject());
_sd.WriteLine(_control(mostCurrent._edi[(int) (7)].getText(),(int) (0),mostCurrent._main._css.substring((int) (1))));
_sd.WriteLine(_xll);
_sd.Close();
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil)) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil);};
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._midir,mostCurrent._main._mifil,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil);
return "";
}
/**
 * Install sequence: the key search sets _puedoseguir and _final, _prepara builds _xlinea, _grabo
 * writes it and _leo reads it back to confirm and set _demo. The certificate is made only when
 * that read succeeds.
 */
public static String  _instalar() throws Exception{
_compllave(mostCurrent._main._css);
if (_puedoseguir) { 
if (_prepara(mostCurrent._main._css).equals(BA.ObjectToString(true))) { 
// Only when _nue is false must the typed serial also match the registered one.
if (_nue==anywheresoftware.b4a.keywords.Common.False && (mostCurrent._main._nse_reg).equals(mostCurrent._edi[(int) (7)].getText()) == false) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Indique el número de serie correcto"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
return "";
 };
// Writes the static _xlinea just built by _prepara.
_grabo(_xlinea);
// Reading back sets _demo; false means the written record verified.
_leo();
if (_demo==anywheresoftware.b4a.keywords.Common.False) { 
_creacertificado();
// main._enviarcer is set by _pdfwriter1_conversiondone when the user agrees to send a copy;
// _dedonde=1 makes the return from the sending screen end the app.
if (mostCurrent._main._enviarcer) { 
_dedonde = (int) (1);
_enviarcertificado();};
 };
// Without sending, the app ends at once so the new registration is read on restart.
if (mostCurrent._main._enviarcer==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Re-inicie "+mostCurrent._main._nprogram+" para finalizar la instalación"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Los datos indicados en número de serie y llave de registro son erroneos."),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 };
 };
return "";
}
/**
 * Shared click handler for the labels; only the row 0 label acts, and only when the serial field
 * holds exactly four characters, which it moves into _paratest.
 */
public static String  _lbl_click() throws Exception{
LabelWrapper _l = null;
int _i = 0;
_l = new LabelWrapper();
_l = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),(TextView)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_i = (int)(BA.ObjectToNumber(_l.getTag()));
_paratest = "";
if (_i==0 && mostCurrent._edi[(int) (7)].getText().length()==4) { 
_paratest = mostCurrent._edi[(int) (7)].getText();
mostCurrent._edi[(int) (7)].setText(BA.ObjectToCharSequence(""));};
return "";
}
/**
 * Loads the stored registration: first from main._midir, else from the internal copy, which is
 * then copied back. It sets _demo from _verifica, sets _nue, makes sure an internal copy exists
 * and then enables or disables the fields to match.
 */
public static String  _leo() throws Exception{
File.TextReaderWrapper _sr = null;
String _xll = "";
// This local shadows the static _xlinea, so reading here leaves the record built by _prepara
// unchanged.
String _xlinea = "";
int _i = 0;
_sr = new File.TextReaderWrapper();
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._midir,mostCurrent._main._mifil)) { 
_sr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(mostCurrent._main._midir,mostCurrent._main._mifil).getObject());
_xll = _sr.ReadLine();
// The first line is decoded back to the serial with mode 1, the same key _grabo used with mode 0.
_xlinea = _control(_xll,(int) (1),mostCurrent._main._css.substring((int) (1)));
_xll = _sr.ReadLine();
_sr.Close();
// Strict check: with nuevo true, the record must carry this device's fingerprint and the stored
// serial. A match fills the form and main's registration values and returns false.
_demo = _verifica(_xll,_xlinea,mostCurrent._huella.getText(),mostCurrent._main._css,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
_nue = anywheresoftware.b4a.keywords.Common.True;
 }else {
// The internal copy is used when the working copy is missing, and it is then copied back to
// main._midir.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil)) { 
_sr.Initialize(anywheresoftware.b4a.keywords.Common.File.OpenInput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil).getObject());
_xll = _sr.ReadLine();
_xlinea = _control(_xll,(int) (1),mostCurrent._main._css.substring((int) (1)));
_xll = _sr.ReadLine();
_sr.Close();
_demo = _verifica(_xll,_xlinea,mostCurrent._huella.getText(),mostCurrent._main._css,anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.True);
_nue = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil,mostCurrent._main._midir,mostCurrent._main._mifil);
 }else {
// No file anywhere: unregistered.
_nue = anywheresoftware.b4a.keywords.Common.True;
_demo = anywheresoftware.b4a.keywords.Common.True;
 };
 };
// Keeps an internal copy whenever the working copy exists.
if ((anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil)))) { 
if (anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._main._midir,mostCurrent._main._mifil)) { 
anywheresoftware.b4a.keywords.Common.File.Copy(mostCurrent._main._midir,mostCurrent._main._mifil,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil);
 };
 };
// Registered (_demo false) locks fields 1 to 8 and hides counters 1 to 6 and 8; unregistered
// leaves them all open for entry.
if (_nue==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step51 = 1;
final int limit51 = (int) (8);
_i = (int) (1) ;
for (;(step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51);_i = ((int)(0 + _i + step51)) ) {
// Counters are skipped for the serial row (7) in this branch.
mostCurrent._edi[_i].setEnabled(_demo);
if (_i==0 || _i==7) { 
continue;};
mostCurrent._contador[_i]._setvisible(_demo);
 }
};
 }else {
{
final int step58 = 1;
final int limit58 = (int) (6);
_i = (int) (1) ;
for (;(step58 > 0 && _i <= limit58) || (step58 < 0 && _i >= limit58);_i = ((int)(0 + _i + step58)) ) {
mostCurrent._edi[_i].setEnabled(_demo);
mostCurrent._edi[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
if (_i==0) { 
continue;};
mostCurrent._contador[_i]._setvisible(_demo);
 }
};
{
// This branch re-enables the serial and key rows and shows their counters after the greyed-out
// rows 1 to 6.
final int step62 = 1;
final int limit62 = (int) (8);
_i = (int) (7) ;
for (;(step62 > 0 && _i <= limit62) || (step62 < 0 && _i >= limit62);_i = ((int)(0 + _i + step62)) ) {
mostCurrent._edi[_i].setEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._contador[_i]._setvisible(anywheresoftware.b4a.keywords.Common.True);
 }
};
 };
// A registered device keeps the serial field editable, because Desinstalar compares it with the
// registered serial.
if (_demo==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._edi[(int) (7)].setEnabled(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * A plain click acts like a long click only when the serial field holds the fixed value compared
 * here.
 */
public static String  _lhuella_click() throws Exception{
if (mostCurrent._edi[(int) (7)].getText().equals("100960")) { 
_lhuella_longclick();};
return "";
}
/**
 * Reset actions behind the fingerprint label, each confirmed twice before files are deleted and
 * the app ends. With main._evaluar set and a different serial, it resets either the registration
 * or the main._mifhu file, depending on main._proreg. Otherwise it shows part of the device id
 * and, with the fixed serial value, deletes both files.
 */
public static String  _lhuella_longclick() throws Exception{
if (mostCurrent._main._evaluar && (mostCurrent._edi[(int) (7)].getText().equals("100960")==anywheresoftware.b4a.keywords.Common.False)) { 
if (mostCurrent._main._proreg || mostCurrent._edi[(int) (7)].getText().equals("100960")) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Desea re-iniciar los datos del registro de "+mostCurrent._main._nprogram+" en el sistema?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Esta Ud. realmente seguro de re-iniciar los datos del registro de "+mostCurrent._main._nprogram+" en el sistema?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The registration file is deleted only when main._proins is set.
if (mostCurrent._main._proins) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._midir,mostCurrent._main._mifil);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil);
 }else if(mostCurrent._edi[(int) (7)].getText().equals("100960")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._midir,mostCurrent._main._mifil);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil);
 };
if (mostCurrent._edi[(int) (7)].getText().equals("100960")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._midir,mostCurrent._main._mifhu);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifhu);};
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe reiniciar la aplicación para hacer efectivo el cambio"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Desea re-iniciar la huella del sistema para "+mostCurrent._main._nprogram+"?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Esta Ud. realmente seguro de re-iniciar la huella del sistema para "+mostCurrent._main._nprogram+"?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._midir,mostCurrent._main._mifhu);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifhu);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe reiniciar la aplicación para hacer efectivo el cambio"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
 };
 };
 }else {
// Shows main._deviid from its ninth character onward.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._main._deviid.substring((int) (8))),BA.ObjectToCharSequence(""),mostCurrent.activityBA);
if (mostCurrent._edi[(int) (7)].getText().equals("100960")) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Desea re-iniciar el sistema de proteccion para "+mostCurrent._main._nprogram+"?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Esta Ud. realmente seguro de re-iniciar el sistema de proteccion para "+mostCurrent._main._nprogram+"?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._midir,mostCurrent._main._mifhu);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifhu);
anywheresoftware.b4a.keywords.Common.File.Delete(mostCurrent._main._midir,mostCurrent._main._mifil);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),mostCurrent._main._mifil);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Debe reiniciar la aplicación para hacer efectivo el cambio"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
 };
 };
 };
return "";
}
/**
 * Handles the menu item titles. Each action is gated: Instalar needs a 10-character serial of this
 * program's type, an unregistered device and all fields filled; Desinstalar needs the same serial
 * checks on a registered device; Certificado needs a registered device.
 */
public static String  _menu_click() throws Exception{
int _resp = 0;
mostCurrent._ime1.HideKeyboard(mostCurrent.activityBA);
// Clicks are ignored while the file explorer is open.
if (_enselim==anywheresoftware.b4a.keywords.Common.False) { 
// The sender is the item title, from B4AMenuItemsClickListener, and its position in this list
// selects the case.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA),"Instalar","Desinstalar","Certificado","Finalizar")) {
case 0: {
if (mostCurrent._edi[(int) (7)].getText().length()!=10) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Indique el número de serie correcto"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 break; };
// Installation goes on only when the serial's prefix matches and the device is unregistered.
if (_conformenro()==false || _demo==anywheresoftware.b4a.keywords.Common.False) { 
 break; };
if (_conforme()) { 
if (_nue) { 
_resp = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("Verifique los datos de registro, sera la información que figure el los documentos oficiales.\n\n¿Desea continuar?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 }else {
// When _nue is false the data-check prompt is skipped and treated as Si.
_resp = anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE;
 };
if (_resp==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Desea realizar la INSTALACION de "+mostCurrent._main._nprogram+" en el sistema?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_instalar();
 };
 };
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Complete todos los datos para realizar la instalación"),BA.ObjectToCharSequence("INSTALAR"),mostCurrent.activityBA);
 };
 break; }
case 1: {
if (mostCurrent._edi[(int) (7)].getText().length()!=10) { 
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence("Indique el número de serie correcto"),BA.ObjectToCharSequence("ATENCION"),mostCurrent.activityBA);
 break; };
// Uninstall needs a registered device, the opposite of install.
if (_conformenro()==false || _demo) { 
 break; };
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Desea realmente realizar la des-instalación de "+mostCurrent._main._nprogram+" del sistema?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_desinstalar();
 };
 break; }
case 2: {
if (_demo==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("¿Desea crear el certificado parar "+mostCurrent._main._nprogram+"?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
_creacertificado();
if (mostCurrent._main._enviarcer) { 
_enviarcertificado();};
 };
 };
 break; }
case 3: {
// Finalizar goes through the Back handling, so the same confirmation applies.
_activity_keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK);
 break; }
default:
 break;
}
;
 };
return "";
}
/**
 * Called when the PDF conversion is done: it writes the file to CopiaCocina in ISO-8859-1, hides
 * the progress dialog and sets main._enviarcer from the user's answer, which later decides whether
 * the certificate is sent.
 */
public static String  _pdfwriter1_conversiondone(String _content) throws Exception{
_pdfcontent = _content;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
mostCurrent._pdfwriter1.outputToFile(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina","CertificaQUAMETRA.pdf",_pdfcontent,"ISO-8859-1");
mostCurrent._main._enviarcer = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("MUY IMPORTANTE\n\nHa sido generado el CERTIFICADO DE REGISTRO con su CODIGO DE GARANTIA en:\n\n"+anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/CopiaCocina/CertificaQUAMETRA.pdf\n\n¿Desea enviar una copia de seguridad al SAT de Ejemplosoft?"),BA.ObjectToCharSequence("ATENCION"),"Si","","No",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA)==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
mostCurrent._main._enviarcer = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
/**
 * Checks the key again against the variant _compllave left in _final and, on a match, puts the
 * form into a fixed-width 320-character record encoded into _xlinea. It returns "true" or "false"
 * as text, so it must follow a successful _compllave.
 */
public static String  _prepara(String _valor) throws Exception{
String[] _psa = null;
String _x = "";
String _nu = "";
int _i = 0;
_psa = new String[(int) (9)];
Arrays.fill(_psa,"");
_xlinea = "";
{
final int step5 = 1;
final int limit5 = (int) (4);
_i = (int) (1) ;
for (;(step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5);_i = ((int)(0 + _i + step5)) ) {
// Fields 1 to 4 go into slots 1 to 4, 50 characters each.
_psa[_i] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._edi[_i].getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (50)),(long) (50));
 }
};
// The CIF field (5) goes first in the record, 20 characters wide.
_psa[(int) (0)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._edi[(int) (5)].getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (20)),(long) (20));
_psa[(int) (5)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._edi[(int) (6)].getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (50)),(long) (50));
_psa[(int) (6)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._edi[(int) (7)].getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (10)),(long) (10));
// The four matched variant digits plus sixteen zeros make 20 characters: nta=1, nme=0, nmo=1,
// ntp=3 gives "1013" then the zeros.
_psa[(int) (7)] = anywheresoftware.b4a.keywords.Common.NumberFormat2(_nta,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(_nme,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(_nmo,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+anywheresoftware.b4a.keywords.Common.NumberFormat2(_ntp,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"0000000000000000";
_psa[(int) (8)] = mostCurrent._s._left(mostCurrent.activityBA,mostCurrent._huella.getText().trim()+mostCurrent._s._space(mostCurrent.activityBA,(int) (20)),(long) (20));
// Same text as in _compllave because _final still holds the matching prefix, so the same key
// matches here.
_x = _final+"{("+_psa[(int) (8)]+")["+_psa[(int) (6)]+"]-"+_valor+"-}";
_x = mostCurrent._bconv.HexFromBytes(mostCurrent._md.GetMessageDigest(_x.getBytes("UTF8"),"SHA-1"));
// waits for the full 40-digit hex digest
_i = 0;
while (_i==0) {
if (_x.length()==40) { 
_i = (int) (1);};
 }
// The key is compared with spaces removed and case ignored, as in _compllave.
if ((_quita_espacios(mostCurrent._edi[(int) (8)].getText().toUpperCase())).equals(_x.toUpperCase()) == false) { 
return BA.ObjectToString(false);
 }else {
_nu = "";
{
final int step31 = 1;
final int limit31 = (int) (8);
_i = (int) (0) ;
for (;(step31 > 0 && _i <= limit31) || (step31 < 0 && _i >= limit31);_i = ((int)(0 + _i + step31)) ) {
// Widths 20+50+50+50+50+50+10+20+20 give 320 characters; _verifica cuts a decoded record at these
// offsets.
_nu = _nu+_psa[_i];
 }
};
// Encoded with mode 0 and valor; _leo and _verifica read it with mode 1 and the same first eight
// characters of the key.
_xlinea = _control(_nu,(int) (0),_valor);
return BA.ObjectToString(true);
 }
}
/**
 * Sets up row i's label and field. Both get the index as their tag and the shared event names
 * "lbl" and "edi", which route all rows to _lbl_click and _edi_textchanged.
 */
public static String  _preparalabel(int _i) throws Exception{
mostCurrent._lbl[_i].Initialize(mostCurrent.activityBA,"lbl");
mostCurrent._lbl[_i].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
// Alpha 0 makes the label background transparent.
mostCurrent._lbl[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
mostCurrent._lbl[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),mostCurrent._main._br1,mostCurrent._main._bg1,mostCurrent._main._bb1));
mostCurrent._lbl[_i].setTextSize((float) (mostCurrent._main._fzglo*mostCurrent._main._textsizeratio2));
mostCurrent._lbl[_i].setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.RIGHT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._lbl[_i].setTag((Object)(_i));
mostCurrent._edi[_i].Initialize(mostCurrent.activityBA,"edi");
mostCurrent._edi[_i].setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._edi[_i].setTextSize((float) (mostCurrent._main._fzglo*mostCurrent._main._textsizeratio2));
mostCurrent._edi[_i].setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._edi[_i].setTag((Object)(_i));
mostCurrent._edi[_i].setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),mostCurrent._main._br1,mostCurrent._main._bg1,mostCurrent._main._bb1));
return "";
}
public static String  _process_globals() throws Exception{
_pdfcontent = "";
return "";
}
/**
 * Copies every character except spaces, one at a time with 1-based positions; "AB CD E" becomes
 * "ABCDE" and an empty string returns empty.
 */
public static String  _quita_espacios(String _a) throws Exception{
String _b = "";
int _i = 0;
_b = "";
{
final int step2 = 1;
final int limit2 = _a.length();
_i = (int) (1) ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2);_i = ((int)(0 + _i + step2)) ) {
if ((mostCurrent._s._mid(mostCurrent.activityBA,_a,_i,(int) (1))).equals(" ") == false) { 
_b = _b+mostCurrent._s._mid(mostCurrent.activityBA,_a,_i,(int) (1));};
 }
};
return _b;
}
/**
 * Lays out rows 0 to 8 from top to bottom. Each row starts 1.3 times 8% of the height below the
 * one above it. For a 1000 px height, row 0 starts at 13 px and each row adds 104 px, so row 8
 * starts at 845 px.
 */
public static String  _rellenapanel() throws Exception{
int _y = 0;
int _i = 0;
_y = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (1),mostCurrent.activityBA)*1.3);
{
final int step3 = 1;
final int limit3 = (int) (8);
_i = (int) (0) ;
for (;(step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3);_i = ((int)(0 + _i + step3)) ) {
// Label and field must be set up before they are texted and added.
_preparalabel(_i);
switch (_i) {
case 0: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("Huella:"));
 break; }
case 1: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("Nombre comercial:"));
 break; }
case 2: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("Nombre fiscal:"));
 break; }
case 3: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("Domicilio:"));
 break; }
case 4: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("Poblacion:"));
 break; }
case 5: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("CIF:"));
 break; }
case 6: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("e_Mail:"));
 break; }
case 7: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("Nro. de Serie:"));
 break; }
case 8: {
mostCurrent._lbl[_i].setText(BA.ObjectToCharSequence("Llave:"));
 break; }
}
;
// Labels sit at 10% of the width, 28% wide, right-aligned next to their fields.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._lbl[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (28),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (10),mostCurrent.activityBA)*1.3));
switch (_i) {
case 1: {
mostCurrent._edi[_i].setHint("nombre comercial");
 break; }
case 2: {
mostCurrent._edi[_i].setHint("nombre fiscal");
 break; }
case 3: {
mostCurrent._edi[_i].setHint("domicilio");
 break; }
case 4: {
mostCurrent._edi[_i].setHint("poblacion");
 break; }
case 5: {
mostCurrent._edi[_i].setHint("cif");
 break; }
case 6: {
mostCurrent._edi[_i].setHint("e_mail");
 break; }
case 7: {
mostCurrent._edi[_i].setHint("serie");
 break; }
case 8: {
mostCurrent._edi[_i].setHint("llave");
 break; }
}
;
switch (_i) {
case 0: 
case 7: {
mostCurrent._edi[_i].setInputType(android.text.InputType.TYPE_CLASS_TEXT);
mostCurrent._edi[_i].setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
// Rows 0 and 7 get a short field, 15% wide, for the serial.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._edi[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (15),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
 break; }
case 8: {
// The key field accepts only uppercase hex digits and spaces, matching the uppercase hex compared
// in _compllave, and is 55% wide.
mostCurrent._ime1.SetCustomFilter(mostCurrent._edi[_i].getObject(),(int) (1),"ABCDEF0123456789 ");
mostCurrent._edi[_i].setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._edi[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (55),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
 break; }
default: {
mostCurrent._edi[_i].setInputType(android.text.InputType.TYPE_CLASS_TEXT);
mostCurrent._edi[_i].setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
mostCurrent._activity.AddView((android.view.View)(mostCurrent._edi[_i].getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (40),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (12),mostCurrent.activityBA));
 break; }
}
;
switch (_i) {
case 1: {
// Counter limits are 50 for text rows, 20 for CIF, 10 for serial and 49 for the key (40 hex digits
// plus 9 spaces), matching the widths in _prepara.
mostCurrent._contador[_i]._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._activity.getObject())),mostCurrent._edi[_i],(int) (50),"D","L","");
 break; }
case 2: {
mostCurrent._contador[_i]._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._activity.getObject())),mostCurrent._edi[_i],(int) (50),"D","L","");
 break; }
case 3: {
mostCurrent._contador[_i]._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._activity.getObject())),mostCurrent._edi[_i],(int) (50),"D","L","");
 break; }
case 4: {
mostCurrent._contador[_i]._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._activity.getObject())),mostCurrent._edi[_i],(int) (50),"D","L","");
 break; }
case 5: {
mostCurrent._contador[_i]._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._activity.getObject())),mostCurrent._edi[_i],(int) (20),"D","L","");
 break; }
case 6: {
mostCurrent._contador[_i]._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._activity.getObject())),mostCurrent._edi[_i],(int) (50),"D","L","");
 break; }
case 7: {
mostCurrent._contador[_i]._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._activity.getObject())),mostCurrent._edi[_i],(int) (10),"D","L","");
 break; }
case 8: {
mostCurrent._contador[_i]._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(mostCurrent._activity.getObject())),mostCurrent._edi[_i],(int) (49),"D","L","");
 break; }
}
;
// Before _leo runs, _nue is false from _globals, so counters other than rows 0 and 7 start with
// the visibility of main._evaluar; _leo sets them again.
if (_nue==anywheresoftware.b4a.keywords.Common.False) { 
if (_i!=0 && _i!=7) { 
mostCurrent._contador[_i]._setvisible(mostCurrent._main._evaluar);};};
_y = (int) (_y+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (8),mostCurrent.activityBA)*1.3);
// Row 0's field is hidden; the fingerprint labels from _activity_create take its place.
if (_i==0) { 
mostCurrent._edi[_i].setVisible(anywheresoftware.b4a.keywords.Common.False);};
 }
};
return "";
}
/**
 * Lets the user pick the control file named after the typed serial from external storage; _enselim
 * blocks the menu while the explorer is open.
 */
public static String  _selecarpeta() throws Exception{
String _verta = "";
_verta = "eeAstarte"+mostCurrent._edi[(int) (7)].getText()+".dll";
_enselim = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._dlgfileexpl._initialize(mostCurrent.activityBA,mostCurrent._activity,anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_verta,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,"Ok");
mostCurrent._dlgfileexpl._fastscrollenabled = anywheresoftware.b4a.keywords.Common.True;
// waits for the selection
mostCurrent._dlgfileexpl._explorer2(anywheresoftware.b4a.keywords.Common.True);
// A cancelled or empty choice leaves _dlldir as it was; otherwise the name must match
// case-insensitively before the folder is kept.
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._dlgfileexpl._selection.Canceled || (mostCurrent._dlgfileexpl._selection.ChosenFile).equals(""))) { 
if ((mostCurrent._dlgfileexpl._selection.ChosenFile.toLowerCase()).equals(_verta.toLowerCase())) { 
_dlldir = mostCurrent._dlgfileexpl._selection.ChosenPath;};};
_enselim = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Decodes a stored record and checks it against this device. It returns false when the record
 * matches, after filling the form and main's registration fields, and true otherwise, including
 * when decoding gives an empty string. _nuevo adds the fingerprint check; _debil instead requires
 * the serial typed in field 7 and keeps fields 7 and 8.
 */
public static boolean  _verifica(String _xll,String _xlinea,String _hue,String _kk,boolean _debil,boolean _nuevo) throws Exception{
String _s = "";
int _tot = 0;
String[] _psa = null;
boolean _r = false;
int _i = 0;
_psa = new String[(int) (9)];
Arrays.fill(_psa,"");
// Mode 1 with the first eight characters of the key, the reverse of the mode 0 encoding in
// _prepara.
_s = mostCurrent._s._get(mostCurrent.activityBA,_xll,(int) (1),mostCurrent._s._left(mostCurrent.activityBA,_kk,(long) (8)),_nuevo);
// nothing to check: demo mode
if ((_s).equals("")) { 
return anywheresoftware.b4a.keywords.Common.True;};
// The rest after the first 300 characters is the fingerprint: for the 320-character record built
// by _prepara this is 20.
_tot = (int) (_s.length()-300);
// Offsets follow _prepara: CIF 1-20, four 50-character fields 21-220, e-mail 221-270, serial
// 271-280, variant digits 281-300, fingerprint from 301.
_psa[(int) (0)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (1),(int) (20));
_psa[(int) (1)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (21),(int) (50));
_psa[(int) (2)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (71),(int) (50));
_psa[(int) (3)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (121),(int) (50));
_psa[(int) (4)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (171),(int) (50));
_psa[(int) (5)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (221),(int) (50));
_psa[(int) (6)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (271),(int) (10));
_psa[(int) (7)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (281),(int) (20));
_psa[(int) (8)] = mostCurrent._s._mid(mostCurrent.activityBA,_s,(int) (301),_tot);
_r = anywheresoftware.b4a.keywords.Common.False;
// With strict checking and nuevo, both the fingerprint and the serial must match; without nuevo,
// the serial alone is enough.
if (_debil==anywheresoftware.b4a.keywords.Common.False) { 
if (_nuevo) { 
if ((_psa[(int) (8)].trim().toUpperCase()).equals(mostCurrent._huella.getText().trim().toUpperCase()) && (_psa[(int) (6)].trim().toUpperCase()).equals(_xlinea.toUpperCase())) { 
_r = anywheresoftware.b4a.keywords.Common.True;};
 }else {
if ((_psa[(int) (6)].trim().toUpperCase()).equals(_xlinea.toUpperCase())) { 
_r = anywheresoftware.b4a.keywords.Common.True;};
 };
 }else {
// Weak checking requires the record's serial to equal both the passed serial and the serial typed
// in field 7.
if ((_psa[(int) (6)].trim().toUpperCase()).equals(_xlinea.toUpperCase()) && (mostCurrent._edi[(int) (7)].getText().toUpperCase()).equals(_psa[(int) (6)].trim().toUpperCase())) { 
_r = anywheresoftware.b4a.keywords.Common.True;};
 };
if (_r==anywheresoftware.b4a.keywords.Common.True) { 
{
final int step36 = 1;
final int limit36 = (int) (4);
_i = (int) (1) ;
for (;(step36 > 0 && _i <= limit36) || (step36 < 0 && _i >= limit36);_i = ((int)(0 + _i + step36)) ) {
// Slots 1 to 4 go back to fields 1 to 4; the CIF and e-mail slots go to fields 5 and 6 below.
mostCurrent._edi[_i].setText(BA.ObjectToCharSequence(_psa[_i]));
 }
};
mostCurrent._edi[(int) (5)].setText(BA.ObjectToCharSequence(_psa[(int) (0)]));
mostCurrent._edi[(int) (6)].setText(BA.ObjectToCharSequence(_psa[(int) (5)]));
// Strict checks clear the serial and key fields and their hints; weak checks from _compllave keep
// what the user typed.
if (_debil==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._edi[(int) (7)].setText(BA.ObjectToCharSequence(""));
mostCurrent._edi[(int) (8)].setText(BA.ObjectToCharSequence(""));
mostCurrent._edi[(int) (7)].setHint("");
mostCurrent._edi[(int) (8)].setHint("");
 };
// Main receives the padded values as decoded; _creacertificado and _desinstalar read them from
// there.
mostCurrent._main._cif_reg = _psa[(int) (0)];
mostCurrent._main._nom_reg = _psa[(int) (1)];
mostCurrent._main._emp_reg = _psa[(int) (2)];
mostCurrent._main._dom_reg = _psa[(int) (3)];
mostCurrent._main._pob_reg = _psa[(int) (4)];
mostCurrent._main._ema_reg = _psa[(int) (5)];
mostCurrent._main._nse_reg = _psa[(int) (6)];
mostCurrent._main._tip_reg = _psa[(int) (7)];
mostCurrent._main._nta_reg = _psa[(int) (8)];
if (_debil) { 
for (_i = 1; _i <= 6; _i++) {
 }
};
// False means registered; callers store it in _demo.
return anywheresoftware.b4a.keywords.Common.False;
 };
return anywheresoftware.b4a.keywords.Common.True;
}
}
