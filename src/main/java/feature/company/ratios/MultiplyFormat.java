package feature.company.ratios;

/**
 * Shows a ratio value multiplied by the field's scale.
 */
class MultiplyFormat extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // The factor is ignored and no suffix is added.
      return this.formatMultiplied(value, scale, "");
   }
}
