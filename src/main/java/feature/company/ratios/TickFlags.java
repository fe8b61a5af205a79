package feature.company.ratios;

/**
 * Shows a ratio value as it is, in the common number format.
 */
class TickFlags extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // Scale and factor are ignored, so the ratio is never rescaled.
      return this.formatText(value);
   }
}
