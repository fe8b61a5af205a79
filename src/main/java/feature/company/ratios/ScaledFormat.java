package feature.company.ratios;

/**
 * Shows a ratio value scaled by the field's scale and factor, in thousands, millions or billions.
 */
class ScaledFormat extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // Both scale and factor apply here, unlike in the other formats.
      return this.formatProduct(value, scale, factor);
   }
}
