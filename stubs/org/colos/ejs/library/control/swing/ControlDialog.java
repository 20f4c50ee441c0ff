// Stand-in for the runtime class ControlDialog.
package org.colos.ejs.library.control.swing;

import java.awt.Window;

import javax.swing.JDialog;

public class ControlDialog extends ControlWindow {
  @Override
  protected Window createWindow() { return new JDialog(control.getOwnerFrame()); }

  @Override
  protected void closing() {
    write("visible", false);
    control.updateSimulation();
  }
}
