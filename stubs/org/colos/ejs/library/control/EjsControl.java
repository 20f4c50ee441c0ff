// Stand-in for the runtime class EjsControl.
package org.colos.ejs.library.control;

import java.awt.*;
import java.lang.reflect.*;
import java.util.*;
import java.util.function.Supplier;
import java.util.regex.*;

import org.colos.ejs.library.Simulation;

public class EjsControl {
  private static final Pattern CALL = Pattern.compile("%?(\\w+)\\.(\\w+)\\(\\)%?");
  private static int defaultScreen = -1;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private final String replaceName;
  private final Frame ownerFrame;

  protected EjsControl(String replaceName, Frame ownerFrame) {
    this.replaceName = replaceName;
    this.ownerFrame = ownerFrame;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  public String getReplaceName() { return replaceName; }

  public Frame getOwnerFrame() {
    if (ownerFrame != null) return ownerFrame;
    for (ControlElement element : elements.values()) {
      if (element.getComponent() instanceof Frame) return (Frame) element.getComponent();
    }
    return null;
  }

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public Object getTarget(String name) { return targets.get(name); }

  public ControlElement addElement(ControlElement element, String name) {
    elements.put(name, element);
    element.init(this, name);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public ControlElement.Configurable getConfigurableElement(String name) { return getElement(name).new Configurable(); }

  public Component getComponent(String name) { return getElement(name).getComponent(); }

  public void update() { for (ControlElement element : elements.values()) element.update(); }

  public void resetTraces() { for (ControlElement element : elements.values()) element.clear(); }

  public void updateSimulation() { ((Simulation) getTarget("_simulation")).update(); }

  /** "target.method()", with or without the enclosing %, as a call; null if the value is no call. */
  Supplier<Object> call(String value) {
    Matcher matcher = CALL.matcher(value);
    Object target = matcher.matches() ? targets.get(matcher.group(1)) : null;
    if (target == null) return null;
    try {
      Method method = target.getClass().getMethod(matcher.group(2));
      return () -> {
        try { return method.invoke(target); }
        catch (ReflectiveOperationException exc) { throw new IllegalStateException(value, exc); }
      };
    }
    catch (NoSuchMethodException exc) { throw new IllegalArgumentException("No method " + value, exc); }
  }

  Field field(String name) {
    try { return getTarget("_model").getClass().getField(name); }
    catch (NoSuchFieldException exc) { return null; }
  }

  Object read(Field field) {
    try { return field.get(getTarget("_model")); }
    catch (IllegalAccessException exc) { throw new IllegalStateException(exc); }
  }

  void write(Field field, Object value) {
    Object model = getTarget("_model");
    Class<?> type = field.getType();
    try {
      if (type == double.class) field.setDouble(model, ControlElement.number(value));
      else if (type == int.class) field.setInt(model, (int) Math.round(ControlElement.number(value)));
      else if (type == boolean.class) field.setBoolean(model, ControlElement.bool(value));
      else field.set(model, value == null ? null : value.toString());
    }
    catch (IllegalAccessException exc) { throw new IllegalStateException(exc); }
    for (ControlElement element : elements.values()) element.refresh(field);
  }
}
