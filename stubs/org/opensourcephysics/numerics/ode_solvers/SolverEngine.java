// Stand-in for the runtime class SolverEngine.
package org.opensourcephysics.numerics.ode_solvers;

import org.opensourcephysics.numerics.ODE;

public interface SolverEngine {
  /** Advances the state (time last) by h, in place, with the ODE's rate. */
  void step(ODE ode, double[] state, double h);
}
