/*
 * Implements a format whose numeric value is the raw number divided by scale and whose text shows
 * that quotient as a percentage; it reports itself as inverted.
 */
package feature.company.ratios;

class InverseFormat extends FlagBits {

   @Override
   protected double compute(double value, double scale, double factor) {
      double numerator = scale;
      double denominator = 0.0D;
      if (!RatiosHtml.frozen) {
         // A zero scale gives Double.MIN_VALUE, the same no-value marker FieldValue.evaluate uses.
         if (numerator == denominator) {
            return Double.MIN_VALUE;
         }

         numerator = value;
         denominator = scale;
      }

      return numerator / denominator;
   }


   @Override
   public String format(String value, double scale, double factor) {
      return this.formatPercent(value, scale, "");
   }


   @Override
   public boolean isInverted() {
      return true;
   }
}
