package feature.company.ratios;

/**
 * Shows a per-share ratio value multiplied by the field's scale.
 */
class ShareFormat extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // The factor is ignored and no suffix is added, as in MultiplyFormat.
      return this.formatMultiplied(value, scale, "");
   }
}
