package feature.spread;

import jalrorio.ComboQuote;
import jalrorio.data.ComboLoader;

/**
 * Hands the combo quote loaded for a strategy spread back to the spread.
 */
class QuoteCallback implements ComboLoader.Listener
{
   final StrategySpreadBase spread;

   QuoteCallback( StrategySpreadBase spread )
   {
      this.spread = spread;
   }

   public void onLoaded( ComboQuote quote )
   {
      // Passed on as given; a null quote reaches the spread unchanged.
      spread.onQuoteReady( quote );
   }
}
