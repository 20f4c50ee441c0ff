// Stand-in for the runtime class ControlButton.
package org.colos.ejs.library.control.swing;

import java.awt.Font;
import java.net.URL;

import javax.swing.*;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.tools.ResourceLoader;

public class ControlButton extends ControlElement {
  @Override
  protected void created() {
    JButton button = new JButton();
    button.setBorder(BorderFactory.createEtchedBorder());
    button.setFont(button.getFont().deriveFont(Font.PLAIN, 9f));
    button.addActionListener(event -> clicked());
    component = button;
  }

  protected void clicked() { act("action"); }

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("image")) showImage(text(value));
    else super.apply(property, value);
  }

  /** Shows the image; one that cannot be found is shown as its file's base name. */
  protected void showImage(String path) {
    AbstractButton button = (AbstractButton) component;
    URL url = ResourceLoader.getResource(path);
    button.setIcon(url == null ? null : new ImageIcon(url));
    button.setText(url == null ? path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", "") : null);
  }
}
