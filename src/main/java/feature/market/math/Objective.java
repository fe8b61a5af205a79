package feature.market.math;

/**
 * The function a solver looks for a root of: the value at x, less the target.
 */
public interface Objective {
   /**
    * A root is an x where this returns 0, where the value equals the target.
    */
   double evaluate(double x);
}
