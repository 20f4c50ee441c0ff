// Stand-in for the runtime class ControlTwoStateButton.
package org.colos.ejs.library.control.swing;

public class ControlTwoStateButton extends ControlButton {
  private boolean state = true;
  private String imageOn = "on", imageOff = "off";

  @Override
  protected void clicked() { act(state ? "actionOn" : "actionOff"); }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "state": state = bool(value); break;
      case "imageOn": imageOn = text(value); break;
      case "imageOff": imageOff = text(value); break;
      default: super.apply(property, value); return;
    }
    showImage(state ? imageOn : imageOff);
  }
}
