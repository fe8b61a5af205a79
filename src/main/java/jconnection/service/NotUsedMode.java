package jconnection.service;

import jfix.CostUtil;

import jutils.StringUtils;

/**
 * Uses the primary exchange as the key when the exchange calls for it and a primary exchange is
 * set.
 */
class NotUsedMode extends SearchMode
{
   NotUsedMode()
   {
      super(null);
   }

   @Override
   public String getKey(HistoryRequest d1)
   {
      if(!ServiceConnection.debugFlag && CostUtil.usesPrimaryExchange(d1.getExchange()))
      {
         if(StringUtils.isNotEmpty(d1.getPrimaryExchange())) {
             return d1.getPrimaryExchange();
          }
      }

      return d1.getExchange();
   }

   @Override
   public String toString()
   {
      return "NOT_USED";
   }
}
