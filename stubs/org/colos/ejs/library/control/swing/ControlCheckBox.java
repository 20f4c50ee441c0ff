// Stand-in for the runtime class ControlCheckBox.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  @Override
  protected void created() {
    box.addActionListener(event -> {
      write("selected", box.isSelected());
      act("action");
    });
    component = box;
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("selected")) box.setSelected(bool(value));
    else super.apply(property, value);
  }
}
