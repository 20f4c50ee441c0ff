// Stand-in for the runtime class StateEvent.
package org.opensourcephysics.numerics.ode_solvers;

public interface StateEvent {
  int getTypeOfEvent();

  int getRootFindingMethod();

  int getMaxIterations();

  double getTolerance();

  double evaluate(double[] state);

  boolean action();
}
