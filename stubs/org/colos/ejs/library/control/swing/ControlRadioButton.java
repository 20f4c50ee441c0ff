// Stand-in for the runtime class ControlRadioButton.
package org.colos.ejs.library.control.swing;

import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlElement {
  @Override
  protected void created() {
    JRadioButton button = new JRadioButton();
    button.addActionListener(event -> { if (button.isSelected()) act("actionon"); });
    component = button;
  }
}
