package feature.market.math;

/**
 * The interval a root is looked for in; its ends may be moved outwards while the function does not
 * change sign between them.
 */
class Bracket {
   private double lower;
   private double upper;

   Bracket(double lower, double upper) {
      this.lower = lower;
      this.upper = upper;
   }

   double getLower() {
      return this.lower;
   }

   double getUpper() {
      return this.upper;
   }

   /**
    * Multiplies the end, so an end at 0 never moves; a lower end of -2 with factor 1.5 becomes -3.
    */
   void scaleLower(double factor) {
      this.lower *= factor;
   }

   void scaleUpper(double factor) {
      this.upper *= factor;
   }

   @Override
   public String toString() {
      return "[" + this.lower + ", " + this.upper + "]";
   }
}
