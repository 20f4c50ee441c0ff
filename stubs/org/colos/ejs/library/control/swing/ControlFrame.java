// Stand-in for the runtime class ControlFrame.
package org.colos.ejs.library.control.swing;

import java.awt.Window;

import javax.swing.*;

import org.colos.ejs.library.Simulation;
import org.opensourcephysics.display.OSPRuntime;

public class ControlFrame extends ControlWindow {
  @Override
  protected Window createWindow() {
    JFrame frame = new JFrame();
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    return frame;
  }

  @Override
  protected void closing() {
    ((Simulation) control.getTarget("_simulation")).onExit();
    if (!OSPRuntime.isLauncherMode()) System.exit(0);
  }
}
