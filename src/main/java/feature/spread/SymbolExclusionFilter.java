/*
 * A ContractFilter that accepts a contract when the exchange set matches it and its symbol equals
 * the given symbol. For an accepted contract, the app's symbol exclusions are checked only to log
 * a warning; they never change the result.
 */
package feature.spread;

import jclient.AppContext;
import jclient.Contract2;

import jutils.StringUtils;

import trader.common.ContractFilter;
import trader.common.data.ExchangeSet;

class SymbolExclusionFilter implements ContractFilter
{
   private final String symbol;
   private final ExchangeSet filter;

   public SymbolExclusionFilter( String symbol, ExchangeSet filter )
   {
      this.symbol = symbol;
      this.filter = filter;
   }

   
   public boolean accepts( Contract2 contract2 )
   {
      boolean matches = filter.matches( contract2 );
      
      if (!SpreadBase.skipChecks)
      {
	      if (matches == true)
	      {
	         // The symbol is compared only after the exchange set matched, so both conditions must
	         // hold.
	         matches = matchesSymbol( contract2 );
	      }
	
	      // the exclusion list is only reported, it does not change the result
	      if (matches == true)
	      {
	         // A disallowed symbol is logged, but matches keeps its value and the contract is
	         // still accepted.
	         boolean allowed = AppContext.getInstance().getSymbolExclusions().isAllowed( contract2.getSymbol() );
	 
	         if (allowed == false)
	         {
	             StringUtils.warn( "would be excluded [" + contract2 + "]" );
	         }
	      }
      }
      
      return matches;
   }
   
   
   private boolean matchesSymbol( Contract2 contract2 )
   {
      String secondaryName = contract2.getSymbol();
      // Compares the contract's symbol, not its secondary name, with the symbol given at
      // construction.
      return StringUtils.equals( secondaryName, symbol );
   }
}
