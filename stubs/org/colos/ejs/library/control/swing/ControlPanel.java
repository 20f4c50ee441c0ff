// Stand-in for the runtime class ControlPanel.
package org.colos.ejs.library.control.swing;

import java.awt.Dimension;

import javax.swing.*;

import org.colos.ejs.library.control.ControlElement;

public class ControlPanel extends ControlElement {
  private final ButtonGroup radioButtons = new ButtonGroup();

  /** A size set is the least that the panel asks for: it grows to fit its content. */
  @Override
  protected void created() {
    component = container = new JPanel() {
      @Override
      public Dimension getPreferredSize() {
        Dimension content = getLayout().preferredLayoutSize(this);
        if (!isPreferredSizeSet()) return content;
        Dimension size = super.getPreferredSize();
        return new Dimension(Math.max(size.width, content.width), Math.max(size.height, content.height));
      }
    };
  }

  @Override
  public void add(ControlElement child) {
    super.add(child);
    if (child.getComponent() instanceof JRadioButton) radioButtons.add((JRadioButton) child.getComponent());
  }
}
