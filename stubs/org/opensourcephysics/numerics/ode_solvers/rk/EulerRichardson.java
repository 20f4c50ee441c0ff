// Stand-in for the runtime class EulerRichardson, with commons-math3's tableau.
package org.opensourcephysics.numerics.ode_solvers.rk;

import org.apache.commons.math3.ode.nonstiff.MidpointFieldIntegrator;

public class EulerRichardson extends ExplicitRungeKutta {
  public EulerRichardson() { super(new MidpointFieldIntegrator<>(FIELD, FIELD.getOne())); }
}
