/*
 * Runs the simulation end to end through its Swing controls and checks the model's fields after
 * each action. Each test builds a fresh model with no arguments and looks up components by the
 * element names the view gave them. It clicks or types on the event thread with invokeAndWait, so
 * the model's action has finished before the asserts run. Windows that open later, such as
 * warnings, menus and descriptions, are found by polling with find. The physics checks compare
 * positions and speeds with the closed forms for a constant acceleration of g sin(angle).
 */
package users.dav.wc.mech_newton_law.SlidingOnInclinedPlane_pkg;

import static org.junit.Assert.*;

import java.applet.AppletStub;
import java.awt.*;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.function.Predicate;

import javax.swing.*;

import org.colos.ejs.library.Simulation;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.opensourcephysics.display.OSPRuntime;

/** Starts the program as its main does and drives it through the view's own controls. */
public class SlidingOnInclinedPlaneTest {
  private SlidingOnInclinedPlane model;

  @Before
  public void start() {
    SlidingOnInclinedPlane._common_initialization(new String[0]);
    model = new SlidingOnInclinedPlane(new String[0]);
  }

  /**
   * Closes the simulation after each test so its windows do not stay open into the next one.
   */
  @After
  public void stop() { model._simulation.onExit(); }

  private Component component(String name) { return model._view.getComponent(name); }

  private String text(String name) { return ((AbstractButton) component(name)).getText(); }

  /**
   * invokeAndWait returns only after doClick and the action it fires have run, so the next line
   * sees the new model state.
   */
  private void click(String name) throws Exception { SwingUtilities.invokeAndWait(((AbstractButton) component(name))::doClick); }

  private void type(String name, String text) throws Exception {
    JTextField field = (JTextField) component(name);
    // postActionEvent fires the field's action as Enter would, so the model reads the typed text
    // at once.
    SwingUtilities.invokeAndWait(() -> { field.setText(text); field.postActionEvent(); });
  }

  /**
   * This is the box's expected acceleration; the step test scales it for the ball and the car.
   */
  private double acceleration() { return model.g * Math.sin(model.angle); }

  /** Presses the mouse at a world point of the drawing (-0.5 to 11 by -0.5 to 10.5) and drags it to another. */
  private void drag(double fromX, double fromY, double toX, double toY) throws Exception {
    Component panel = component("drawingPanel");
    // The world spans 11.5 by 11 and is kept square and centered, so one scale fits the tighter
    // side. For a 575 by 550 panel, scale is 50, left is 25 and top is 525, which is the pixel of
    // world (0, 0), and world (2, 3) lands at pixel (125, 375).
    double scale = Math.min(panel.getWidth() / 11.5, panel.getHeight() / 11.0);
    double left = (panel.getWidth() - 11.5 * scale) / 2 + 0.5 * scale, top = (panel.getHeight() - 11 * scale) / 2 + 10.5 * scale;
    SwingUtilities.invokeAndWait(() -> {
      panel.paint(panel.getGraphics());
      // Pixel y grows downward, so the world y is subtracted from top.
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, (int) (left + fromX * scale), (int) (top - fromY * scale), 1, false, 1));
      panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_DRAGGED, 0, 0, (int) (left + toX * scale), (int) (top - toY * scale), 1, false, 1));
    });
  }

  /** Waits for a component on screen of that type that passes the test. */
  private static <T> T find(Class<T> type, Predicate<T> test) throws InterruptedException {
    // Makes up to 100 tries, 50 ms apart, about five seconds in all, before failing.
    for (int tries = 0; tries < 100; tries++, Thread.sleep(50)) {
      // Starts from every window, owned dialogs included, and walks the component trees breadth
      // first: pop takes from the front and addAll appends children at the back.
      Deque<Component> left = new ArrayDeque<>(Arrays.asList(Window.getWindows()));
      while (!left.isEmpty()) {
        Component component = left.pop();
        // Only components that are showing count, so hidden ones are skipped.
        if (type.isInstance(component) && component.isShowing() && test.test(type.cast(component))) return type.cast(component);
        if (component instanceof Container) left.addAll(Arrays.asList(((Container) component).getComponents()));
      }
    }
    throw new AssertionError(type.getSimpleName() + " not shown");
  }

  @Test
  public void startShowsTheRampWithTheBoxAtTheTopAndTakesTheOptions() throws Exception {
    JFrame frame = (JFrame) component("frame");
    assertTrue(frame.isShowing());
    assertEquals("Sliding on an inclined plane", frame.getTitle());
    // This is the packed size in pixels, so it changes if any element's preferred size does.
    assertEquals(new Dimension(669, 436), frame.getSize());
    assertEquals(model.initX, model.x, 0);
    assertEquals("Drag ramp or the object and then click play", model.trMessage);
    // With the launcher property set, the second initialization turns on launcher mode and applies
    // the look and feel named after -_lookAndFeel.
    System.setProperty("org.osp.launcher", "true");
    SlidingOnInclinedPlane._common_initialization(new String[] {"-_lookAndFeel", "Nimbus"});
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertTrue(OSPRuntime.isLauncherMode());
  }

  @Test(timeout = 20000)
  public void playSlidesTheBoxAndPauseStopsIt() throws Exception {
    click("twoStateButton");
    assertEquals("pause", text("twoStateButton"));
    while (model.t < 0.5) Thread.sleep(20);
    click("twoStateButton");
    assertEquals("play", text("twoStateButton"));
    // Whatever t the pause lands on, the distance from the start must match a t²/2 within 1e-9.
    assertEquals(acceleration() * model.t * model.t / 2, model.xDisplay, 1e-9);
  }

  @Test
  public void stepMovesEachShapeFromItsStartWithItsAcceleration() throws Exception {
    // Map.of gives no fixed order, so each round starts with a reset. 5/7 is the factor for a
    // rolling solid sphere, and the car's factor is TM / MI.
    for (Map.Entry<String, Double> shape : Map.of("Box", 1.0, "Ball", 5.0 / 7, "Car", model.TM / model.MI).entrySet()) {
      click("resetButton");
      SwingUtilities.invokeAndWait(() -> ((JComboBox<?>) component("shapeComboBox")).setSelectedItem(shape.getKey()));
      assertEquals(0, model.xDisplay, 0);
      // Ten steps bring t to exactly 1.0, so v must equal the shape's factor times a.
      for (int i = 0; i < 10; i++) click("stepButton");
      assertEquals(1.0, model.t, 1e-9);
      assertEquals(shape.getKey(), shape.getValue() * acceleration(), model.v, 1e-9);
    }
  }

  @Test
  public void withBounceTheObjectReversesAtBothEnds() throws Exception {
    // down is the time to slide from rest over d = maxX − initX, from d = a t²/2.
    double a = acceleration(), down = Math.sqrt(2 * (model.maxX - model.initX) / a);
    for (int i = 0; i < 80; i++) {
      click("stepButton");
      double time = model.t % (2 * down), back = time - down;
      // In each period of 2·down the object slides down, then climbs back with speed a·down,
      // slowing at a. At back = down the climb gives d − a·down² + a·down²/2 = 0, because a·down²
      // = 2d, so the object is back at its start.
      double expected = back < 0 ? a * time * time / 2 : model.maxX - model.initX - a * down * back + a * back * back / 2;
      // The looser 1e-2 tolerance covers steps on which the bounce falls between two step times.
      assertEquals("at t = " + model.t, expected, model.xDisplay, 1e-2);
    }
  }

  @Test(timeout = 20000)
  public void withoutBounceTheObjectStopsAtTheBottomAndThePlayIsOver() throws Exception {
    // With bounce unticked, reaching the end of the ramp ends the run.
    click("bounceCheckBox");
    click("twoStateButton");
    while (model._simulation.isPlaying()) Thread.sleep(20);
    // Waits a little after play stops so the last update of the message and the controls has
    // landed.
    Thread.sleep(200);
    assertEquals("Hit end of ramp at: 3.32 s.", model.trMessage);
    assertEquals(model.maxX, model.x, 1e-3);
    assertEquals("play", text("twoStateButton"));
    for (String name : new String[] {"twoStateButton", "stepButton"}) assertFalse(component(name).isEnabled());
    for (String name : new String[] {"xField", "vField"}) assertFalse(((JTextField) component(name)).isEditable());
  }

  @Test
  public void typedValuesAreClampedAndTheEndOfTheRampStopsAStep() throws Exception {
    // The fields' actions correct input that is out of range: 9 for v becomes 5, and 100 for x
    // becomes maxX.
    type("vField", "9");
    assertEquals(5, model.v, 0);
    type("xField", "100");
    assertEquals(model.maxX, model.x, 0);
    // Uses invokeLater because the warning is a modal dialog, which would keep invokeAndWait from
    // returning; find then waits for it to show.
    SwingUtilities.invokeLater(((AbstractButton) component("stepButton"))::doClick);
    JOptionPane warning = find(JOptionPane.class, pane -> true);
    assertTrue(warning.getMessage().toString().startsWith("Object at end of ramp."));
    SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(warning)::dispose);
  }

  @Test
  public void resetTimeAndResetPutTheObjectBack() throws Exception {
    type("thetaField", "20");
    for (int i = 0; i < 5; i++) click("stepButton");
    // Reset time puts t and x back but keeps the typed angle; a full reset restores 10 degrees.
    click("resetTimeButton");
    assertEquals(0, model.t, 0);
    assertEquals(model.initX, model.x, 0);
    assertEquals(20, model.angleDegrees, 0);
    click("resetButton");
    assertEquals(10, model.angleDegrees, 1e-9);
  }

  @Test
  public void theRampAngleFollowsTheHotSpotAndTheField() throws Exception {
    // 26.57 degrees is the angle whose tangent is 0.5.
    drag(model.xHot, model.yHot, 0, 5);
    assertEquals(26.57, model.angleDegrees, 0.5);
    // A value of 120 is capped at 90, which stands the ramp upright with the hot spot straight
    // above L.
    type("thetaField", "120");
    assertEquals(90, model.angleDegrees, 0);
    assertEquals(model.L, model.xHot, 1e-9);
  }

  @Test
  public void draggingTheObjectKeepsItOnTheRampAndRestartsTime() throws Exception {
    click("stepButton");
    // Picks a point 0.1 past the object's position along the ramp and half a box above the
    // surface, then turns it from ramp to world coordinates by the angle, about L.
    double x = model.x + 0.1, y = model.boxSize / 2, a = model.angle;
    // Dropping at (11, 0), past the end, must leave x at maxX, the sum of t and v at 0 and no
    // message.
    drag(model.L + x * Math.cos(a) + y * Math.sin(a), -x * Math.sin(a) + y * Math.cos(a), 11, 0);
    assertEquals(model.maxX, model.x, 0);
    assertEquals(0, model.t + model.v, 0);
    assertNull(model.trMessage);
  }

  @Test
  public void thePlotShowsPositionOrVelocityAndClosingItUnticksTheBox() throws Exception {
    click("plotCheck");
    Window plot = (Window) component("plotDialog");
    assertTrue(plot.isShowing());
    click("xRadio");
    assertEquals("x (m)", model.plotAxisLabel);
    // A window-closing event acts like the close box and must untick plotCheck, since both follow
    // showGraph.
    SwingUtilities.invokeAndWait(() -> plot.dispatchEvent(new WindowEvent(plot, WindowEvent.WINDOW_CLOSING)));
    assertFalse(((AbstractButton) component("plotCheck")).isSelected());
  }

  @Test
  public void theTableTakesARowEveryStrideStepsAndIsErased() throws Exception {
    click("tableCheck");
    assertTrue(component("tableDialog").isShowing());
    // A stride of 0 cannot be used, and the model turns it into 1.
    type("strideField", "0");
    assertEquals(1, model.stride);
    type("strideField", "2");
    for (int i = 0; i < 4; i++) click("stepButton");
    JTable table = (JTable) ((JScrollPane) component("dataTable")).getViewport().getView();
    assertEquals(3, table.getRowCount());
    assertEquals("0.40", table.getValueAt(2, 1));
    click("clearTabel");
    assertEquals(0, table.getRowCount());
  }

  @Test
  public void theDrawingPanelMenuOpensTheDescription() throws Exception {
    Component panel = component("drawingPanel");
    // A press with the popup flag and button 3 opens the panel's context menu.
    SwingUtilities.invokeAndWait(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0, 0, 50, 50, 1, true, 3)));
    SwingUtilities.invokeAndWait(find(JMenuItem.class, item -> item.getText().equals("Description"))::doClick);
    JEditorPane page = find(JEditorPane.class, pane -> true);
    assertTrue(page.getText().contains("Sliding Down an Incline Plane"));
    SwingUtilities.invokeAndWait(SwingUtilities.getWindowAncestor(page)::dispose);
  }

  @Test
  public void eachSolverNameSwitchesToASolverThatIntegratesAndPagesTurnTheEvolutionAndEventsOff() throws Exception {
    for (String name : "Euler EulerRichardson VelocityVerlet RK4 BogackiShampine23 CashKarp45 Fehlberg78 Fehlberg8 Dopri853 Dopri5 Radau5".split(" ")) {
      click("resetButton");
      // VelocityVerlet belongs to the symplectic package and every other name here to the rk
      // package.
      String kind = name.equals("VelocityVerlet") ? "symplectic." : "rk.";
      assertEquals("org.opensourcephysics.numerics.ode_solvers." + kind + name, model._setSolverClass("Evolution", name));
      for (int i = 0; i < 10; i++) click("stepButton");
      // Ten Euler steps fall short by a tenth; the others are exact for a constant acceleration.
      double error = model.xDisplay - acceleration() / 2;
      // Euler moves by the speed from before each step, so with dt = 0.1, ten steps give
      // a·0.01·(0+1+…+9) = 0.45a instead of 0.5a.
      assertEquals(name, name.equals("Euler") ? -acceleration() / 20 : 0, error, 1e-9);
    }
    click("resetButton");
    // With the Evolution page off, a step leaves t at 0; with only the bottomBounce event off, the
    // object runs past maxX still moving down.
    model._setPageEnabled("Evolution", false);
    click("stepButton");
    assertEquals(0, model.t, 0);
    model._setPageEnabled("Evolution", true);
    model._setPageEnabled("bottomBounce", false);
    for (int i = 0; i < 50 && model.x < model.maxX; i++) click("stepButton");
    assertTrue(model.x > model.maxX && model.v > 0);
  }

  private SlidingOnInclinedPlaneApplet applet(Map<String, String> parameters) {
    SlidingOnInclinedPlaneApplet applet = new SlidingOnInclinedPlaneApplet();
    // The proxy answers getParameter from the map, giving null for missing names, and returns null
    // from every other AppletStub method.
    applet.setStub((AppletStub) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AppletStub.class},
        (proxy, method, args) -> method.getName().equals("getParameter") ? parameters.get(args[0]) : null));
    applet.init();
    return applet;
  }

  @Test
  public void theAppletHoldsTheSimulationAndConnectsToMoodleOnlyWithAllSixParameters() throws Exception {
    Map<String, String> parameters = new HashMap<>();
    for (String name : "moodle_upload_file ejsapp_id user_id context_id language username".split(" ")) parameters.put(name, "1");
    // moodle is protected in Simulation, so the test reads it through reflection.
    Field moodle = Simulation.class.getDeclaredField("moodle");
    moodle.setAccessible(true);
    SlidingOnInclinedPlaneApplet applet = applet(parameters);
    assertNotNull(moodle.get(applet._simulation));
    // The applet shows the view's main frame through the same content pane.
    assertSame(applet.getContentPane(), ((JFrame) applet._view.getComponent("frame")).getContentPane());
    applet.stop();
    // After stop, play must not start the run again.
    applet._simulation.play();
    assertFalse(applet._simulation.isPlaying());
    // With one of the six parameters gone, no connection is made.
    parameters.remove("username");
    assertNull(moodle.get(applet(parameters)._simulation));
  }

  @Test
  public void theModelPaneShowsInTheCallersFrameWithItsWindows() throws Exception {
    JFrame frame = new JFrame();
    JComponent pane = SlidingOnInclinedPlane.getModelPane(new String[0], frame);
    frame.add(pane);
    frame.setVisible(true);
    // The check box is searched for inside the returned pane only; the plot dialog it opens must
    // then belong to the caller's frame.
    SwingUtilities.invokeAndWait(find(JCheckBox.class, box -> box.getText().equals("plot") && SwingUtilities.isDescendingFrom(box, pane))::doClick);
    assertEquals("Position and velocity plot", ((JDialog) frame.getOwnedWindows()[0]).getTitle());
    assertTrue(frame.getOwnedWindows()[0].isShowing());
    frame.dispose();
  }
}
