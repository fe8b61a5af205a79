package feature.company.ratios;

/**
 * Shows a ratio value as a percentage.
 */
class PercentFormat extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // Scale and factor are ignored; the value only gets a % suffix.
      return this.formatWithSuffix(value, "%");
   }
}
