// Stand-in for the runtime class InterpolatorEventSolver.
package org.opensourcephysics.numerics.ode_solvers;

import java.util.ArrayList;
import java.util.List;

import org.opensourcephysics.numerics.ODE;

/** Steps an ODE with a solver engine, in internal steps, and stops at state events to run their actions. */
public class InterpolatorEventSolver {
  public enum ERROR { NO_ERROR, EVENT_NOT_FOUND }

  private final SolverEngine solver;
  private final ODE ode;
  private final List<StateEvent> events = new ArrayList<>();
  private double[] state;
  private double stepSize, internalStepSize;
  private ERROR errorCode = ERROR.NO_ERROR;
  private String errorMessage = "";

  public InterpolatorEventSolver(SolverEngine solver, ODE ode) {
    this.solver = solver;
    this.ode = ode;
    reinitialize();
  }

  public void initialize(double stepSize) {
    this.stepSize = internalStepSize = stepSize;
    reinitialize();
  }

  // Fixed steps: an event's state is found by stepping to it, and errors are read from getErrorCode.
  public void setBestInterpolation(boolean best) { }
  public void setEstimateFirstStep(boolean estimate) { }
  public void setEnableExceptions(boolean enable) { }
  public void setMaximumInternalSteps(int steps) { }

  public void removeAllEvents() { events.clear(); }
  public void addEvent(StateEvent event) { events.add(event); }
  public void setStepSize(double stepSize) { this.stepSize = stepSize; }
  public void setInternalStepSize(double stepSize) { internalStepSize = stepSize; }
  public double getInternalStepSize() { return internalStepSize; }
  public double getIndependentVariableValue() { return state[state.length - 1]; }
  public ERROR getErrorCode() { return errorCode; }
  public String getErrorMessage() { return errorMessage; }

  public void reinitialize() {
    state = ode.getState().clone();
    errorCode = ERROR.NO_ERROR;
  }

  public void userReinitialize() { reinitialize(); }

  public double step() { return advance(stepSize); }

  public double maxStep() { return advance(internalStepSize); }

  private double advance(double length) {
    errorCode = ERROR.NO_ERROR;
    double done = 0;
    while (done < length && errorCode == ERROR.NO_ERROR) {
      double h = Math.min(internalStepSize, length - done);
      internalStep(h);
      done += h;
    }
    System.arraycopy(state, 0, ode.getState(), 0, state.length);
    return done;
  }

  /** Where events cross zero within h, goes to the earliest crossing, runs its action, and goes on from there. */
  private void internalStep(double h) {
    while (h > 0 && errorCode == ERROR.NO_ERROR) {
      double[] next = advanced(h);
      StateEvent first = null;
      double at = h;
      for (StateEvent event : events) {
        if (event.evaluate(state) > 0 && event.evaluate(next) <= 0) {
          double crossing = crossing(event, h);
          if (first == null || crossing < at) {
            first = event;
            at = crossing;
          }
        }
      }
      if (first == null) state = next;
      if (first == null || errorCode != ERROR.NO_ERROR) return;
      System.arraycopy(advanced(at), 0, ode.getState(), 0, state.length);
      first.action();
      state = ode.getState().clone();
      h -= at;
    }
  }

  /** Bisection for the time within h where the event's value is within its tolerance of zero. */
  private double crossing(StateEvent event, double h) {
    double low = 0, high = h;
    for (int i = 0; i < event.getMaxIterations(); i++) {
      double middle = (low + high) / 2, value = event.evaluate(advanced(middle));
      if (Math.abs(value) <= event.getTolerance()) return middle;
      if (value > 0) low = middle;
      else high = middle;
    }
    errorCode = ERROR.EVENT_NOT_FOUND;
    errorMessage = "Event " + event + " not found within " + event.getMaxIterations() + " iterations";
    return high;
  }

  private double[] advanced(double h) {
    double[] next = state.clone();
    solver.step(ode, next, h);
    return next;
  }
}
