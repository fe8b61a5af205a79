package feature.market.math;

/**
 * The function has the same sign at both ends, even after widening the interval.
 */
public class NoBracketException extends SolverException {

   /**
    * A SolverException, so handlers of the base type catch it too.
    */
   public NoBracketException(String message) {
      super(message);
   }
}
