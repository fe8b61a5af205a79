/*
 * Finds a root of an Objective by bisection. The constructor first adjusts the given interval
 * until the function values at its two ends no longer share a sign, then stores those ends. Each
 * getResult call repeats step until the absolute value at the midpoint drops below 1e-7. A step
 * evaluates the midpoint, moves one end onto it, counts the iteration and checks that the midpoint
 * still moves. Errors come out as exceptions: NoBracketException from the constructor, and
 * MaxIterationsException or NoProgressException from getResult.
 */
package feature.market.math;

import obtator.jutils.AppFlags;

public class BisectionSolver {
   private static final double TOLERANCE = 1.0E-7D;
   private static final int MAX_ITERATIONS = 100;
   private static final int MAX_BRACKET_ATTEMPTS = 5;
   /**
    * Evaluated at both ends while bracketing, once more in the constructor, and once per step at
    * the midpoint.
    */
   private final Objective function;
   /**
    * The ends are not ordered by position: updateBracket moves lower onto any midpoint with a
    * negative value and upper onto any other midpoint.
    */
   private double lower;
   private double upper;
   /**
    * Holds the latest midpoint and starts as NaN, so the first progress check compares against NaN
    * and cannot fail.
    */
   private double result;
   private double previous;
   /**
    * Function value at result, read by updateBracket and by isConverged.
    */
   private double value;
   /**
    * Counts steps across all getResult calls and is never reset.
    */
   private int iterations;

   public BisectionSolver(Objective function, double lower, double upper) throws SolverException {
      int counter = SolverException.counter;
      this.result = Double.NaN;
      this.function = function;
      // ensureBracketed may return an adjusted interval, or throw NoBracketException when both
      // ends keep the same sign.
      Bracket bracket = this.ensureBracketed(new Bracket(lower, upper));
      double lowerValue = this.function.evaluate(bracket.getLower());
      // lower keeps the end where the function is negative, upper the other end
      if (counter == 0) {
         // A zero at the lower end counts as non-negative, so in that case the ends are stored
         // swapped.
         if (lowerValue < 0.0D) {
            this.lower = bracket.getLower();
            this.upper = bracket.getUpper();
            if (counter == 0) {
               return;
            }

            AppFlags.flag = !AppFlags.flag;
         }

         // Swapped case: upper takes the bracket's lower end, and the assignment after this block
         // gives lower the bracket's upper end.
         this.upper = bracket.getLower();
      }

      this.lower = bracket.getUpper();
   }

   public double getResult() throws MaxIterationsException, NoProgressException {
      int counter = SolverException.counter;
      boolean converged = false;
      BisectionSolver solver;

      // With SolverException.counter zero, every call takes at least one step, even after an
      // earlier call has converged. An exception from step ends the loop.
      while (true) {
         if (!converged) {
            solver = this;
            if (counter != 0) {
               break;
            }

            converged = solver.step();
            if (counter == 0) {
               continue;
            }
         }

         solver = this;
         break;
      }

      return solver.result;
   }

   /**
    * The bracket is narrowed before the limit and stall checks. So when the 101st step throws, its
    * midpoint and narrowed bracket are already in place.
    */
   private boolean step() throws MaxIterationsException, NoProgressException {
      this.advance();
      this.updateBracket();
      this.checkIterationLimit();
      this.checkProgress();
      return this.isConverged();
   }

   private void updateBracket() {
      int counter = SolverException.counter;
      BisectionSolver solver = this;
      if (counter == 0) {
         // Example: a midpoint value of -0.3 replaces lower, while +0.3 or exactly 0 replaces
         // upper.
         if (solver.value < 0.0D) {
            this.lower = this.result;
            if (counter == 0) {
               return;
            }
         }

         solver = this;
      }

      solver.upper = this.result;
   }

   protected void advance() {
      int counter = SolverException.counter;
      this.previous = this.result;
      // The order of the ends does not matter here, since lower may be the larger of the two.
      this.result = (this.lower + this.upper) / 2.0D;
      this.value = this.function.evaluate(this.result);
      if (AppFlags.flag) {
         ++counter;
         SolverException.counter = counter;
      }

   }

   protected void checkProgress() throws NoProgressException {
      // A midpoint equal to the previous one coincides with the end it replaced last step.
      // Updating that end again changes nothing, so further steps could not shrink the bracket.
      if (this.result == this.previous) {
         throw new NoProgressException("previous position is equal to next position [" + this.previous + "]");
      }
   }

   private boolean isConverged() {
      double abs = Math.abs(this.value);
      // Three-way comparison against 1e-7, the same value TOLERANCE holds. With
      // SolverException.counter zero, only cmp -1 (strictly below) is remapped to 1. Example:
      // |value| 5e-8 converges, but exactly 1e-7 does not.
      int cmp = abs < 1.0E-7D ? -1 : (abs == 1.0E-7D ? 0 : 1);
      if (SolverException.counter == 0) {
         cmp = cmp < 0 ? 1 : 0;
      }

      return (cmp & 1) != 0;
   }

   private void checkIterationLimit() throws MaxIterationsException {
      // Incremented before the test, so 100 steps pass and the 101st throws.
      ++this.iterations;
      if (this.iterations > 100) {
         throw new MaxIterationsException("max iteration count exceeded [" + this.iterations + "], current value [" + this.result + "]");
      }
   }

   private Bracket ensureBracketed(Bracket bracket) throws NoBracketException {
      int counter = SolverException.counter;
      double fl = this.function.evaluate(bracket.getLower());
      double fu = this.function.evaluate(bracket.getUpper());
      double product = fl * fu;
      // A positive product means both ends share a sign. A zero product means a root sits at one
      // end.
      int sign = product > 0.0D ? 1 : (product == 0.0D ? 0 : -1);
      check: {
         if (counter == 0) {
            if (sign > 0) {
               // widen the interval until the function changes sign, at most five times
               int i = 0;

               // Each pass changes one end. A positive fl moves the lower end through
               // scaleLower(0.5). Otherwise a negative fu moves the upper end through
               // scaleUpper(2.0). Otherwise the loop stops. Example: fl=-2 and fu=-1 scale the
               // upper end, and once fu turns positive the next pass breaks out.
               do {
                  if (i >= 5) {
                     break;
                  }

                  sign = fl > 0.0D ? 1 : (fl == 0.0D ? 0 : -1);
                  if (counter != 0) {
                     break check;
                  }

                  adjust: {
                     if (counter == 0) {
                        if (sign > 0) {
                           bracket.scaleLower(0.5D);
                           fl = this.function.evaluate(bracket.getLower());
                           if (counter == 0) {
                              break adjust;
                           }
                        }

                        sign = fu < 0.0D ? -1 : (fu == 0.0D ? 0 : 1);
                     }

                     if (counter != 0) {
                        break check;
                     }

                     if (sign >= 0) {
                        // This unlabelled break leaves the do-while loop, not just the adjust
                        // block.
                        break;
                     }

                     bracket.scaleUpper(2.0D);
                     fu = this.function.evaluate(bracket.getUpper());
                  }

                  ++i;
               } while (counter == 0);
            }

            // The sign is recomputed because the loop can also end after five passes with both
            // signs still equal.
            double newProduct = fl * fu;
            sign = newProduct > 0.0D ? 1 : (newProduct == 0.0D ? 0 : -1);
         }
      }

      // Only a product that is still positive is rejected, so a root at an end is accepted.
      if (sign > 0) {
         throw new NoBracketException("invalid parameter: f(" + bracket.getLower() + ")=[" + fl + "] and f(" + bracket.getUpper() + ")=[" + fu + "] has the same sign " + this.function.toString());
      } else {
         return bracket;
      }
   }
}
