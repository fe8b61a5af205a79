package jconnection.service;

import jutils.StringUtils;

class ExchangeAndCurrencyMode extends SearchMode
{
   ExchangeAndCurrencyMode()
   {
      super(null);
   }

   /**
    * The currencies must be equal, or the pattern's currency must be "*"; a "*" on the candidate
    * side does not count as a match.
    */
   @Override
   public boolean matches(HistoryRequest d1, HistoryRequest d2)
   {
      boolean flag = StringUtils.areEqual(d1.getCurrency(), d2.getCurrency());
      if(ServiceConnection.debugFlag)
      {
          return flag;
      }

      if(flag) 
      {
          return true;
       }
      
      flag = "*".equals(d2.getCurrency());
      if(flag) 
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
