// Stand-in for the runtime's explicit Runge-Kutta solvers: one fixed-step engine over a Butcher tableau.
package org.opensourcephysics.numerics.ode_solvers.rk;

import java.util.Arrays;

import org.apache.commons.math3.ode.nonstiff.FieldButcherArrayProvider;
import org.apache.commons.math3.util.*;
import org.opensourcephysics.numerics.ODE;
import org.opensourcephysics.numerics.ode_solvers.SolverEngine;

public abstract class ExplicitRungeKutta implements SolverEngine {
  protected static final Decimal64Field FIELD = Decimal64Field.getInstance();
  private final double[][] a;
  private final double[] b;

  /** a: the rows of stages 2 to s; b: the weights. Time is the state's last entry, so the nodes are not needed. */
  protected ExplicitRungeKutta(double[][] a, double[] b) {
    this.a = a;
    this.b = b;
  }

  protected ExplicitRungeKutta(FieldButcherArrayProvider<Decimal64> tableau) {
    // Keeps only A and B, so the step control of commons-math's adaptive integrators is not used.
    this(real(tableau.getA()), real(new Decimal64[][] {tableau.getB()})[0]);
  }

  private static double[][] real(Decimal64[][] values) {
    return Arrays.stream(values).map(row -> Arrays.stream(row).mapToDouble(Decimal64::getReal).toArray()).toArray(double[][]::new);
  }

  @Override
  public void step(ODE ode, double[] state, double h) {
    int n = state.length;
    double[][] k = new double[b.length][n];
    double[] stage = new double[n];
    ode.getRate(state, k[0]);
    for (int i = 1; i < b.length; i++) {
      for (int j = 0; j < n; j++) {
        double sum = 0;
        for (int m = 0; m < i; m++) sum += a[i - 1][m] * k[m][j];
        stage[j] = state[j] + h * sum;
      }
      ode.getRate(stage, k[i]);
    }
    for (int j = 0; j < n; j++) {
      double sum = 0;
      for (int i = 0; i < b.length; i++) sum += b[i] * k[i][j];
      state[j] += h * sum;
    }
  }
}
