// Stand-in for the runtime class Dopri5, with commons-math3's tableau.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.nonstiff.DormandPrince54FieldIntegrator;

public class Dopri5 extends ExplicitRungeKutta {
  /**
   * Only the tableau is used: steps stay fixed, where commons-math's integrator adapts them to
   * these tolerances.
   */
  public Dopri5() { super(new DormandPrince54FieldIntegrator<>(FIELD, 0, 1, 1, 1)); }
}
