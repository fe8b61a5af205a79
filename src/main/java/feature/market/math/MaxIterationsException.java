package feature.market.math;

/**
 * The search took more steps than allowed.
 */
public class MaxIterationsException extends SolverException {

   /**
    * A SolverException, so handlers of the base type catch it too.
    */
   public MaxIterationsException(String message) {
      super(message);
   }
}
