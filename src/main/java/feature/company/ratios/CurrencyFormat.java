package feature.company.ratios;

/**
 * Shows a ratio value that names a currency, unchanged.
 */
class CurrencyFormat extends FlagBits {

   @Override
   public String format(String value, double scale, double factor) {
      // Scale and factor are ignored; the value shows exactly as delivered.
      return value;
   }
}
