package feature.company.ratios;

/**
 * Shows a ratio value as a multiple.
 */
class RatioFormat extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // Scale and factor are ignored; the value only gets an x suffix.
      return this.formatWithSuffix(value, "x");
   }
}
