// Stand-in for the runtime class ControlNumberField.
package org.colos.ejs.library.control.swing;

import java.awt.Toolkit;
import java.text.*;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField(3);
  private DecimalFormat format = new DecimalFormat("0.###");
  private double value;

  @Override
  protected void created() {
    field.setHorizontalAlignment(JTextField.RIGHT);
    field.addActionListener(event -> {
      try { write("variable", format.parse(field.getText().trim()).doubleValue()); }
      catch (ParseException exc) { Toolkit.getDefaultToolkit().beep(); }
      act("action");
    });
    component = field;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "format": format = new DecimalFormat(text(value)); break;
      case "variable": this.value = number(value); break;
      case "editable": field.setEditable(bool(value)); break;
      default: super.apply(property, value); return;
    }
    field.setText(format.format(this.value));
  }
}
