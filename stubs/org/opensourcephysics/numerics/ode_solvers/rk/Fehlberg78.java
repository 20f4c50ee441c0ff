// Stand-in for the runtime class Fehlberg78.
package org.opensourcephysics.numerics.ode_solvers.rk;

public class Fehlberg78 extends Fehlberg8 {
}
