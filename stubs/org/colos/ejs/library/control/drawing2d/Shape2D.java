// Stand-in for the runtime class Shape2D.
package org.colos.ejs.library.control.drawing2d;

import java.awt.*;
import java.awt.geom.*;

public class Shape2D extends Element2D {
  private boolean ellipse;

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("style")) ellipse = text(value).equals("ELLIPSE");
    else super.apply(property, value);
  }

  @Override
  protected void draw(Graphics2D g, AffineTransform transform) {
    AffineTransform local = local(transform);
    Shape shape = ellipse ? new Ellipse2D.Double(-sizeX / 2, -sizeY / 2, sizeX, sizeY) : new Rectangle2D.Double(-sizeX / 2, -sizeY / 2, sizeX, sizeY);
    drawn = local.createTransformedShape(shape);
    g.setColor(fill);
    g.fill(drawn);
    g.setColor(line);
    g.draw(drawn);
    if (ellipse) g.draw(local.createTransformedShape(new Line2D.Double(0, 0, sizeX / 2, 0)));
  }
}
