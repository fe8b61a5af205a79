package feature.company.ratios;

/**
 * Shows a price ratio value in the common number format.
 */
class PriceFormat extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // Scale and factor are ignored.
      return this.formatText(value);
   }
}
