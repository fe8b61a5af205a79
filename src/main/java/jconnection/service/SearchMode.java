package jconnection.service;

import jccp.MarketDataType;

import jfix.CostUtil;
import jfix.SecurityType;

import jutils.StringUtils;

/**
 * Strategy for matching a request against a pattern request; the two shared instances differ in
 * how the symbol key and currency are compared.
 */
public abstract class SearchMode
{
   public static final SearchMode NOT_USED = new NotUsedMode();
   public static final SearchMode SEARCH_BY_EXCHANGE_AND_CURRENCY = new ExchangeAndCurrencyMode();

   private SearchMode() {}

   private static boolean isSideMatch(HistoryRequest d1)
   {
      EndEventListener s1 = d1.getStatus();
      EndEventListener s2 = EndEventListener.DEFAULT;
      if(!ServiceConnection.debugFlag)
      {
         if(s1 == s2)
         {
            return true;
         }

         s1 = d1.getStatus();
         s2 = EndEventListener.ALTERNATE;
      }

      if((s1 != s2) )
      {
         return false;
      }
      else
      {
    	  return true;
      }

   }

   /**
    * ANY on either side matches everything; PRIMARY matches SECONDARY only in that direction, not
    * the reverse.
    */
   private boolean matchesType(SecurityType i1, SecurityType i2)
   {
      if(ServiceConnection.debugFlag)
      {
         return i1 == i2;
      }

      if((i1 == i2)
         || (i2 == SecurityType.ANY)
         || (i1 == SecurityType.ANY) )
      {
         return true;
      }
      else if((i1 == SecurityType.PRIMARY) && (i2 == SecurityType.SECONDARY) )
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   public boolean sameStatus(EndEventListener s1, EndEventListener s2)
   {
      return s1 == s2;
   }

   public boolean matches(HistoryRequest d1, HistoryRequest d2)
   {
      return true;
   }

   /**
    * SMART only matches SMART, and then only when the exchanges are equal or the pattern's
    * exchange is a wildcard; otherwise the keys must be equal, or either one must be "*".
    */
   public boolean matchesSymbol(HistoryRequest d1, HistoryRequest d2)
   {
      String s1 = this.getKey(d2);
      String s2 = this.getSearchKey(d1);
      boolean flag = "SMART".equals(s1);
      if(ServiceConnection.debugFlag)
      {
         return flag;
      }

      boolean flag1;
      if(flag)
      {
         flag = "SMART".equals(s2);
         if(flag)
         {
            flag1 = StringUtils.areEqual(d1.getExchange(), d2.getExchange());
            if(!flag1)
            {
               flag1 = CostUtil.isWildcardExchange(d2.getExchange());
               if(!flag1)
               {
                   return false;
               }
            }
         	
        	flag1 = true;
        	return flag1;
         }

         flag1 = StringUtils.areEqual(s2, s1);
      }
      else
      {
         flag1 = StringUtils.areEqual(s2, s1);
      }

      if(flag1)
      {
         return  true;
      }
      
      flag1 = "*".equals(s1);
      if(flag1) 
      {
          return true;
       }
      
      flag1 = "*".equals(s2);
      if(flag1) 
      {
          return true;
       }
      
      return  false;
   }

   public String getKey(HistoryRequest d1)
   {
      return d1.getRoutingExchange();
   }

   public EndEventListener adjustStatus(EndEventListener s1, MarketDataType m1)
   {
      return s1;
   }

   public String getSearchKey(HistoryRequest d1)
   {
      return d1.getRoutingExchange();
   }

   /**
    * d1 is the candidate and d2 the pattern; checks run cheapest first: identity, null guards,
    * then status, type, symbol and the mode-specific match.
    */
   public boolean matchesRequest(HistoryRequest d1, HistoryRequest d2)
   {
      HistoryRequest d3 = d1;
      if(!ServiceConnection.debugFlag)
      {
         if(d1 == d2)
         {
            return true;
         }
         else if(d2.getSecType() == null)
         {
            StringUtils.log("Error: Passed pattern parameters are null");
            return false;
         }
         else if(d2.getStatus() == null)
         {
            StringUtils.log("Error: Passed pattern parameters are null");
            return false;
         }

         d3 = d2;
      }

      if(d3 != null)
      {
         boolean flag = this.sameStatus(d1.getStatus(), d2.getStatus());
         if(ServiceConnection.debugFlag)
         {
            return flag;
         }

         if(flag) 
         {
            flag = this.matchesType(d1.getSecType(), d2.getSecType());
            if(flag) 
            {
               flag = this.matchesSymbol(d1, d2);
               if(flag) 
               {
                  flag = this.matches(d1, d2);
                  if(flag) {
                	   return true;
                  } 
                      else
                      {
                          return  false;
                       }
               	
               }

            }

         }

      }

      return false;
   }

   /*synthetic*/ SearchMode(NotUsedMode notusedmode)
   {
      this();
   }
}
