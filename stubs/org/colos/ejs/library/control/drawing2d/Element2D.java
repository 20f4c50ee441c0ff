// Stand-in for the runtime's 2D drawable element: a position, size and rotation in its group, drawn in world coordinates.
package org.colos.ejs.library.control.drawing2d;

import java.awt.*;
import java.awt.geom.*;

import org.colos.ejs.library.control.ControlElement;

public class Element2D extends ControlElement {
  protected double x, y, sizeX, sizeY, rotation;
  protected boolean visible = true;
  protected Color fill = Color.LIGHT_GRAY, line = Color.BLACK;
  Group parent;
  AffineTransform parentTransform;
  Shape drawn;

  public double getX() { return x; }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "x": x = number(value); break;
      case "y": y = number(value); break;
      case "sizeX": sizeX = number(value); break;
      case "sizeY": sizeY = number(value); break;
      case "transformation": rotation = number(value); break;
      case "visible": visible = bool(value); break;
      case "fillColor": fill = color(value); break;
      case "lineColor": line = color(value); break;
      default: super.apply(property, value);
    }
  }

  private static Color color(Object value) {
    try { return (Color) Color.class.getField(text(value)).get(null); }
    catch (ReflectiveOperationException exc) { throw new IllegalArgumentException("No color " + value, exc); }
  }

  final void paint(Graphics2D g, AffineTransform transform) {
    parentTransform = transform;
    drawn = null;
    if (visible) draw(g, transform);
  }

  protected void draw(Graphics2D g, AffineTransform transform) { }

  /** The transformation of the element's own coordinates: moved to its position and turned by its rotation. */
  protected AffineTransform local(AffineTransform transform) {
    AffineTransform local = new AffineTransform(transform);
    local.translate(x, y);
    local.rotate(rotation);
    return local;
  }

  /** Dragged to a pixel: the element moves there if its x is linked to a variable, else its group; then its action runs. */
  void dragTo(Point2D pixel) {
    Element2D moved = isLinked("x") || parent == null ? this : parent;
    try {
      Point2D point = moved.parentTransform.inverseTransform(pixel, null);
      moved.write("x", point.getX());
      moved.write("y", point.getY());
    }
    catch (NoninvertibleTransformException exc) { return; }
    act("dragAction");
  }

  boolean isDraggable() { return hasAction("dragAction"); }
}
