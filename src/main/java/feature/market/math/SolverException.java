package feature.market.math;

/**
 * A root search that failed.
 */
public class SolverException extends Exception {
   /**
    * Shared by all instances and subclasses; nothing in this class changes it.
    */
   public static int counter;

   public SolverException(String message) {
      super(message);
   }
}
