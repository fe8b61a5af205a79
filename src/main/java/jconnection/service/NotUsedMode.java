/*
 * Search mode whose key is the request's exchange. For exchanges that CostUtil marks as using a
 * primary exchange, a non-empty primary exchange is used instead. The debug flag turns this
 * substitution off.
 */
package jconnection.service;

import jfix.CostUtil;

import jutils.StringUtils;

class NotUsedMode extends SearchMode
{
   NotUsedMode()
   {
      super(null);
   }

   @Override
   public String getKey(HistoryRequest request)
   {
      if(!ServiceConnection.debugFlag && CostUtil.usesPrimaryExchange(request.getExchange()))
      {
         if(StringUtils.isNotEmpty(request.getPrimaryExchange())) {
             return request.getPrimaryExchange();
          }
      }

      return request.getExchange();
   }

   @Override
   public String toString()
   {
      return "NOT_USED";
   }
}
