// Stand-in for the runtime class Text.
package org.colos.ejs.library.control.drawing2d;

import java.awt.*;
import java.awt.geom.*;

public class Text extends Element2D {
  private String text = "";

  @Override
  protected void apply(String property, Object value) {
    if (property.equals("text")) text = text(value);
    else super.apply(property, value);
  }

  @Override
  protected void draw(Graphics2D g, AffineTransform transform) {
    Point2D at = transform.transform(new Point2D.Double(x, y), null);
    FontMetrics metrics = g.getFontMetrics();
    g.setColor(line);
    g.drawString(text, (int) at.getX() - metrics.stringWidth(text) / 2, (int) at.getY() + metrics.getAscent() / 2);
  }
}
