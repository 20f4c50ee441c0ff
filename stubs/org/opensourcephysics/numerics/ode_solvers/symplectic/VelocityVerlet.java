// Stand-in for the runtime class VelocityVerlet.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public class VelocityVerlet implements SolverEngine {
  @Override
  public void step(ODE ode, double[] state, double h) {
    int n = state.length, time = n - 1;
    double[] rate = new double[n], next = state.clone(), nextRate = new double[n];
    ode.getRate(state, rate);
    for (int i = 0; i + 1 < time; i += 2) {
      next[i] = state[i] + h * state[i + 1] + h * h / 2 * rate[i + 1];
      next[i + 1] = state[i + 1] + h * rate[i + 1]; // a first guess, for an acceleration that depends on velocity
    }
    next[time] = state[time] + h;
    ode.getRate(next, nextRate);
    for (int i = 0; i + 1 < time; i += 2) next[i + 1] = state[i + 1] + h / 2 * (rate[i + 1] + nextRate[i + 1]);
    System.arraycopy(next, 0, state, 0, n);
  }
}
