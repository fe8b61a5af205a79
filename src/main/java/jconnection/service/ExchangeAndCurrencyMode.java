/*
 * Search mode that adds a currency test to the base matching. A candidate passes when its currency
 * equals the pattern's, or when the pattern's currency is "*". With the debug flag, only the exact
 * comparison counts.
 */
package jconnection.service;

import jutils.StringUtils;

class ExchangeAndCurrencyMode extends SearchMode
{
   ExchangeAndCurrencyMode()
   {
      super(null);
   }

   @Override
   public boolean matches(HistoryRequest candidate, HistoryRequest pattern)
   {
      boolean matched = StringUtils.areEqual(candidate.getCurrency(), pattern.getCurrency());
      if(ServiceConnection.debugFlag)
      {
          return matched;
      }

      if(matched) 
      {
          return true;
       }
      
      // Only the pattern's wildcard counts: a pattern in "*" accepts any currency, but a candidate
      // in "*" does not match a pattern with a specific currency.
      matched = "*".equals(pattern.getCurrency());
      if(matched) 
      {
          return true;
       }
      
      return false;
   }

   @Override
   public String toString()
   {
      return "SEARCH_BY_EXCHANGE_AND_CURRENCY";
   }
}
