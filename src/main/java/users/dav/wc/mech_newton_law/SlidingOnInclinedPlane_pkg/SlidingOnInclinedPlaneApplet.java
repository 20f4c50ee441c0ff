/*
 * Runs the sliding-on-an-incline model as an applet. A static block turns off four optional
 * OSPRuntime tools before any instance exists. init builds the model and keeps its simulation and
 * view in inherited fields. _reset, _initialize and stop all call through _model, so init must run
 * first.
 */
package users.dav.wc.mech_newton_law.SlidingOnInclinedPlane_pkg;

import org.colos.ejs.library.LauncherApplet;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

public class SlidingOnInclinedPlaneApplet extends LauncherApplet {

  static {
    OSPRuntime.loadTranslatorTool = false;
    OSPRuntime.loadVideoTool      = false;
    OSPRuntime.loadDataTool       = false;
    OSPRuntime.loadExportTool     = false;
  }

  @Override
  public void init() {
    super.init();
    // Three search paths are registered for this package folder: one applet path, one relative to
    // the code base URL, and one as a plain relative path.
    ResourceLoader.addAppletSearchPath("/users/dav/wc/mech_newton_law/");
    ResourceLoader.addSearchPath(getCodeBase()+"users/dav/wc/mech_newton_law/");
    ResourceLoader.addSearchPath("users/dav/wc/mech_newton_law/");
    SlidingOnInclinedPlane._addHtmlPageInfo("Sliding Down an Incline Plane","_default_","Sliding Down an Incline Plane","/users/dav/wc/mech_newton_law/SlidingOnInclinePlane/SlidingOnInclinePlane.html");
    // With a parent frame the model gets the window name "frame" and that frame; otherwise both
    // are passed as null.
    if (getParentFrame()!=null) {
      _model = new SlidingOnInclinedPlane("frame",getParentFrame(),getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    } else {
      _model = new SlidingOnInclinedPlane(null,null,getCodeBase(),this,null,true);
      _simulation = _model._getSimulation();
      _view = _model._getView();
    }
    _simulation.initMoodle();
  }

  @Override
  public void _reset() {
    _model._reset();
  } 

  @Override
  public void _initialize() {
    _model._initialize();
  } 

  @Override
  public void stop() {
    _model.getSimulation().onExit();
  } 

}
