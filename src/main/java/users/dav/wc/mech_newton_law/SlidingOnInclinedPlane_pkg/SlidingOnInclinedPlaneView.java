/*
 * Builds the simulation's window out of named control elements and ties each one to the model. The
 * constructor registers the simulation and the model as targets, resets the model, builds the
 * elements through createControl and then updates them once. Apart from constants such as true,
 * BLUE or 0.2, a bare property string such as x, L or showGraph names a model variable, and a
 * string wrapped in % is an expression evaluated on each update. An action string calls a model
 * method when the element is used. The model and the test both reach elements by the names given
 * here, and the model keeps a few of them in the public fields.
 */
package users.dav.wc.mech_newton_law.SlidingOnInclinedPlane_pkg;

import java.awt.Frame;

import javax.swing.JRadioButton;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.drawing2d.Arrow;
import org.colos.ejs.library.control.drawing2d.DrawingPanel;
import org.colos.ejs.library.control.drawing2d.Group;
import org.colos.ejs.library.control.drawing2d.PlottingPanel;
import org.colos.ejs.library.control.drawing2d.Segment;
import org.colos.ejs.library.control.drawing2d.Shape2D;
import org.colos.ejs.library.control.drawing2d.Text;
import org.colos.ejs.library.control.drawing2d.Trace;
import org.colos.ejs.library.control.swing.ControlButton;
import org.colos.ejs.library.control.swing.ControlCheckBox;
import org.colos.ejs.library.control.swing.ControlComboBox;
import org.colos.ejs.library.control.swing.ControlDialog;
import org.colos.ejs.library.control.swing.ControlFrame;
import org.colos.ejs.library.control.swing.ControlLabel;
import org.colos.ejs.library.control.swing.ControlNumberField;
import org.colos.ejs.library.control.swing.ControlPanel;
import org.colos.ejs.library.control.swing.ControlRadioButton;
import org.colos.ejs.library.control.swing.ControlTwoStateButton;
import org.colos.ejs.library.control.swing.DataTable;

/**
 * The view of the inclined plane: the ramp and the object, the run controls and parameters, and
 * the plot and table windows. Texts, sizes, formats and images are set by the simulation's
 * setViewLocale.
 */
public class SlidingOnInclinedPlaneView extends EjsControl implements View {
  /**
   * Both are set once in the constructor; _model is the simulation's model cast to this program's
   * class, so the model's own fields such as _view can be reached.
   */
  private final SlidingOnInclinedPlaneSimulation _simulation;
  private final SlidingOnInclinedPlane _model;

  // The elements that the model reads
  public Group group2D_car;
  /**
   * These are the Swing buttons behind the control elements, taken with getComponent, so the model
   * can work on them directly.
   */
  public JRadioButton xRadio, vRadio;
  public DataTable dataTable;

  public SlidingOnInclinedPlaneView(SlidingOnInclinedPlaneSimulation _sim, String _replaceName, Frame _replaceOwnerFrame) {
    super(_replaceName, _replaceOwnerFrame);
    _simulation = _sim;
    _model = (SlidingOnInclinedPlane) _sim.getModel();
    // Set before any element exists, so the model's methods already find this view at the first
    // update.
    _model._view = this;
    // Every % expression and every action below begins with one of these two names, so both
    // targets must be registered before createControl runs.
    addTarget("_simulation", _simulation);
    addTarget("_model", _model);
    // Gives the model variables their starting values before the elements bind to them; for
    // example, x starts at initX, which the test checks right after start.
    _model._resetModel();
    createControl();
    // Pushes the model's current values into every element once, so the window opens showing the
    // initial state.
    update();
  }

  /** The value of the model's method for that element's property, at every update. */
  private static String value(String elementProperty) { return "%_model._method_for_" + elementProperty + "()%"; }

  /** The model's method for that element's action. */
  private static String action(String elementAction) { return "_model._method_for_" + elementAction + "()"; }

  /**
   * Each element names a parent that was added before it, so the frame comes first; the plot and
   * table dialogs have no parent and are windows of their own.
   */
  private void createControl() {
    addElement(new ControlFrame(), "frame").setProperty("layout", "border").setProperty("visible", "true");
    createDrawing();
    createControlPanel();
    createPlot();
    createTable();
  }

  private void createDrawing() {
    // The world limits come from model methods that are re-evaluated on each update. square keeps
    // one scale on both axes, so the ramp's angle is drawn true, and the test's drag helper relies
    // on that same scaling. trMessage is the model's message text.
    addElement(new DrawingPanel(), "drawingPanel").setProperty("position", "center").setProperty("parent", "frame")
      .setProperty("minimumX", value("drawingPanel_minimumX")).setProperty("maximumX", value("drawingPanel_maximumX"))
      .setProperty("minimumY", value("drawingPanel_minimumY")).setProperty("maximumY", value("drawingPanel_maximumY"))
      .setProperty("square", "true").setProperty("message", "trMessage");
    // The axes lie along the ramp, from its top
    addElement(new Group(), "coordinates").setProperty("parent", "drawingPanel").setProperty("x", "L")
      .setProperty("transformation", value("coordinates_transformation")).setProperty("visible", "showCoordinates");
    // Children of coordinates are placed in that group's frame, so its transformation turns the
    // arrows and labels together, and the whole group hides while showCoordinates is false.
    addElement(new Arrow(), "xArrow").setProperty("parent", "coordinates").setProperty("x", value("xArrow_x"))
      .setProperty("sizeX", "2").setProperty("lineColor", "BLUE");
    addElement(new Arrow(), "yArrow").setProperty("parent", "coordinates").setProperty("x", value("yArrow_x"))
      .setProperty("sizeY", "2").setProperty("lineColor", "BLUE");
    addElement(new Text(), "x").setProperty("parent", "coordinates").setProperty("x", value("x_x"))
      .setProperty("lineColor", "BLUE");
    addElement(new Text(), "y").setProperty("parent", "coordinates").setProperty("x", value("y_x")).setProperty("y", "2.5")
      .setProperty("lineColor", "BLUE");
    // The ramp and the objects, in coordinates along the ramp with the origin at its bottom
    addElement(new Group(), "group2D_referenceFrame").setProperty("parent", "drawingPanel").setProperty("x", "L")
      .setProperty("transformation", value("group2D_referenceFrame_transformation"));
    // Children of group2D_referenceFrame share its shift to L and its transformation, so the ramp,
    // the bumpers and the objects turn as one when the angle changes. The bottom bumper sits at
    // the origin and the top one at the model's topBumper_x.
    addElement(new Segment(), "segment2D_plane").setProperty("parent", "group2D_referenceFrame")
      .setProperty("sizeX", value("segment2D_plane_sizeX"));
    addElement(new Shape2D(), "bottomBumper").setProperty("parent", "group2D_referenceFrame").setProperty("y", "0.2")
      .setProperty("sizeX", "0.1").setProperty("sizeY", "0.4").setProperty("fillColor", "DARK_GRAY");
    addElement(new Shape2D(), "topBumper").setProperty("parent", "group2D_referenceFrame").setProperty("x", value("topBumper_x")).setProperty("y", "0.2")
      .setProperty("sizeX", "0.1").setProperty("sizeY", "0.4").setProperty("fillColor", "DARK_GRAY");
    // The car's parts are placed relative to this group, which sits at the model's x and y, so
    // moving the car only changes those two variables.
    group2D_car = (Group) addElement(new Group(), "group2D_car").setProperty("parent", "group2D_referenceFrame").setProperty("x", "x").setProperty("y", "y")
      .setProperty("visible", value("group2D_car_visible"));
    addElement(new Shape2D(), "shape2D_carBody").setProperty("parent", "group2D_car").setProperty("y", "0.4")
      .setProperty("sizeX", "carSize").setProperty("sizeY", "0.35").setProperty("fillColor", "RED")
      .setProperty("dragAction", action("shape2D_carBody_dragAction"));
    // Each wheel's center height is the model variable rwR or fwR, while its size and rotation
    // come from model methods.
    addElement(new Shape2D(), "shape2D_rearWheel").setProperty("parent", "group2D_car").setProperty("style", "ELLIPSE").setProperty("x", "-0.45").setProperty("y", "rwR")
      .setProperty("sizeX", value("shape2D_rearWheel_sizeX")).setProperty("sizeY", value("shape2D_rearWheel_sizeY"))
      .setProperty("transformation", value("shape2D_rearWheel_transformation")).setProperty("fillColor", "GRAY");
    addElement(new Shape2D(), "shape2D_frontWheel").setProperty("parent", "group2D_car").setProperty("style", "ELLIPSE").setProperty("x", "0.5").setProperty("y", "fwR")
      .setProperty("sizeX", value("shape2D_frontWheel_sizeX")).setProperty("sizeY", value("shape2D_frontWheel_sizeY"))
      .setProperty("transformation", value("shape2D_frontWheel_transformation")).setProperty("fillColor", "GRAY");
    addElement(new Shape2D(), "shape2D_windShield").setProperty("parent", "group2D_car").setProperty("x", "0.2").setProperty("y", "0.72")
      .setProperty("sizeX", "0.5").setProperty("sizeY", "0.3").setProperty("fillColor", "CYAN");
    addElement(new Shape2D(), "shape2D_bumper").setProperty("parent", "group2D_car").setProperty("x", "0.78").setProperty("y", "0.3")
      .setProperty("sizeX", "0.08").setProperty("sizeY", "0.15").setProperty("fillColor", "DARK_GRAY");
    // The box, the ball and the car all take the same x, so one position drives whichever shape is
    // shown. Each shape's visibility comes from its own model method, and dragging any of the
    // three calls the model.
    addElement(new Shape2D(), "box").setProperty("parent", "group2D_referenceFrame").setProperty("x", "x").setProperty("y", value("box_y"))
      .setProperty("sizeX", "boxSize").setProperty("sizeY", "boxSize").setProperty("fillColor", "ORANGE")
      .setProperty("visible", value("box_visible")).setProperty("dragAction", action("box_dragAction"));
    addElement(new Shape2D(), "ball").setProperty("parent", "group2D_referenceFrame").setProperty("style", "ELLIPSE").setProperty("x", "x").setProperty("y", value("ball_y"))
      .setProperty("sizeX", "boxSize").setProperty("sizeY", "boxSize").setProperty("fillColor", "RED")
      .setProperty("transformation", value("ball_transformation"))
      .setProperty("visible", value("ball_visible")).setProperty("dragAction", action("ball_dragAction"));
    // The ground, the height of the ramp and the hot spot that sets its angle
    addElement(new Segment(), "ground").setProperty("parent", "drawingPanel")
      .setProperty("sizeX", value("ground_sizeX"));
    // The vertical segment's place and height follow the model. The hot spot sits at xHot, yHot,
    // and the test shows a drag of it to (0, 5) giving an angle near 26.57 degrees.
    addElement(new Segment(), "segment_vertical").setProperty("parent", "drawingPanel").setProperty("x", value("segment_vertical_x"))
      .setProperty("sizeY", value("segment_vertical_sizeY")).setProperty("lineColor", "GRAY");
    addElement(new Shape2D(), "hotSpot").setProperty("parent", "drawingPanel").setProperty("style", "ELLIPSE").setProperty("x", "xHot").setProperty("y", "yHot")
      .setProperty("sizeX", "0.35").setProperty("sizeY", "0.35").setProperty("fillColor", "GREEN")
      .setProperty("dragAction", action("hotSpot_dragAction"));
  }

  private void createControlPanel() {
    // Sits south of the drawing and holds four groups from left to right: run buttons, bounce and
    // shape choice, parameter fields, then the plot and table check boxes.
    addElement(new ControlPanel(), "controlPanel").setProperty("position", "south").setProperty("parent", "frame").setProperty("layout", "flow");
    addElement(new ControlPanel(), "buttonPanel").setProperty("parent", "controlPanel").setProperty("layout", "grid:1,4");
    // Its state follows the simulation rather than a model variable: the % expression asks
    // isPaused on each update, so the label switches between play and pause as the run starts and
    // stops.
    addElement(new ControlTwoStateButton(), "twoStateButton").setProperty("parent", "buttonPanel").setProperty("state", "%_simulation.isPaused()%")
      .setProperty("enabled", value("twoStateButton_enabled"))
      .setProperty("actionOn", action("twoStateButton_actionOn")).setProperty("actionOff", action("twoStateButton_actionOff"));
    // The model can disable stepping; the test shows this, together with disabling play, once the
    // object stops at the end of the ramp with bounce off.
    addElement(new ControlButton(), "stepButton").setProperty("parent", "buttonPanel")
      .setProperty("enabled", value("stepButton_enabled")).setProperty("action", action("stepButton_action"));
    addElement(new ControlButton(), "resetTimeButton").setProperty("parent", "buttonPanel").setProperty("action", action("resetTimeButton_action"));
    addElement(new ControlButton(), "resetButton").setProperty("parent", "buttonPanel").setProperty("action", action("resetButton_action"));
    addElement(new ControlPanel(), "checkboxesPanel").setProperty("parent", "controlPanel").setProperty("layout", "flow");
    // bounce and shape are bound straight to model variables, and the combo box also calls the
    // model's shapeComboBox_action when the choice changes.
    addElement(new ControlCheckBox(), "bounceCheckBox").setProperty("parent", "checkboxesPanel").setProperty("selected", "bounce");
    addElement(new ControlComboBox(), "shapeComboBox").setProperty("parent", "checkboxesPanel").setProperty("value", "shape")
      .setProperty("action", action("shapeComboBox_action"));
    addElement(new ControlPanel(), "paramPanel").setProperty("parent", "controlPanel").setProperty("layout", "grid:1,4");
    // theta passes null, so it keeps the field's default editable state; x and v ask the model
    // whether they may be edited, and t is always read-only. The x field shows xDisplay, not x.
    createParameter("theta", "angleDegrees", null);
    createParameter("x", "xDisplay", value("xField_editable"));
    createParameter("v", "v", value("vField_editable"));
    createParameter("t", "t", "false");
    // These use the same showGraph and showTable as the two dialogs' visible property, so ticking
    // a box opens its window and closing the window unticks the box.
    addElement(new ControlCheckBox(), "plotCheck").setProperty("parent", "controlPanel").setProperty("selected", "showGraph");
    addElement(new ControlCheckBox(), "tableCheck").setProperty("parent", "controlPanel").setProperty("selected", "showTable");
  }

  /** A panel with the label and the field of a variable: the field's action is the model's, if it has one. */
  private void createParameter(String name, String variable, String editable) {
    // Element names are built from name; for example, theta gives thetaPanel, thetaLabel and
    // thetaField, which is the name the test types into.
    addElement(new ControlPanel(), name + "Panel").setProperty("parent", "paramPanel").setProperty("layout", "border");
    addElement(new ControlLabel(), name + "Label").setProperty("position", "west").setProperty("parent", name + "Panel");
    addElement(new ControlNumberField(), name + "Field").setProperty("position", "center").setProperty("parent", name + "Panel")
      .setProperty("variable", variable);
    // A null editable leaves the default; any other string is either a constant or a % expression.
    if (editable != null) getElement(name + "Field").setProperty("editable", editable);
    // Only t gets no action. The others call a model method such as
    // _model._method_for_thetaField_action(), which the test shows clamping a typed 120 to 90
    // degrees.
    if (!name.equals("t")) getElement(name + "Field").setProperty("action", action(name + "Field_action"));
  }

  private void createPlot() {
    // This is a window without a parent element, shown while showGraph is true.
    addElement(new ControlDialog(), "plotDialog").setProperty("layout", "border").setProperty("visible", "showGraph");
    // The y axis title is the model variable plotAxisLabel; the radio buttons change it, for
    // example to x (m) after xRadio.
    addElement(new PlottingPanel(), "plottingPanel").setProperty("position", "center").setProperty("parent", "plotDialog").setProperty("titleY", "plotAxisLabel");
    // Both traces plot against t. The velocity trace takes its visible and measured settings from
    // model methods, while the position trace follows the plain variable plotPosition.
    addElement(new Trace(), "vTrail").setProperty("parent", "plottingPanel").setProperty("inputX", "t").setProperty("inputY", "v").setProperty("lineColor", "RED")
      .setProperty("visible", value("vTrail_visible")).setProperty("measured", value("vTrail_measured"));
    addElement(new Trace(), "xTrail").setProperty("parent", "plottingPanel").setProperty("inputX", "t").setProperty("inputY", "xDisplay").setProperty("lineColor", "BLUE")
      .setProperty("visible", "plotPosition").setProperty("measured", "plotPosition");
    addElement(new ControlPanel(), "plotControlPanel").setProperty("position", "south").setProperty("parent", "plotDialog").setProperty("layout", "flow");
    // Only actionon is set, so each radio button acts only when it is turned on.
    xRadio = (JRadioButton) addElement(new ControlRadioButton(), "xRadio").setProperty("parent", "plotControlPanel")
      .setProperty("actionon", action("xRadio_actionon")).getComponent();
    vRadio = (JRadioButton) addElement(new ControlRadioButton(), "vRadio").setProperty("parent", "plotControlPanel")
      .setProperty("actionon", action("vRadio_actionon")).getComponent();
  }

  private void createTable() {
    addElement(new ControlDialog(), "tableDialog").setProperty("layout", "border").setProperty("visible", "showTable");
    // The columns come from the model's dataTable_input expression, and stride is bound to the
    // model variable: the test gets three rows after four steps with stride 2.
    dataTable = (DataTable) addElement(new DataTable(), "dataTable").setProperty("position", "center").setProperty("parent", "tableDialog")
      .setProperty("input", value("dataTable_input")).setProperty("stride", "stride");
    addElement(new ControlPanel(), "tableControlPanel").setProperty("position", "south").setProperty("parent", "tableDialog").setProperty("layout", "flow");
    // Its action erases the table through the model; the element name is kept as spelled because
    // the test clicks it by that name.
    addElement(new ControlButton(), "clearTabel").setProperty("parent", "tableControlPanel").setProperty("action", action("clearTabel_action"));
    addElement(new ControlPanel(), "stridePanel").setProperty("parent", "tableControlPanel").setProperty("layout", "border");
    addElement(new ControlLabel(), "strideLabel").setProperty("position", "west").setProperty("parent", "stridePanel");
    // The action lets the model correct what was typed; for example, a stride of 0 becomes 1 in
    // the test.
    addElement(new ControlNumberField(), "strideField").setProperty("position", "center").setProperty("parent", "stridePanel")
      .setProperty("variable", "stride").setProperty("action", action("strideField_action"));
  }
}
