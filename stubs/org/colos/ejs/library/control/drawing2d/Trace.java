// Stand-in for the runtime class Trace.
package org.colos.ejs.library.control.drawing2d;

import java.awt.Graphics2D;
import java.awt.geom.*;
import java.util.*;

public class Trace extends Element2D {
  final List<double[]> points = new ArrayList<>();
  boolean measured = true;
  private double inputX, inputY;

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "inputX": inputX = number(value); break;
      case "inputY": inputY = number(value); break;
      case "measured": measured = bool(value); break;
      default: super.apply(property, value);
    }
  }

  @Override
  public void update() {
    super.update();
    double[] point = {inputX, inputY};
    if (points.isEmpty() || !Arrays.equals(point, points.get(points.size() - 1))) points.add(point);
  }

  @Override
  public void clear() { points.clear(); }

  @Override
  protected void draw(Graphics2D g, AffineTransform transform) {
    Path2D.Double path = new Path2D.Double();
    for (double[] point : points) {
      if (path.getCurrentPoint() == null) path.moveTo(point[0], point[1]);
      else path.lineTo(point[0], point[1]);
    }
    g.setColor(line);
    g.draw(transform.createTransformedShape(path));
  }
}
