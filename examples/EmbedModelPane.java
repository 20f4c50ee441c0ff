import javax.swing.JFrame;

import users.dav.wc.mech_newton_law.SlidingOnInclinedPlane_pkg.SlidingOnInclinedPlane;

/** Shows the simulation's main panel in a frame of the caller's own; its plot and table windows belong to that frame. */
public class EmbedModelPane {
  public static void main(String[] args) {
    JFrame frame = new JFrame("Embedded: sliding on an inclined plane");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    // The frame passed here becomes the owner of the plot and table dialogs.
    frame.add(SlidingOnInclinedPlane.getModelPane(args, frame));
    frame.pack();
    frame.setVisible(true);
  }
}
