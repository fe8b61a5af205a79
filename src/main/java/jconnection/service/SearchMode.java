/*
 * Base of the strategies that decide whether a candidate HistoryRequest matches a pattern request.
 * matchesRequest chains the checks: identity, null guards on the pattern, equal status, compatible
 * security type, symbol key, and last the subclass's matches hook. For the symbol check, getKey
 * supplies the pattern's key and getSearchKey the candidate's; both default to the routing
 * exchange. Subclasses change matching by overriding these hooks. Two shared instances are created
 * here, and subclasses reach the private constructor through the package-private one, passing
 * null.
 */
package jconnection.service;

import jccp.MarketDataType;

import jfix.CostUtil;
import jfix.SecurityType;

import jutils.StringUtils;

public abstract class SearchMode
{
   public static final SearchMode NOT_USED = new NotUsedMode();
   public static final SearchMode SEARCH_BY_EXCHANGE_AND_CURRENCY = new ExchangeAndCurrencyMode();

   private SearchMode() {}

   private static boolean isSideMatch(HistoryRequest request)
   {
      EndEventListener status = request.getStatus();
      EndEventListener expected = EndEventListener.DEFAULT;
      if(!ServiceConnection.debugFlag)
      {
         if(status == expected)
         {
            return true;
         }

         status = request.getStatus();
         expected = EndEventListener.ALTERNATE;
      }

      if((status != expected) )
      {
         return false;
      }
      else
      {
    	  return true;
      }

   }

   /**
    * Outside debug, ANY on either side matches anything. A PRIMARY candidate matches a SECONDARY
    * pattern, but not the other way round. Example: candidate PRIMARY with pattern SECONDARY gives
    * true; candidate SECONDARY with pattern PRIMARY gives false.
    */
   private boolean matchesType(SecurityType candidateType, SecurityType patternType)
   {
      if(ServiceConnection.debugFlag)
      {
         return candidateType == patternType;
      }

      if((candidateType == patternType)
         || (patternType == SecurityType.ANY)
         || (candidateType == SecurityType.ANY) )
      {
         return true;
      }
      else if((candidateType == SecurityType.PRIMARY) && (patternType == SecurityType.SECONDARY) )
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Plain identity comparison of the two statuses; a subclass can override it to relax the status
    * check in matchesRequest.
    */
   public boolean sameStatus(EndEventListener candidateStatus, EndEventListener patternStatus)
   {
      return candidateStatus == patternStatus;
   }

   /**
    * Hook for mode-specific checks, run last by matchesRequest; the base accepts every pair.
    */
   public boolean matches(HistoryRequest candidate, HistoryRequest pattern)
   {
      return true;
   }

   /**
    * When both keys are SMART, the exchanges themselves must be equal or the pattern's exchange
    * must be a wildcard. Otherwise the keys must be equal, or either key must be "*". Example:
    * pattern key SMART and candidate key ABC are unequal and neither is "*", so the result is
    * false.
    */
   public boolean matchesSymbol(HistoryRequest candidate, HistoryRequest pattern)
   {
      String patternKey = this.getKey(pattern);
      String candidateKey = this.getSearchKey(candidate);
      boolean smart = "SMART".equals(patternKey);
      // With the debug flag, the result depends only on whether the pattern key is SMART.
      if(ServiceConnection.debugFlag)
      {
         return smart;
      }

      boolean matched;
      if(smart)
      {
         smart = "SMART".equals(candidateKey);
         if(smart)
         {
            matched = StringUtils.areEqual(candidate.getExchange(), pattern.getExchange());
            if(!matched)
            {
               matched = CostUtil.isWildcardExchange(pattern.getExchange());
               if(!matched)
               {
                   return false;
               }
            }
         	
        	matched = true;
        	return matched;
         }

         // A SMART pattern with a non-SMART candidate falls through to the ordinary comparison,
         // which then passes only if the candidate key is "*".
         matched = StringUtils.areEqual(candidateKey, patternKey);
      }
      else
      {
         matched = StringUtils.areEqual(candidateKey, patternKey);
      }

      if(matched)
      {
         return  true;
      }
      
      matched = "*".equals(patternKey);
      if(matched) 
      {
          return true;
       }
      
      matched = "*".equals(candidateKey);
      if(matched) 
      {
          return true;
       }
      
      return  false;
   }

   public String getKey(HistoryRequest request)
   {
      return request.getRoutingExchange();
   }

   /**
    * The base returns the status unchanged and ignores the data type.
    */
   public EndEventListener adjustStatus(EndEventListener status, MarketDataType dataType)
   {
      return status;
   }

   public String getSearchKey(HistoryRequest request)
   {
      return request.getRoutingExchange();
   }

   /**
    * The candidate is matched against the pattern; checks run cheapest first: identity, null guards,
    * then status, type, symbol and the mode-specific match.
    */
   public boolean matchesRequest(HistoryRequest candidate, HistoryRequest pattern)
   {
      // checked starts as the candidate. Outside debug it becomes the pattern once the pattern's
      // type and status are known to be non-null.
      HistoryRequest checked = candidate;
      if(!ServiceConnection.debugFlag)
      {
         // Identical objects match without any field being read.
         if(candidate == pattern)
         {
            return true;
         }
         else if(pattern.getSecType() == null)
         {
            StringUtils.log("Error: Passed pattern parameters are null");
            return false;
         }
         else if(pattern.getStatus() == null)
         {
            StringUtils.log("Error: Passed pattern parameters are null");
            return false;
         }

         checked = pattern;
      }

      if(checked != null)
      {
         // With the debug flag, status equality alone decides.
         boolean matched = this.sameStatus(candidate.getStatus(), pattern.getStatus());
         if(ServiceConnection.debugFlag)
         {
            return matched;
         }

         if(matched) 
         {
            matched = this.matchesType(candidate.getSecType(), pattern.getSecType());
            if(matched) 
            {
               matched = this.matchesSymbol(candidate, pattern);
               if(matched) 
               {
                  matched = this.matches(candidate, pattern);
                  if(matched) {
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

   /**
    * Used by subclasses, which pass null; it only delegates to the private constructor.
    */
   SearchMode(NotUsedMode unused)
   {
      this();
   }
}
