// Stand-in for the runtime class Radau5.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

/**
 * This stub takes fixed steps and solves its stages by plain fixed-point iteration, at most 100
 * passes, whereas Radau5 uses simplified Newton iteration and adapts its step.
 */
public class Radau5 implements SolverEngine {
  private static final double S6 = Math.sqrt(6);
  private static final double[][] A = {
      {(88 - 7 * S6) / 360, (296 - 169 * S6) / 1800, (-2 + 3 * S6) / 225},
      {(296 + 169 * S6) / 1800, (88 + 7 * S6) / 360, (-2 - 3 * S6) / 225},
      {(16 - S6) / 36, (16 + S6) / 36, 1.0 / 9}};

  @Override
  public void step(ODE ode, double[] state, double h) {
    int n = state.length;
    double[][] k = new double[3][n];
    double[] stage = new double[n];
    ode.getRate(state, k[0]);
    k[1] = k[0].clone();
    k[2] = k[0].clone();
    for (int iteration = 0; iteration < 100; iteration++) {
      double change = 0;
      for (int i = 0; i < 3; i++) {
        for (int j = 0; j < n; j++) stage[j] = state[j] + h * (A[i][0] * k[0][j] + A[i][1] * k[1][j] + A[i][2] * k[2][j]);
        double[] rate = new double[n];
        ode.getRate(stage, rate);
        for (int j = 0; j < n; j++) change = Math.max(change, Math.abs(rate[j] - k[i][j]) / (1 + Math.abs(rate[j])));
        k[i] = rate;
      }
      if (change < 1e-14) break;
    }
    // The last row of A is the weights (the method is stiffly accurate).
    for (int j = 0; j < n; j++) state[j] += h * (A[2][0] * k[0][j] + A[2][1] * k[1][j] + A[2][2] * k[2][j]);
  }
}
