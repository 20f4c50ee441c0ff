// Stand-in for the runtime class MoodleConnection: the Moodle server cannot be had, so this only keeps the launcher and simulation.
package org.colos.ejs.library;

public class MoodleConnection {
  private final LauncherApplet launcher;
  private final Simulation simulation;

  public MoodleConnection(LauncherApplet launcher, Simulation simulation) {
    this.launcher = launcher;
    this.simulation = simulation;
  }
}
