/*
 * Builds and configures the simulation that drives the incline model. The constructor first links
 * the model, view and simulation to each other. It then sets the frame rate and steps per display,
 * resets, adds a description page and picks a locale. setViewLocale puts the English texts, sizes,
 * formats and icons onto view elements looked up by name. getWindowsList and getMainWindow name
 * the three windows, and initMoodle adds a Moodle connection only when the launcher carries the
 * required parameters.
 */
package users.dav.wc.mech_newton_law.SlidingOnInclinedPlane_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.MoodleConnection;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtil;

class SlidingOnInclinedPlaneSimulation extends Simulation {
  /**
   * Typed reference to the view made in the constructor, kept so setViewLocale can look up its
   * elements by name.
   */
  private SlidingOnInclinedPlaneView mMainView;

  @SuppressWarnings("ucd")
  public SlidingOnInclinedPlaneSimulation(final SlidingOnInclinedPlane _model, final String _vName, final Frame _vFrame, final URL _codeBase, final boolean _isStandAlone) {
    videoUtil = new VideoUtil();
    // System.getProperty can throw a SecurityException under a security manager, so any failure
    // while reading osp_ejs falls back to not running under EJS.
    try{setUnderEjs("true".equals(System.getProperty("osp_ejs")));}catch(Exception exc){setUnderEjs(false);}
    setCodebase(_codeBase);
    setModel(_model);
    // The model's _simulation and _view fields are set here, before setView, so the model already
    // points to this simulation and its view for the rest of the constructor.
    _model._simulation = this;
    mMainView = _model._view = new SlidingOnInclinedPlaneView(this, _vName, _vFrame);
    setView(_model._view);
    // For an applet, the window named "frame" is passed to the applet; this is the same name
    // getMainWindow returns.
    if (_model._isApplet()) _model._getApplet().captureWindow(_model,"frame");
    setFPS(10); // frames per second
    // Steps per display come from the model's preference rather than a fixed value.
    setStepsPerDisplay(_model._getPreferredStepsPerDisplay());
    // Both branches reset and turn autoplay off; they differ only in order, with standalone runs
    // turning autoplay off before the reset.
    if (_isStandAlone) {
      setAutoplay(false);
      this.reset();
    } else {
      this.reset();
      setAutoplay(false);
    }
    // After the page is added, the description panel is rebuilt so that it includes the new page.
    addDescriptionPage("Sliding Down an Incline Plane",679,297,true);
    recreateDescriptionPanel();
    // A locale parameter on the applet takes precedence; otherwise the simulation's current locale
    // item is applied again.
    if (_model._getApplet()!=null && _model._getApplet().getParameter("locale")!=null) setLocaleItem(LocaleItem.getLocaleItem(_model._getApplet().getParameter("locale")),false);
    else setLocaleItem(getLocaleItem(),false);
  }

  @Override
  public List<String> getWindowsList() {
    // A new list is built on each call, so a caller can change it without affecting later calls.
    List<String> _list = new ArrayList<String>();
    _list.add("frame");
    _list.add("plotDialog");
    _list.add("tableDialog");
    return _list;
  }

  @Override
  public String getMainWindow() {
    return "frame";
  }

  @Override
  protected void setViewLocale() {
    // Each setProperty returns the element, so the calls chain; every value is a string, and sizes
    // are comma-separated pairs such as "669,436".
    mMainView.getConfigurableElement("frame").setProperty("title", "Sliding on an inclined plane").setProperty("size", "669,436");
    mMainView.getConfigurableElement("drawingPanel").setProperty("xFormat", "null").setProperty("yFormat", "null").setProperty("xyFormat", "x position on the incline = 0.00 m");
    // Lines that only call getConfigurableElement set no property on that element.
    mMainView.getConfigurableElement("coordinates");
    mMainView.getConfigurableElement("xArrow");
    mMainView.getConfigurableElement("yArrow");
    mMainView.getConfigurableElement("x").setProperty("text", "x");
    mMainView.getConfigurableElement("y").setProperty("text", "y");
    mMainView.getConfigurableElement("group2D_referenceFrame");
    mMainView.getConfigurableElement("segment2D_plane");
    mMainView.getConfigurableElement("bottomBumper");
    mMainView.getConfigurableElement("topBumper");
    mMainView.getConfigurableElement("group2D_car");
    mMainView.getConfigurableElement("shape2D_carBody");
    mMainView.getConfigurableElement("shape2D_rearWheel");
    mMainView.getConfigurableElement("shape2D_frontWheel");
    mMainView.getConfigurableElement("shape2D_windShield");
    mMainView.getConfigurableElement("shape2D_bumper");
    mMainView.getConfigurableElement("box");
    mMainView.getConfigurableElement("ball");
    mMainView.getConfigurableElement("ground");
    mMainView.getConfigurableElement("segment_vertical");
    mMainView.getConfigurableElement("hotSpot");
    mMainView.getConfigurableElement("controlPanel");
    mMainView.getConfigurableElement("buttonPanel").setProperty("size", "120,20");
    mMainView.getConfigurableElement("twoStateButton").setProperty("tooltip", "Starts and stops the simulation.").setProperty("imageOn", "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff", "/org/opensourcephysics/resources/controls/images/pause.gif");
    mMainView.getConfigurableElement("stepButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/step.gif").setProperty("tooltip", "Steps the simulation.");
    mMainView.getConfigurableElement("resetTimeButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("tooltip", "Resets the time.");
    mMainView.getConfigurableElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif").setProperty("tooltip", "Resets the simulation to its default state.");
    mMainView.getConfigurableElement("checkboxesPanel");
    mMainView.getConfigurableElement("bounceCheckBox").setProperty("text", "bounce");
    // The three choices are given in one semicolon-separated string: Box, Ball and Car.
    mMainView.getConfigurableElement("shapeComboBox").setProperty("options", "Box;Ball;Car").setProperty("size", "60,22");
    mMainView.getConfigurableElement("paramPanel");
    mMainView.getConfigurableElement("thetaPanel");
    mMainView.getConfigurableElement("thetaLabel").setProperty("text", "$\\theta$ = ");
    mMainView.getConfigurableElement("thetaField").setProperty("format", "0.#").setProperty("size", "0,23").setProperty("tooltip", "Incline plane angle in degrees");
    mMainView.getConfigurableElement("xPanel");
    mMainView.getConfigurableElement("xLabel").setProperty("text", " x = ");
    mMainView.getConfigurableElement("xField").setProperty("format", "0.00").setProperty("size", "0,23").setProperty("tooltip", "Incline plane angle in radians.");
    mMainView.getConfigurableElement("vPanel");
    mMainView.getConfigurableElement("vLabel").setProperty("text", " v = ");
    mMainView.getConfigurableElement("vField").setProperty("format", "0.00").setProperty("size", "0,23").setProperty("tooltip", "Incline plane angle in radians.");
    mMainView.getConfigurableElement("tPanel");
    mMainView.getConfigurableElement("tLabel").setProperty("text", " t = ");
    mMainView.getConfigurableElement("tField").setProperty("format", "0.00").setProperty("size", "0,23").setProperty("tooltip", "Incline plane angle in radians.");
    mMainView.getConfigurableElement("plotCheck").setProperty("text", "plot");
    mMainView.getConfigurableElement("tableCheck").setProperty("text", "table");
    mMainView.getConfigurableElement("plotDialog").setProperty("title", "Position and velocity plot").setProperty("size", "706,267");
    mMainView.getConfigurableElement("plottingPanel").setProperty("titleX", "Time (s)");
    mMainView.getConfigurableElement("vTrail");
    mMainView.getConfigurableElement("xTrail");
    mMainView.getConfigurableElement("plotControlPanel");
    mMainView.getConfigurableElement("xRadio").setProperty("text", "position");
    mMainView.getConfigurableElement("vRadio").setProperty("text", "velocity");
    mMainView.getConfigurableElement("tableDialog").setProperty("title", "Position and velocity table").setProperty("size", "316,300");
    // Names and formats pair up by position: "row #" uses "0", and t, x and v each use "0.00".
    mMainView.getConfigurableElement("dataTable").setProperty("columnNames", "row #,t,x,v").setProperty("columnFormat", "0,0.00,0.00,0.00");
    mMainView.getConfigurableElement("tableControlPanel");
    mMainView.getConfigurableElement("clearTabel").setProperty("image", "/org/opensourcephysics/resources/controls/images/erase.gif").setProperty("tooltip", "Clears the table data.");
    mMainView.getConfigurableElement("stridePanel");
    mMainView.getConfigurableElement("strideLabel").setProperty("text", "stride = ").setProperty("tooltip", "The stride between data points.");
    mMainView.getConfigurableElement("strideField").setProperty("format", "0").setProperty("size", "50,24");
    // The superclass version runs last, after every element-specific property above has been set.
    super.setViewLocale();
  }

  @Override
  public LauncherApplet initMoodle() {
    LauncherApplet _launcher = super.initMoodle();
    // When the superclass gives no launcher, the method returns null and creates no connection.
    if(_launcher == null) return null;
    // The Moodle connection is only created when all its parameters are present
    if(_launcher.getParameter("moodle_upload_file")==null || _launcher.getParameter("ejsapp_id")==null ||
       _launcher.getParameter("user_id")==null || _launcher.getParameter("context_id")==null ||
       _launcher.getParameter("language")==null || _launcher.getParameter("username")==null) {
      return _launcher;
    }
    // Reached only when all six parameters are non-null; the connection is stored in the inherited
    // moodle field.
    moodle = new MoodleConnection(_launcher, this);
    return _launcher;
  }

}
