// Stand-in for the runtime class Dopri853, with commons-math3's tableau.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.nonstiff.DormandPrince853FieldIntegrator;

public class Dopri853 extends ExplicitRungeKutta {
  /**
   * Only the tableau is used: steps stay fixed, where commons-math's integrator adapts them to
   * these tolerances.
   */
  public Dopri853() { super(new DormandPrince853FieldIntegrator<>(FIELD, 0, 1, 1, 1)); }
}
