/*
 * Models an object (box, ball or car) sliding along a tilted ramp, together with the controls that
 * drag, clamp and play its motion. Static helpers read command-line options and record help pages
 * before the constructor builds the simulation. The simulation then drives the model: _resetModel
 * restores every variable and rebuilds the ODE, _initializeModel syncs the radio buttons and
 * primes the solver, _stepModel advances x, v and t by dt, and _updateModel recomputes the
 * displacement shown to the user. Two state events reverse or stop the motion at either end of the
 * ramp. The view callbacks edit the same public fields, so edits made between steps are picked up
 * when the solver next copies its state.
 */
package users.dav.wc.mech_newton_law.SlidingOnInclinedPlane_pkg;

import java.awt.Dimension;
import java.awt.Frame;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.numerics.ode_solvers.EjsS_ODE;
import org.opensourcephysics.numerics.ode_solvers.InterpolatorEventSolver;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;
import org.opensourcephysics.numerics.ode_solvers.StateEvent;
import org.opensourcephysics.numerics.ode_solvers.rk.RK4;
import org.opensourcephysics.numerics.ode_solvers.symplectic.VelocityVerletSavvy;
import org.opensourcephysics.tools.ResourceLoader;

public class SlidingOnInclinedPlane extends Model {
    
    public SlidingOnInclinedPlaneSimulation _simulation=null;
    public SlidingOnInclinedPlaneView _view=null;
    public SlidingOnInclinedPlane _model=this;
    
 // METHODS related to HTML pages
    
    private static Map<String,Set<HtmlPageInfo>> __htmlPagesMap;
    static { __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>(); }
    /**
     * Groups page entries by resource path in a set that is created on first use; an entry whose
     * locale name LocaleItem cannot resolve is not added, although its path still gets an empty
     * set.
     */
    public static void _addHtmlPageInfo(String resourcePath, String localeName, String pageTitle, String pagePath) {
    	Set<HtmlPageInfo> list = __htmlPagesMap.get(resourcePath);
    	if (list==null) { list = new HashSet<HtmlPageInfo>(); __htmlPagesMap.put(resourcePath,list); }
        LocaleItem localeItem = LocaleItem.getLocaleItem(localeName);
        if (localeItem != null) list.add(new HtmlPageInfo(localeItem,pageTitle,pagePath));
      }
    /**
     * Returns an exact locale match as soon as one is found; otherwise returns the default-locale
     * entry seen during iteration, or null when the path has no set or no entry matches.
     */
    public static HtmlPageInfo _getHtmlPageClassInfo(String resourcePath, LocaleItem localeItem) {
    	Set<HtmlPageInfo> list = __htmlPagesMap.get(resourcePath);
    	if (list==null) return null;
    	HtmlPageInfo returnItem = null;
    	for (HtmlPageInfo item : list)  {
    	  if (item.getLocaleItem().isDefaultItem()) returnItem = item;
    	  if (item.getLocaleItem().equals(localeItem)) return item;
    	}
    	return returnItem;
      }
    @Override
    public HtmlPageInfo _getHtmlPageInfo(String resourcePath, LocaleItem localeItem) {    	
        return _getHtmlPageClassInfo(resourcePath,localeItem);
      }
    public static String _getEjsModel() { return "/users/dav/wc/mech_newton_law/SlidingOnInclinedPlane.xml"; }
    public static String _getModelDirectory() { return "users/dav/wc/mech_newton_law/"; }
    public static Dimension _getEjsAppletDimension() { return new Dimension(669,458); }
    /**
     * The result is a HashSet, so a path added more than once appears once.
     */
    public static Set<String> _getEjsResources() {
      Set<String> list = new HashSet<String>();
    list.add("/users/dav/wc/mech_newton_law/SlidingOnInclinePlane/sliding_data.jpg");
    list.add("/users/dav/wc/mech_newton_law/SlidingOnInclinePlane/SlidingOnInclinePlane.html");
    list.add("/users/dav/wc/mech_newton_law/SlidingOnInclinePlane/SlidingOnInclinePlane.html");
      return list;
    }

    /**
     * Processes the command line options and sets up the runtime environment.
     * @param _args a string array of command line arguments
     * @return true if the simulation can go on
     */
    public static boolean _common_initialization(String[] _args) {
      // Later flags override earlier ones. The decoration choice only takes effect when a look and
      // feel is also given, because it is passed only to setLookAndFeel.
      String lookAndFeel = null;
      boolean decorated = true;
      if (_args!=null) for (int i=0; i<_args.length; i++) {
        // The pre-increment consumes the following argument as the look-and-feel name, so the loop
        // skips it as a flag.
        if      (_args[i].equals("-_lookAndFeel"))          lookAndFeel = _args[++i];
        else if (_args[i].equals("-_decorateWindows"))      decorated = true;
        else if (_args[i].equals("-_doNotDecorateWindows")) decorated = false;
      }
      if (lookAndFeel!=null) OSPRuntime.setLookAndFeel(decorated,lookAndFeel);
      // Lets ResourceLoader resolve resource names relative to the model directory.
      ResourceLoader.addSearchPath("users/dav/wc/mech_newton_law/");
      boolean pathToLibrarySet = false;
      boolean runningUnderEjs = false;
      try {
        // Launcher mode is turned on only when the property is exactly "true"; any exception
        // raised while reading the property is ignored.
        if ("true".equals(System.getProperty("org.osp.launcher"))) {
          OSPRuntime.setLauncherMode(true);
        }
      }
      catch (Exception exc) { }
      try {
        if (System.getProperty("osp_ejs")!=null) {
          runningUnderEjs = true;
          Simulation.setPathToLibrary("/Users/example/Documents/EJS_Workspace/bin/config/");
          pathToLibrarySet = true;
        }
      }
      catch (Exception exc) { pathToLibrarySet = false; }
      // A missing or non-numeric "screen" property makes parseInt throw, and the default screen is
      // kept.
      try { EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen"))); }
      catch (Exception exc) { }
      if (!pathToLibrarySet) Simulation.setPathToLibrary("/Users/example/Documents/EJS_Workspace/bin/config/");
      // Registers the default-locale help page so that _getHtmlPageClassInfo can fall back to it
      // for any locale.
      _addHtmlPageInfo("Sliding Down an Incline Plane","_default_","Sliding Down an Incline Plane","/users/dav/wc/mech_newton_law/SlidingOnInclinePlane/SlidingOnInclinePlane.html");
      return true;
    }
// METHODS for instantiation
    
    
    /**
     * Starts the program.
     * @param _args a string arry of command line arguments
     */
    public static void main(String[] _args) {
      if (!_common_initialization(_args)) {
        // In launcher mode the method returns instead of exiting so the hosting launcher keeps
        // running.
        if (OSPRuntime.isLauncherMode()) return; else System.exit(-1);
      }
      // The constructor builds and starts everything, so the new instance does not need to be
      // stored.
      new SlidingOnInclinedPlane(_args);
    }

    /**
     * Returns a reference to the top-level panel of the EJS simulation.
     * @param _args a string arry of command line arguments
     * @param _frame a JFrame object
     */
    public static JComponent getModelPane(String[] _args,JFrame _frame) {
      if (!_common_initialization(_args))
        return null;
      // Built under the name "frame" with the caller's JFrame, so the view component looked up
      // next under that same name is the top-level panel.
      Model model =  new SlidingOnInclinedPlane("frame",_frame,null,null,_args,true);   
      return (JComponent) model._getView().getComponent("frame");
    }

    /**
     * Default constructor
     */
    public SlidingOnInclinedPlane() { this(null,null,null,null,null,false); }
    
    /**
     * Constructor using an array of string arguments 
     * @param _args a string array of command line arguments
     */
    public SlidingOnInclinedPlane(String[] _args) { this(null,null,null,null,_args,true); }
    
    /**
     * Full constructor
     * @param _myname the name of the model
     * @param _parentFrame the parent frame for this model
     * @param _codebase the codebase  for this model
     * @param _applet the applet that is running this model
     * @param _arguments a String array of runtime arguments, if any
     * @param _hasFrame a boolean indicating if this run has a frame
     */
    public SlidingOnInclinedPlane(final String _myname, final Frame _parentFrame, 
        final URL _codebase, final LauncherApplet _applet,
        final String[] _arguments, boolean _hasFrame) {
      ControlWindow.setKeepHidden(true); // To prevent the windows from appearing earlier than planned
      __theArguments = _arguments;
      __theApplet = _applet;

      NumberFormat _localeFormat = NumberFormat.getInstance();
      if(_localeFormat instanceof DecimalFormat) {
    	DecimalFormatSymbols _localeSymbols = ((DecimalFormat) _localeFormat).getDecimalFormatSymbols();
    	_localeSymbols.setDecimalSeparator('.');
    	((DecimalFormat) _localeFormat).setDecimalFormatSymbols(_localeSymbols);
      }
      // Arguments are processed only after the simulation object exists, because processArguments
      // is called on it.
      _simulation=new SlidingOnInclinedPlaneSimulation(this,_myname,_parentFrame,_codebase,_hasFrame);
      _simulation.processArguments(_arguments);
		ControlWindow.setKeepHidden(false); // Restore the default value
    }
    
    @Override
    public String _getClassEjsModel() { return _getEjsModel(); }
    @Override
    public Set<String> _getClassEjsResources() { return _getEjsResources(); }
    @Override
    public String _getClassModelDirectory() { return _getModelDirectory(); }
    
    @Override
    public View _getView() { return _view; }
    @Override
    public Simulation _getSimulation() { return _simulation; }

    @Override
    public int _getPreferredStepsPerDisplay() {
     // One model step is taken for each display refresh.
     return 1;
    }
    

public double L=10 ;
/**
 * Ramp angle in radians; angleDegrees, xHot, yHot and initX are all derived from it.
 */
public double angle=0.17453292519943295 ;
public double carSize=1.5 ;
public double bodyMass=1 ;
public double fwR=0.15 ;
public double fwMass=0.2 ;
public double rwR=0.2 ;
public double rwMass=0.3 ;
public String trMessage="Drag ramp or the object and then click play" ;
public int stride=1 ;
public double xDisplay ;
public boolean plotPosition ;
public boolean showGraph ;
public boolean showTable ;
public double boxSize=0.6 ;
/**
 * Starting position measured along the ramp. Dividing by cos(angle) turns the horizontal offset
 * into a distance along the slope: at angle 0 it is (-10+0.6-0.15)/1 = -9.55. x grows toward maxX
 * as the object moves down the ramp.
 */
public double initX=(-L+boxSize-0.15)/Math.cos(angle) ;
/**
 * Lower limit of x, where the bottomBounce event fires and where play and step are refused.
 */
public double maxX=-boxSize/2 ;
public String plotAxisLabel="x velocity (m/s)" ;
public String shape="Box" ;
public double angleDegrees=Math.toDegrees(angle) ;
/**
 * Position of the ramp's drag handle, which lies on a circle of radius L around (L,0): at angle 0
 * it is (0,0), and at 90 degrees it is (10,10).
 */
public double xHot=L-L*Math.cos(angle) ;
public double yHot=L*Math.sin(angle) ;
public boolean motionDone=false ;
public boolean bounce=true ;
public boolean showCoordinates=true ;
public double t=0 ;
public double dt=0.1 ;
public double g=9.8 ;
/**
 * Total car mass: 1 + 2·0.2 + 2·0.3 = 2.0.
 */
public double TM=bodyMass+2*fwMass+2*rwMass ;
/**
 * Adds one more mass per wheel size to TM, giving 2.5 with the defaults, so the car accelerates at
 * 2.0/2.5 = 0.8 of g·sin(angle).
 */
public double MI=TM+fwMass+rwMass ;
/**
 * x, v and t form the state the ODE integrates; y stays 0 in this code.
 */
public double x=initX ;
public double y=0 ;
public double v=0 ;

    /**
     * One flag per page, switched by _setPageEnabled and set back to true by _resetModel.
     */
    private boolean _isEnabled_initialization1 = true;
    private boolean _isEnabled_evolution1 = true;
    private boolean _isEnabled_evolution1_Event1 = true;
    private boolean _isEnabled_evolution1_Event2 = true;
    private boolean _isEnabled_constraints1 = true;
    

    @Override
    public void _resetModel() {
      // Variables are restored in declaration order, so derived values such as initX, xHot, TM and
      // MI are recomputed from the base values that were just restored. xDisplay, plotPosition,
      // showGraph and showTable are not reset here and keep their current values.
      _isEnabled_initialization1 = true;
      _isEnabled_evolution1 = true;
      _isEnabled_evolution1_Event1 = true;
      _isEnabled_evolution1_Event2 = true;
      _isEnabled_constraints1 = true;
L=10 ;
angle=0.17453292519943295 ;
carSize=1.5 ;
bodyMass=1 ;
fwR=0.15 ;
fwMass=0.2 ;
rwR=0.2 ;
rwMass=0.3 ;
trMessage="Drag ramp or the object and then click play" ;
stride=1 ;
boxSize=0.6 ;
initX=(-L+boxSize-0.15)/Math.cos(angle) ;
maxX=-boxSize/2 ;
plotAxisLabel="x velocity (m/s)" ;
shape="Box" ;
angleDegrees=Math.toDegrees(angle) ;
xHot=L-L*Math.cos(angle) ;
yHot=L*Math.sin(angle) ;
motionDone=false ;
bounce=true ;
showCoordinates=true ;
t=0 ;
dt=0.1 ;
g=9.8 ;
TM=bodyMass+2*fwMass+2*rwMass ;
MI=TM+fwMass+rwMass ;
x=initX ;
y=0 ;
v=0 ;
      // The ODE is rebuilt after the variables are reset, so its constructor copies the reset x, v
      // and t. It also replaces the earlier "Evolution" entry in _privateOdesList.
      _ODEi_evolution1 = new _ODE_evolution1();    }

    public void _initializeSolvers() {
      // Initializes every ODE registered in _privateOdesList, not just the field held by this
      // model.
      for (EjsS_ODE ei : _privateOdesList.values()) ei.initializeSolver();
    }
    @Override
    public void _initializeModel() {
      __shouldBreak = false;
      // __shouldBreak is cleared first, so a break raised during the init page skips solver
      // initialization.
      if (_isEnabled_initialization1) { _initialization1(); }
      if (__shouldBreak) return;
      _initializeSolvers();
    }
    @Override
    public void _automaticResetSolvers() {
              // Asks the ODE to call reinitialize() on its next step.
              _ODEi_evolution1.automaticResetSolver();
    }
    @Override
    public void _resetSolvers() {
              // Asks the ODE to call userReinitialize() on its next step; this takes precedence
              // over an automatic reset.
              _ODEi_evolution1.resetSolver();
    }
    @Override
    public void _stepModel() {
      __shouldBreak = false;
      // One ODE step advances the state by dt, with events handled inside it.
      if (_isEnabled_evolution1) { _ODEi_evolution1.step(); }
      if (__shouldBreak) return;
    }
    @Override
    public void _updateModel() {
      __shouldBreak = false;
      // Runs after each step so xDisplay follows the new x.
      if (_isEnabled_constraints1) { _constraints1(); }
      if (__shouldBreak) return;
    }
    @Override
    public void _freeMemory() {
              // Ends the simulation's thread before the ODE reference is dropped.
              getSimulation().setEnded(); // stop the asynchronous thread (if any) 
              _ODEi_evolution1= null;
              System.gc();
    }

// Private methods for ODE management
    
    protected Hashtable<String,EjsS_ODE> _privateOdesList = new Hashtable<String,EjsS_ODE>(); // List of internal ODE objects
    
    public EjsS_ODE _getODE(String _name) {
      // Hashtable.get returns null for an unknown name and throws for a null name; both cases give
      // null here.
      try { return _privateOdesList.get(_name); } catch (Exception exc) { return null; }
    }
    public InterpolatorEventSolver _getEventSolver(String _odeName) {
      // An unknown name makes get return null, and the resulting exception is caught, so the
      // method returns null.
      try { return _privateOdesList.get(_odeName).getEventSolver(); } catch (Exception exc) { return null; }
    }
    public void _setSolverClass(String _odeName, Class<?> _solverClass) {
      try { _privateOdesList.get(_odeName).setSolverClass(_solverClass); } catch (Exception exc) { System.err.println("There is no ODE with this name "+_odeName); }
    }
    /**
     * Permits setting the class for the solvers of this Model
     * Returns the fully qualified name of the new class
     * @param _name the name of the ODE
     * @param _solverName The short name of class for the solvers of this ODE
     * @return the qualified name of the full class
     */
    public String _setSolverClass(String _name, String _solverName) {
      if (_solverName == null) { System.err.println("Null solver class name!"); return null; }
      // Delegates to the ODE's name parser and returns the fully qualified class name, or null
      // when the solver name is null or no ODE matches.
      try { return _privateOdesList.get(_name).setSolverClass(_solverName); } catch (Exception exc) { System.err.println("There is no ODE with this name "+_name); return null; }
    }

/**
 * The only ODE in this model; it is created by _resetModel.
 */
private _ODE_evolution1 _ODEi_evolution1;

    static { __translatorUtil = new TranslatorUtil(); }
    
    public void _setPageEnabled(String _name, boolean _enable) {
      boolean _systemFound = false;
// Page names are compared exactly. Each matching branch stores the flag, so a name that matches
// none of them only produces the warning.
if ("Init Page".equals(_name)) {
              _systemFound = true;
              _isEnabled_initialization1= _enable;
            }
if ("Evolution".equals(_name)) {
              _systemFound = true;
              _isEnabled_evolution1= _enable;
              // Turning evolution on or off forces the solver to reinitialize from the current
              // state.
              _automaticResetSolvers();
            }
if ("bottomBounce".equals(_name)) {
              _systemFound = true;
              _isEnabled_evolution1_Event1= _enable;
              // Events are added only inside initializeSolver, so the solver is rebuilt for the
              // new flag to take effect; the same holds for topBounce.
              _ODEi_evolution1.initializeSolver();
            }
if ("topBounce".equals(_name)) {
              _systemFound = true;
              _isEnabled_evolution1_Event2= _enable;
              _ODEi_evolution1.initializeSolver();
            }
if ("FixRel Page".equals(_name)) {
              _systemFound = true;
              _isEnabled_constraints1= _enable;
            }
 if (!_systemFound) {
                            System.out.println("_setPageEnabled() warning. Page not found: "+_name);
            }
    }
    

	public void _initialization1() {
		// Exactly one of the two radio buttons ends up selected, following plotPosition.
		_view.xRadio.setSelected(plotPosition);
		_view.vRadio.setSelected(!(plotPosition));
	 
	}
 

// Inner EjsS_ODE classes
  
private class _ODE_evolution1 implements EjsS_ODE,VelocityVerletSavvy {
  /**
   * __state holds [x, v, t] in that order. The push, copy-back, rate and event code all rely on
   * this layout.
   */
  private SolverEngine __solver = null;
  private InterpolatorEventSolver __eventSolver = null;
  private Class<?> __solverClass = null;
  private double[] __state = null;
  private boolean __ignoreErrors = false, __mustInitialize = true, __isEnabled = true;
  private boolean __mustUserReinitialize = false, __mustReinitialize=true;

  /**
   * The default solver is RK4, and the ODE registers itself under "Evolution" so it can be found
   * by name.
   */
  _ODE_evolution1() {
    __solverClass= RK4 .class;
    __instantiateSolver();
    SlidingOnInclinedPlane.this._privateOdesList.put("Evolution",this);
  }
  
  @Override public InterpolatorEventSolver getEventSolver() { return __eventSolver; }
  /**
   * Replacing the class rebuilds both the solver and the event solver, and the next step runs
   * initializeSolver.
   */
  @Override public void setSolverClass(Class<?> _class) { __solverClass= _class; __instantiateSolver(); }
  @Override public String setSolverClass(String _name) {
    String _prefix="org.opensourcephysics.numerics.ode_solvers.";
    // Matching is case-insensitive and by substring, in the order written: "euler" wins over all
    // later checks, then "verlet", "runge" or "rk4", and so on. For example, "Dormand-Prince 8"
    // contains "dorm" and "8" and maps to rk.Dopri853, while "Fehlberg 7(8)" maps to
    // rk.Fehlberg78. An unrecognized name prints a message and returns null without changing the
    // solver.
    String _solver=_name.trim().toLowerCase();
    String _classname = "";
    if (_solver.indexOf("euler") >=0) {
      if (_solver.indexOf("rich") >=0)	_classname = _prefix+"rk.EulerRichardson";
      else _classname = _prefix+"rk.Euler";
    } else {
      if (_solver.indexOf("verlet") >=0) { _classname = _prefix+"symplectic.VelocityVerlet"; }
      else
      if (_solver.indexOf("runge") >=0) { _classname = _prefix+"rk.RK4"; }
      else
	      if (_solver.indexOf("rk4") >=0) { _classname = _prefix+"rk.RK4"; }
      else if (_solver.indexOf("boga") >=0) { _classname = _prefix+"rk.BogackiShampine23"; }
      else if (_solver.indexOf("cash") >=0) { _classname = _prefix+"rk.CashKarp45"; }
      else if (_solver.indexOf("fehl") >=0) { 
	      if (_solver.indexOf("7") >=0) _classname = _prefix+"rk.Fehlberg78";
	      else _classname = _prefix+"rk.Fehlberg8";
      } else if (_solver.indexOf("dorm") >=0 || _solver.indexOf("dopri") >=0) {
	      if (_solver.indexOf("8") >=0) _classname = _prefix+"rk.Dopri853";
	      else _classname = _prefix+"rk.Dopri5";
      } else if (_solver.indexOf("radau") >=0) { _classname = _prefix+"rk.Radau5"; }
      else { System.err.println("There is no solver with this name "+_solver); return null; }
    }
    // If the class cannot be loaded, the stack trace is printed and the qualified name is still
    // returned.
    try { setSolverClass(Class.forName(_classname)); } catch (Exception exc) { exc.printStackTrace(); }
    return _classname;
  }
  
  private void __instantiateSolver () {
    // A fresh three-slot array is filled with the current x, v and t before the solver is created.
    __state = new double[3];
    __pushState();
    try {
	  // The solver is created through its no-argument constructor, so any class passed to
	  // setSolverClass needs one.
	  __solver= (SolverEngine) __solverClass .getDeclaredConstructor().newInstance();
    } catch (Exception exc) { exc.printStackTrace(); }
    // The event solver wraps the engine and calls back into this object for rates.
    __eventSolver = new InterpolatorEventSolver(__solver,this);
    __mustInitialize = true;
  }
  
  @Override public void setEnabled(boolean enable) { __isEnabled=enable; }

  @Override public double getIndependentVariableValue() { return __eventSolver.getIndependentVariableValue(); }
  @Override public double getInternalStepSize() { return __eventSolver.getInternalStepSize(); }
  @Override public boolean isAccelerationIndependentOfVelocity() { return false; }

  @Override public void initializeSolver() { __pushState(); 
    // dt sets the initial step, and internal stepping is capped at 10000 steps per call.
    __eventSolver.initialize(dt); __eventSolver.setBestInterpolation(false); __eventSolver.setMaximumInternalSteps(10000);
// The event list is rebuilt from the enable flags each time, so a disabled event is simply not
// added.
__eventSolver.removeAllEvents();
if (_isEnabled_evolution1_Event1) __eventSolver.addEvent(new _ODE_evolution1_Event1());
if (_isEnabled_evolution1_Event2) __eventSolver.addEvent(new _ODE_evolution1_Event2());

    // Exceptions are turned off, so failures show up through getErrorCode and are handled in
    // __errorAction. __mustReinitialize is set so the next step restarts from the pushed state.
    __eventSolver.setEstimateFirstStep(false); __eventSolver.setEnableExceptions(false); __mustReinitialize=true; __mustInitialize=false; }

  /**
   * Copies x, v and t into __state and flags a reinitialize whenever a value differs from the
   * solver's copy. This way a drag or a field edit made between steps restarts the solver from the
   * new values: dragging the box sets v to 0, and the next step detects the change.
   */
  private void __pushState() { int _i = 0; if (__state[_i]!=x) __mustReinitialize=true;		
__state[_i++] = x;
 if (__state[_i]!=v) __mustReinitialize=true;		
__state[_i++] = v;
 if (__state[_i]!=t) __mustReinitialize=true;		
__state[_i++] = t;

}

  public void resetSolver() { 
	  __mustUserReinitialize=true;
  }
  public void automaticResetSolver() { 
	  __mustReinitialize=true; 
  }

  private void __errorAction() { if (__ignoreErrors) return;
  	System.err.println(__eventSolver.getErrorMessage());
    // Yes ignores all later errors, Cancel pauses the simulation, and No just continues; in each
    // case the solver reinitializes before its next step.
    int option = JOptionPane.showConfirmDialog(
      _view.getComponent(_simulation.getMainWindow()), Simulation.getEjsString("ODEError.Continue"),
        Simulation.getEjsString("Error"),JOptionPane.YES_NO_CANCEL_OPTION);
    if (option == JOptionPane.YES_OPTION) __ignoreErrors=true;
    else if (option == JOptionPane.CANCEL_OPTION) SlidingOnInclinedPlane.this._pause();
    __mustReinitialize=true;
  }

  @Override
  public double step() {return __privateStep(false);}
  @Override
  public double solverStep() {return __privateStep(true);}
	  
  private double __privateStep(boolean solverStep) {
    // A disabled ODE or a dt of zero returns 0 without touching the state.
    if (!__isEnabled) return 0; if (dt==0) return 0;
    if (__mustInitialize) initializeSolver();
	// Step sizes are set from dt on every call, so a changed dt takes effect on the next step.
	__eventSolver.setStepSize(dt); 
    	__eventSolver.setInternalStepSize(dt); __eventSolver.setMaximumInternalSteps(10000);  __pushState();
	// A user reset takes precedence and clears both flags; otherwise a pending automatic reset is
	// applied.
	if (__mustUserReinitialize) {
		__eventSolver.userReinitialize();
		__mustUserReinitialize=false;
		__mustReinitialize=false;
		if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR)__errorAction();
	}
	else if (__mustReinitialize) {
		__eventSolver.reinitialize();
		__mustReinitialize=false;
		if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR)__errorAction();
	}

	// solverStep makes a single maximal solver step, while step advances by dt.
	double step= solverStep ? __eventSolver.maxStep() : __eventSolver.step();
	int _i =0;		
// The new state is copied back into the model fields in the same order __pushState writes it.
x = __state[_i++];
 v = __state[_i++];
 t = __state[_i++];


    if (__eventSolver.getErrorCode()!=InterpolatorEventSolver.ERROR.NO_ERROR)__errorAction();
    return step;
  }

  @Override public double [] getState() { return __state; }
  
  /**
   * Works on the trial state passed in, not on the fields, because the solver evaluates rates at
   * intermediate points. The rates follow the state layout: dx/dt = v, dv/dt = a, dt/dt = 1.
   */
  @Override public void getRate(double [] _state, double [] _rate) { _rate[_rate.length-1]=0;

    int _i = -1;
    double x = _state[++_i];
 double v = _state[++_i];
 double t = _state[++_i];

	// The box has no friction term: a = g·sin(angle). Any shape other than Car or Ball keeps this
	// value.
	double a = g*Math.sin(angle);
    	
	// After a non-bouncing stop, the acceleration is zero so the object stays at rest.
	if (motionDone) {
		a = 0;
	} else

    if (shape.equals("Car")){
    	// At 30 degrees (sin = 0.5): the box gets 4.9 m/s², the ball 5/7·4.9 = 3.5 m/s², and the
    	// car 0.8·4.9 = 3.92 m/s² with the default masses.
    	a = TM*g/MI*Math.sin(angle);
    } else if (shape.equals("Ball")){
    	// 5/7 of g·sin(angle) is the acceleration of a solid sphere rolling without slipping.
    	a = 5.0/7*g*Math.sin(angle);
    } 
    
    
    _i = 0;
_rate[_i++] = v;
 _rate[_i++] = a;
 _rate[_i++] = 1;


  }
  
  /**
   * Fires when the object moving down the ramp reaches maxX; the solver locates the crossing to
   * within 1E-3.
   */
  private class _ODE_evolution1_Event1 implements StateEvent {
  @Override
  public int getTypeOfEvent() { return 0; }
  @Override
  public int getRootFindingMethod() { return 1; }
  @Override
  public int getMaxIterations() { return 100; }
  @Override
  public String toString() { return "bottomBounce"; }
  @Override
  public double getTolerance() { return 1E-3; } 
 
  @Override
  public double evaluate(double [] _state)	 { 

    int _i = -1;	
double x =  _state[++_i];
 double v =  _state[++_i];
 double t =  _state[++_i];


   double result= 0;
   // When v <= 0 the object cannot reach the bottom, so the function is held positive. Otherwise
   // maxX - x turns negative as x passes maxX: for example x = maxX + 0.002 gives -0.002.
   if(v<=0) result=1;
   else result = (maxX - x);

   return result;
  }
  @Override
  public boolean  action() { 

    int _i = 0;	
// The solver state is loaded into the fields so that userDefinedAction can edit them. It is then
// written back, so the edited v becomes the solver's new state.
x =  __state[_i++];
 v =  __state[_i++];
 t =  __state[_i++];

    boolean result=userDefinedAction();
    _i = 0;	
__state[_i++] = x;
 __state[_i++] = v;
 __state[_i++] = t;


	return result;
  }   
 
  private boolean userDefinedAction(){

  	// Keeps the speed but points the velocity back up the ramp, giving an elastic bounce.
  	v = -Math.abs(v);
	   if (!bounce) {
	   	//object hit the end of the ramp
	   	v = 0;
  		_pause();
  		// Setting motionDone zeroes the acceleration in getRate and disables the play and step
  		// buttons and the x and v fields.
  		motionDone=true;
  		// The message shows the time rounded to two decimals, e.g. "Hit end of ramp at: 3.14 s.".
  		trMessage = "Hit end of ramp at: "+_format(t,"0.00")+" s.";
	   }

	   return true;
  }
}
  
  /**
   * The upper-end counterpart: fires when the object moving up the ramp returns to initX.
   */
  private class _ODE_evolution1_Event2 implements StateEvent {
  @Override
  public int getTypeOfEvent() { return 0; }
  @Override
  public int getRootFindingMethod() { return 0; }
  @Override
  public int getMaxIterations() { return 100; }
  @Override
  public String toString() { return "topBounce"; }
  @Override
  public double getTolerance() { return 1E-3; } 
 
  @Override
  public double evaluate(double [] _state)	 { 

    int _i = -1;	
double x =  _state[++_i];
 double v =  _state[++_i];
 double t =  _state[++_i];


   double result= 0;
   // The function is held positive while v >= 0. Otherwise x - initX turns negative once x goes
   // above the start position.
   if(v>=0) result=1;
   else result = (-initX+x);

   return result;
  }
  @Override
  public boolean  action() { 

    int _i = 0;	
x =  __state[_i++];
 v =  __state[_i++];
 t =  __state[_i++];

    boolean result=userDefinedAction();
    _i = 0;	
__state[_i++] = x;
 __state[_i++] = v;
 __state[_i++] = t;


	return result;
  }   
 
  private boolean userDefinedAction(){

  	// Points the velocity back down the ramp, keeping its magnitude.
  	v = Math.abs(v);
	   if (!bounce) {
	   	//object hit the end of the ramp
	   	v = 0;
  		_pause();
  		motionDone=true;
  		trMessage = "Hit end of ramp at: "+_format(t,"0.00")+" s.";
	   }

	   return true;
  }
}
 }
  
public void _constraints1 () { 
// Displacement from the start position: at x = initX it is 0.
xDisplay = x-initX ;
 }
  
	/**
	 * Displays a warning dialog if the object is at the end of the ramp and
	 * the user tries to start the motion.
	 */
	public void displayAlert(){
		String errorMessage = "Object at end of ramp.\nPlease reset the simulation or drag the object"+
			"\nto a new position before starting the motion.";
		_alert("drawingPanel", "Warning", errorMessage);
		
	}
	public void dragRamp(){
	  	// Recomputes the angle from the dragged handle, then clamps it to [0, π/2] and puts the
	  	// handle back on the circle of radius L, so the ramp keeps its length. Dragging to (2,6)
	  	// gives atan2(6,8) ≈ 36.87°, and the handle stays at (2,6). A handle dragged below the
	  	// ground gives a negative angle, which is clamped to 0.
	  	angle = Math.atan2(yHot, (L-xHot));
	  	angle = Math.min(angle, Math.PI/2.);//limit angle to 90 degrees
	  	angle = Math.max(angle, 0);
	  	angleDegrees = Math.toDegrees(angle);
	  	xHot = L-L*Math.cos(angle);
	  	yHot = L*Math.sin(angle);
	}
	public void selectShape(){
		// Each shape has its own start and end limits. The object is moved to its start position
		// with t reset, and _initialize is then called. An unknown shape name falls back to Box.
		if (shape.equals("Car")){
			maxX = -carSize/2;
			x=initX = (-L+carSize/2.)/Math.cos(angle);
			y=0.0;  
		} else if (shape.equals("Box")){
			maxX = -boxSize/2;
			x=initX = (-L+boxSize-0.15)/Math.cos(angle);
			y=0.0;
		} else if (shape.equals("Ball")){
			maxX = -boxSize/2;
			x=initX = (-L+boxSize-0.17)/Math.cos(angle);
			y=0.0;
		} 
		else {
			//default to box
			shape = "Box";
			x=initX = (-L+boxSize-0.15)/Math.cos(angle);
			maxX = -boxSize/2.;
		}
		t=0;
		_initialize();
	}
 
public double _method_for_drawingPanel_minimumX() { 
// The view bounds scale with L: with L = 10, x runs from -0.5 to 11 and y from -0.5 to 10.5.
return -0.05*L ;
 }
  
public double _method_for_drawingPanel_maximumX() { 
return 1.1*L ;
 }
  
public double _method_for_drawingPanel_minimumY() { 
return -0.05*L ;
 }
  
public double _method_for_drawingPanel_maximumY() { 
return 1.05*L ;
 }
  
public double _method_for_coordinates_transformation() { 
return -angle ;
 }
  
public double _method_for_xArrow_x() { 
return-L ;
 }
  
public double _method_for_yArrow_x() { 
return-L ;
 }
  
public double _method_for_x_x() { 
return -L+2.5 ;
 }
  
public double _method_for_y_x() { 
return-L ;
 }
public double _method_for_group2D_referenceFrame_transformation() { 
return -angle ;
 }
  
public double _method_for_segment2D_plane_sizeX() { 
return -L ;
 }
  
public double _method_for_topBumper_x() { 
return -L ;
 }
  
public boolean _method_for_group2D_car_visible() { 
// Exactly one of the car, box and ball groups is visible, chosen by shape.
return shape.equals("Car");
 }
  
public void _method_for_shape2D_carBody_dragAction() {
	y=0;
	// The drop position is clamped to [initX, maxX], then v and t are zeroed and the traces
	// cleared. For example, dropping at x = 1 with maxX = -0.3 leaves x = -0.3.
	x=_view.group2D_car .getX();
	if (x<initX) x = initX;
	else if (x > maxX) x = maxX;
	v=0;
	t=0;

	trMessage = null;
	_view.resetTraces();
 }
  
public double _method_for_shape2D_rearWheel_sizeX() { 
return 2*rwR ;
 }
  
public double _method_for_shape2D_rearWheel_sizeY() { 
return 2*rwR ;
 }
  
public double _method_for_shape2D_rearWheel_transformation() { 
// Wheel rotation grows with x and is smaller for a larger radius or a larger carSize.
return -x/rwR/carSize ;
 }
  
public double _method_for_shape2D_frontWheel_sizeX() { 
return 2*fwR ;
 }
  
public double _method_for_shape2D_frontWheel_sizeY() { 
return 2*fwR ;
 }
  
public double _method_for_shape2D_frontWheel_transformation() { 
return -x/fwR/carSize ;
 }
  
public double _method_for_box_y() { 
return (boxSize/2.0) ;
 }
  
public boolean _method_for_box_visible() { 
return shape.equals("Box");
 }
public void _method_for_box_dragAction() {
	y=0;
	x=_view.group2D_car .getX();
	if (x<initX) x = initX;
	else if (x > maxX) x = maxX;
	v=0;
	t=0;

	trMessage = null;
	_view.resetTraces();
 }
  
public double _method_for_ball_y() { 
return boxSize/2 ;
 }
  
public double _method_for_ball_transformation() { 
// The ball turns in proportion to x, scaled by boxSize.
return -x/boxSize ;
 }
  
public boolean _method_for_ball_visible() { 
return shape.equals("Ball");
 }
public void _method_for_ball_dragAction() {
	y=0;
	x=_view.group2D_car .getX();
	if (x<initX) x = initX;
	else if (x > maxX) x = maxX;
	v=0;
	t=0;

	trMessage = null;
	_view.resetTraces();
 }
  
public double _method_for_ground_sizeX() { 
return 4*L ;
 }
  
public double _method_for_segment_vertical_x() { 
// Uses the same formulas as xHot and yHot, so this segment marks the ramp's raised end.
return L-L*Math.cos(angle) ;
 }
  
public double _method_for_segment_vertical_sizeY() { 
return L*Math.sin(angle) ;
 }
  
public void _method_for_hotSpot_dragAction() {
dragRamp () ;
 }
  
public boolean _method_for_twoStateButton_enabled() { 
// Disabled once a non-bouncing run has stopped at an end.
return !motionDone;
 }
  
public void _method_for_twoStateButton_actionOn() {
	trMessage = null;
	// Play starts only strictly below maxX; at x == maxX the alert is shown instead.
	if (x<maxX) {
		_play();
	}
	else{
		displayAlert();
	}
}
  
public void _method_for_twoStateButton_actionOff() {
_pause ();
 }
  
public boolean _method_for_stepButton_enabled() { 
return !motionDone;
 }
  
public void _method_for_stepButton_action() {
	if (x<maxX) {
		_step();
	}
	else{
		displayAlert();
	}
}
  
public void _method_for_resetTimeButton_action() {
 // Puts the object back at the start and clears motionDone, which re-enables the controls. Shape
 // and angle are left unchanged.
 t = 0;
x = initX;
v = 0;
_view.resetTraces();
motionDone = false;
 }
  
public void _method_for_resetButton_action() {
_reset () ;
 }
  
public void _method_for_shapeComboBox_action() {
selectShape () ;
 }
  
public void _method_for_thetaField_action() {
 
// Clamps to [0, 90] before converting, then moves the handle. Typing 120 gives 90 degrees, and the
// handle moves to (10,10).
angleDegrees = Math.max(0, angleDegrees);
angleDegrees = Math.min(angleDegrees, 90.0);//limit angle to 90 degrees
angle = Math.toRadians(angleDegrees);
xHot = L-L*Math.cos(angle);
yHot = L*Math.sin(angle);
 }
  
public boolean _method_for_xField_editable() { 
return !motionDone;
 }
  
public void _method_for_xField_action() {
 
	//Keep x between initX and maxX
  x = (xDisplay +initX);
  x = Math.max(x, initX);
  x = Math.min(x, maxX);
  xDisplay = x-initX;
   
 }
  
public boolean _method_for_vField_editable() { 
return !motionDone;
 }
  
public void _method_for_vField_action() {
 
	//don't allow to be greater than 5, -5
v = Math.max(-5,v);
v = Math.min(5,v);
 }
  
public boolean _method_for_vTrail_visible() { 
// The velocity trail is shown and recorded only when velocity is being plotted.
return !plotPosition;
 }
  
public boolean _method_for_vTrail_measured() { 
return !plotPosition;
 }
  
public void _method_for_xRadio_actionon() {
plotPosition = true;
plotAxisLabel= "x (m)";
 }
  
public void _method_for_vRadio_actionon() {
plotPosition=false;
plotAxisLabel= "x velocity (m/s)";
 }
  
public double[] _method_for_dataTable_input() { 
// Each table row is time, displacement along the ramp and velocity.
return new double[]{t,xDisplay,v} ;
 }
  
public void _method_for_clearTabel_action() {
_view .dataTable.clearData() ;
 }
  
public void _method_for_strideField_action() {
// A stride of 0 or less becomes 1.
stride = Math.max(1, stride);
 }

} // class definition
