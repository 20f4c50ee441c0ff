// Stand-in for the runtime class VelocityVerletSavvy.
package org.opensourcephysics.numerics.ode_solvers.symplectic;

import org.opensourcephysics.numerics.ODE;

public interface VelocityVerletSavvy extends ODE {
  boolean isAccelerationIndependentOfVelocity();
}
