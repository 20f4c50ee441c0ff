// Stand-in for the runtime class DrawingPanel.
package org.colos.ejs.library.control.drawing2d;

import java.awt.*;
import java.awt.event.*;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.List;

import javax.swing.*;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.ControlElement;

public class DrawingPanel extends ControlElement {
  protected final List<Element2D> children = new ArrayList<>();
  protected double minX = -1, maxX = 1, minY = -1, maxY = 1;
  private boolean square;
  private String message;
  private Element2D dragged;

  @Override
  protected void created() {
    JPanel panel = new JPanel() {
      @Override
      protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        paintPanel((Graphics2D) g, getWidth(), getHeight());
      }
    };
    panel.setBackground(Color.WHITE);
    JPopupMenu menu = new JPopupMenu();
    menu.add("Description").addActionListener(action -> ((Simulation) control.getTarget("_simulation")).showDescription());
    panel.setComponentPopupMenu(menu);
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) { dragged = Group.find(children, event.getPoint()); }

      @Override
      public void mouseReleased(MouseEvent event) { dragged = null; }

      @Override
      public void mouseDragged(MouseEvent event) { if (dragged != null) dragged.dragTo(event.getPoint()); }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
    component = panel;
  }

  @Override
  protected void apply(String property, Object value) {
    switch (property) {
      case "minimumX": minX = number(value); break;
      case "maximumX": maxX = number(value); break;
      case "minimumY": minY = number(value); break;
      case "maximumY": maxY = number(value); break;
      case "square": square = bool(value); break;
      case "message": message = text(value); break;
      default: super.apply(property, value);
    }
  }

  @Override
  public void add(ControlElement child) { children.add((Element2D) child); }

  @Override
  public void update() {
    super.update();
    component.repaint();
  }

  /** World to pixels: the limits fill the size, with the same scale on both axes if square. */
  protected AffineTransform transform(int width, int height) {
    double scaleX = width / (maxX - minX), scaleY = height / (maxY - minY);
    if (square) scaleX = scaleY = Math.min(scaleX, scaleY);
    return new AffineTransform(scaleX, 0, 0, -scaleY, (width - scaleX * (maxX - minX)) / 2 - scaleX * minX,
        (height - scaleY * (maxY - minY)) / 2 + scaleY * maxY);
  }

  protected void decorate(Graphics2D g, AffineTransform transform, int width, int height) { }

  private void paintPanel(Graphics2D g, int width, int height) {
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    AffineTransform transform = transform(width, height);
    decorate(g, transform, width, height);
    for (Element2D child : children) child.paint(g, transform);
    if (message != null && !message.isEmpty()) {
      g.setColor(Color.BLACK);
      g.drawString(message, width - g.getFontMetrics().stringWidth(message) - 6, g.getFontMetrics().getAscent() + 4);
    }
  }
}
