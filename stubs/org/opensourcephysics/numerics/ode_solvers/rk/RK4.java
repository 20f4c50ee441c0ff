// Stand-in for the runtime class RK4, with commons-math3's tableau.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.nonstiff.ClassicalRungeKuttaFieldIntegrator;

public class RK4 extends ExplicitRungeKutta {
  public RK4() { super(new ClassicalRungeKuttaFieldIntegrator<>(FIELD, FIELD.getOne())); }
}
