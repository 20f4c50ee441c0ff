// Stand-in for the runtime class ControlComboBox.
package org.colos.ejs.library.control.swing;

import javax.swing.*;

import org.colos.ejs.library.control.ControlElement;

public class ControlComboBox extends ControlElement {
  private final JComboBox<String> box = new JComboBox<>();

  @Override
  protected void created() {
    box.addActionListener(event -> {
      if (applying) return;
      write("value", box.getSelectedItem());
      act("action");
    });
    component = box;
  }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("options")) box.setModel(new DefaultComboBoxModel<>(text(value).split(";")));
    else if (property.equals("value")) box.setSelectedItem(value);
    else super.apply(property, value);
  }
}
