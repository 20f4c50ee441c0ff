// Stand-in for the runtime class BogackiShampine23.
package org.opensourcephysics.numerics.ode_solvers.rk;

/**
 * Only the third-order weights are kept, so this stub takes fixed steps with no error estimate,
 * unlike the adaptive Bogacki–Shampine pair.
 */
public class BogackiShampine23 extends ExplicitRungeKutta {
  public BogackiShampine23() {
    super(new double[][] {{1.0 / 2}, {0, 3.0 / 4}, {2.0 / 9, 1.0 / 3, 4.0 / 9}},
        new double[] {2.0 / 9, 1.0 / 3, 4.0 / 9, 0});
  }
}
