// Stand-in for the runtime class ControlWindow.
package org.colos.ejs.library.control.swing;

import java.awt.*;
import java.awt.event.*;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;

import org.colos.ejs.library.control.*;

public abstract class ControlWindow extends ControlElement {
  private static boolean keepHidden;
  private static final List<ControlWindow> held = new ArrayList<>();
  protected Window window;
  private boolean visible, captured, placed;

  /** While true, windows are not shown; when it turns false, those that should be visible are. */
  public static void setKeepHidden(boolean hide) {
    keepHidden = hide;
    if (!hide) {
      for (ControlWindow window : held) window.show(window.visible);
      held.clear();
    }
  }

  protected abstract Window createWindow();

  protected abstract void closing();

  @Override
  protected void created() {
    if (name.equals(control.getReplaceName())) {
      component = container = new JPanel(new BorderLayout());
      return;
    }
    component = window = createWindow();
    container = ((RootPaneContainer) window).getContentPane();
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) { closing(); }
    });
  }

  /** The window's content, for an applet to show; the window itself is never shown. */
  public Container capture() {
    captured = true;
    return container;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "title":
        if (window instanceof Frame) ((Frame) window).setTitle(text(value));
        if (window instanceof Dialog) ((Dialog) window).setTitle(text(value));
        break;
      case "size":
        component.setPreferredSize(dimension(value));
        component.setSize(dimension(value));
        break;
      case "visible": show(bool(value)); break;
      default: super.apply(property, value);
    }
  }

  private void show(boolean show) {
    visible = show;
    if (window == null || captured) return;
    if (keepHidden) {
      if (!held.contains(this)) held.add(this);
      return;
    }
    if (show && !placed) {
      GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      int screen = EjsControl.getDefaultScreen();
      if (screen >= 0 && screen < screens.length) window.setLocation(screens[screen].getDefaultConfiguration().getBounds().getLocation());
      placed = true;
    }
    window.setVisible(show);
  }
}
