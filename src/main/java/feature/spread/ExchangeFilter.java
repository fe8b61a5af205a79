package feature.spread;

import elrelin.Contract2;
import elrelin.ContractPredicate;

import trader.common.data.ExchangeSet;

/**
 * Keeps the contracts listed on one of the exchanges a spread received.
 */
class ExchangeFilter implements ContractPredicate
{
   private final ExchangeSet exchanges;

   ExchangeFilter( ExchangeSet exchanges )
   {
      this.exchanges = exchanges;
   }

   public boolean test( Contract2 contract )
   {
      // Any contract that is not a jclient.Contract2 fails, whatever its exchange.
      return contract instanceof jclient.Contract2 && exchanges.matches( (jclient.Contract2) contract );
   }
}
