// Stand-in for the runtime class PlottingPanel.
package org.colos.ejs.library.control.drawing2d;

import java.awt.*;
import java.awt.geom.*;
import java.text.DecimalFormat;

public class PlottingPanel extends DrawingPanel {
  private static final int LEFT = 55, RIGHT = 15, TOP = 10, BOTTOM = 40, TICKS = 5;
  private String titleX = "", titleY = "";

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("titleX")) titleX = text(value);
    else if (property.equals("titleY")) titleY = text(value);
    else super.apply(property, value);
  }

  @Override
  protected AffineTransform transform(int width, int height) {
    minX = minY = Double.POSITIVE_INFINITY;
    maxX = maxY = Double.NEGATIVE_INFINITY;
    for (Element2D child : children) {
      if (!(child instanceof Trace) || !((Trace) child).measured) continue;
      for (double[] point : ((Trace) child).points) {
        minX = Math.min(minX, point[0]);
        maxX = Math.max(maxX, point[0]);
        minY = Math.min(minY, point[1]);
        maxY = Math.max(maxY, point[1]);
      }
    }
    if (minX > maxX) { minX = minY = 0; maxX = maxY = 1; }
    if (maxX - minX < 1e-9) maxX = minX + 1;
    if (maxY - minY < 1e-9) { minY -= 0.5; maxY += 0.5; }
    AffineTransform transform = super.transform(width - LEFT - RIGHT, height - TOP - BOTTOM);
    transform.preConcatenate(AffineTransform.getTranslateInstance(LEFT, TOP));
    return transform;
  }

  @Override
  protected void decorate(Graphics2D g, AffineTransform transform, int width, int height) {
    Point2D low = transform.transform(new Point2D.Double(minX, minY), null);
    Point2D high = transform.transform(new Point2D.Double(maxX, maxY), null);
    int left = (int) low.getX(), bottom = (int) low.getY(), right = (int) high.getX(), top = (int) high.getY();
    DecimalFormat format = new DecimalFormat("0.##");
    g.setColor(Color.BLACK);
    g.drawRect(left, top, right - left, bottom - top);
    for (int i = 0; i <= TICKS; i++) {
      int tickX = left + (right - left) * i / TICKS, tickY = bottom - (bottom - top) * i / TICKS;
      String labelX = format.format(minX + (maxX - minX) * i / TICKS), labelY = format.format(minY + (maxY - minY) * i / TICKS);
      g.drawLine(tickX, bottom, tickX, bottom - 4);
      g.drawString(labelX, tickX - g.getFontMetrics().stringWidth(labelX) / 2, bottom + 14);
      g.drawLine(left, tickY, left + 4, tickY);
      g.drawString(labelY, left - g.getFontMetrics().stringWidth(labelY) - 3, tickY + 4);
    }
    g.drawString(titleX, (left + right - g.getFontMetrics().stringWidth(titleX)) / 2, height - 6);
    Graphics2D vertical = (Graphics2D) g.create();
    vertical.rotate(-Math.PI / 2);
    vertical.drawString(titleY, -(top + bottom + vertical.getFontMetrics().stringWidth(titleY)) / 2, 12);
    vertical.dispose();
  }
}
