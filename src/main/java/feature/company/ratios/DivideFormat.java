package feature.company.ratios;

/**
 * Shows a ratio value divided by the field's scale, as a percentage.
 */
class DivideFormat extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // The factor is ignored; only the scale and a % sign apply.
      return this.formatPercent(value, scale, "%");
   }
}
