package feature.market.math;

/**
 * A step landed where the previous one did.
 */
public class NoProgressException extends SolverException {

   /**
    * A SolverException, so handlers of the base type catch it too.
    */
   public NoProgressException(String message) {
      super(message);
   }
}
