// Stand-in for the runtime class EjsS_ODE.
package org.opensourcephysics.numerics.ode_solvers;

import org.opensourcephysics.numerics.ODE;

public interface EjsS_ODE extends ODE {
  InterpolatorEventSolver getEventSolver();

  void setSolverClass(Class<?> solverClass);

  String setSolverClass(String name);

  void setEnabled(boolean enable);

  double getIndependentVariableValue();

  double getInternalStepSize();

  void initializeSolver();

  double step();

  double solverStep();
}
