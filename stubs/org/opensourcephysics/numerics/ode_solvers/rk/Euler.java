// Stand-in for the runtime class Euler, with commons-math3's tableau.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.nonstiff.EulerFieldIntegrator;

public class Euler extends ExplicitRungeKutta {
  public Euler() { super(new EulerFieldIntegrator<>(FIELD, FIELD.getOne())); }
}
