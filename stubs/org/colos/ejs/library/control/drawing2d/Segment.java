// Stand-in for the runtime class Segment.
package org.colos.ejs.library.control.drawing2d;

import java.awt.*;
import java.awt.geom.*;

public class Segment extends Element2D {
  @Override
  protected void draw(Graphics2D g, AffineTransform transform) {
    Point2D start = transform.transform(new Point2D.Double(x, y), null);
    Point2D end = transform.transform(new Point2D.Double(x + sizeX, y + sizeY), null);
    g.setColor(line);
    g.setStroke(new BasicStroke(2));
    g.drawLine((int) start.getX(), (int) start.getY(), (int) end.getX(), (int) end.getY());
    g.setStroke(new BasicStroke(1));
    drawEnd(g, start, end);
  }

  protected void drawEnd(Graphics2D g, Point2D start, Point2D end) { }
}
