// Stand-in for the runtime class Arrow.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;

public class Arrow extends Segment {
  private static final double HEAD = 10, SPREAD = Math.toRadians(25);

  @Override
  protected void drawEnd(Graphics2D g, Point2D start, Point2D end) {
    double angle = Math.atan2(start.getY() - end.getY(), start.getX() - end.getX());
    for (double side : new double[] {-SPREAD, SPREAD}) {
      g.drawLine((int) end.getX(), (int) end.getY(),
          (int) (end.getX() + HEAD * Math.cos(angle + side)), (int) (end.getY() + HEAD * Math.sin(angle + side)));
    }
  }
}
