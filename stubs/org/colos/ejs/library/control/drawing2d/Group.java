// Stand-in for the runtime class Group.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.*;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.control.ControlElement;

public class Group extends Element2D {
  private final List<Element2D> children = new ArrayList<>();

  @Override
  public void add(ControlElement child) {
    children.add((Element2D) child);
    ((Element2D) child).parent = this;
  }

  @Override
  protected void draw(Graphics2D g, AffineTransform transform) {
    AffineTransform local = local(transform);
    for (Element2D child : children) child.paint(g, local);
  }

  static Element2D find(List<Element2D> elements, Point2D pixel) {
    for (int i = elements.size() - 1; i >= 0; i--) {
      Element2D element = elements.get(i);
      Element2D found = element instanceof Group && element.visible ? find(((Group) element).children, pixel) : null;
      if (found == null && element.isDraggable() && element.drawn != null && element.drawn.contains(pixel)) found = element;
      if (found != null) return found;
    }
    return null;
  }
}
