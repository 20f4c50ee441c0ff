// Stand-in for the runtime class ControlElement.
package org.colos.ejs.library.control;

import java.awt.*;
import java.lang.reflect.Field;
import java.util.*;
import java.util.function.Supplier;

import javax.swing.*;

public abstract class ControlElement {
  private static final String[] GREEK = ("alpha beta gamma delta epsilon zeta eta theta iota kappa lambda mu nu xi omicron pi rho"
      + " varsigma sigma tau upsilon phi chi psi omega").split(" ");
  protected EjsControl control;
  protected String name;
  protected Component component;
  protected Container container;
  protected Object constraint;
  protected boolean applying;
  private final Map<String, Supplier<Object>> values = new LinkedHashMap<>(), actions = new HashMap<>();
  private final Map<String, Field> links = new LinkedHashMap<>();

  final void init(EjsControl control, String name) {
    this.control = control;
    this.name = name;
    created();
  }

  protected void created() { }

  /**
   * "parent" adds this to that element; "%target.method()%" is called at each update; "target.method()"
   * is an action; a public field of the model links the property to it; anything else is a constant.
   */
  public ControlElement setProperty(String property, String value) {
    Supplier<Object> call = control.call(value);
    Field field = call == null ? control.field(value) : null;
    if (property.equals("parent")) control.getElement(value).add(this);
    else if (call != null) (value.startsWith("%") ? values : actions).put(property, call);
    else if (field != null) links.put(property, field);
    else set(property, value);
    return this;
  }

  public void update() {
    values.forEach((property, call) -> set(property, call.get()));
    links.forEach((property, field) -> set(property, control.read(field)));
  }

  final void refresh(Field field) {
    links.forEach((property, linked) -> { if (linked.equals(field)) set(property, control.read(field)); });
  }

  final void set(String property, Object value) {
    applying = true;
    try { apply(property, value); }
    finally { applying = false; }
  }

  protected boolean isLinked(String property) { return links.containsKey(property); }

  protected boolean hasAction(String property) { return actions.containsKey(property); }

  protected void write(String property, Object value) {
    if (links.containsKey(property)) control.write(links.get(property), value);
  }

  /** After a user's change: runs that action, if any, then updates the simulation. */
  protected void act(String action) {
    if (actions.containsKey(action)) actions.get(action).get();
    control.updateSimulation();
  }

  protected void apply(String property, Object value) {
    switch (property) {
      case "position": constraint = Character.toUpperCase(text(value).charAt(0)) + text(value).substring(1); break;
      case "layout": container.setLayout(layout(text(value))); break;
      case "enabled": component.setEnabled(bool(value)); break;
      case "visible": component.setVisible(bool(value)); break;
      case "tooltip": ((JComponent) component).setToolTipText(text(value)); break;
      case "text":
        if (component instanceof JLabel) ((JLabel) component).setText(text(value));
        else ((AbstractButton) component).setText(text(value));
        break;
      case "size":
        Dimension size = dimension(value), preferred = component.getPreferredSize();
        component.setPreferredSize(new Dimension(size.width > 0 ? size.width : preferred.width, size.height > 0 ? size.height : preferred.height));
        break;
      default:
    }
  }

  public void add(ControlElement child) {
    container.add(child.component, child.constraint);
    container.revalidate();
  }

  public void clear() { }

  public Component getComponent() { return component; }

  public static double number(Object value) { return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(value.toString()); }

  public static boolean bool(Object value) { return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(value.toString()); }

  public static String text(Object value) {
    String text = value == null ? null : value.toString();
    for (int i = 0; text != null && i < GREEK.length; i++) text = text.replace("$\\" + GREEK[i] + "$", String.valueOf((char) ('\u03b1' + i)));
    return text;
  }

  /** The element, for properties that are always constants: the texts, sizes and images of a locale. */
  public class Configurable {
    public Configurable setProperty(String property, String value) {
      set(property, value);
      return this;
    }
  }

  protected static Dimension dimension(Object value) {
    String[] parts = text(value).split(",");
    return new Dimension(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
  }

  protected static LayoutManager layout(String spec) {
    String[] parts = spec.split("[:,]");
    if (parts[0].equals("border")) return new BorderLayout();
    if (parts[0].equals("grid")) return new GridLayout(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    return new FlowLayout(FlowLayout.CENTER, 0, 0);
  }
}
