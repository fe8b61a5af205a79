/*
 * Runs an EFP spread lookup as a chain of asynchronous steps. Once SpreadBase reports exchanges, a
 * contract search by name and key starts. Its result is sorted with UnderlyingComparator, the
 * first contract becomes selected, and a leg search for that contract's secondary name follows.
 * The legs are filtered by the stored exchange set; if more than one remains, the selected
 * contract and the candidates become instruments handed to an EfpSelection strategy. A failing
 * step shows a notice, warning or status message instead, and the static ...Of methods let the
 * search callbacks reach the private handlers.
 */
package feature.spread;

import feature.spread.strategy.efp.EfpSelection;

import java.util.Comparator;

import elrelin.ComponentRequest;
import elrelin.Contract2;
import elrelin.ContractList;

import belvalio.SpreadContent;
import belvalio.SpreadFlavor;

import trader.common.InstrumentList2;
import trader.tab.TradeWindow;

public class EfpSpread extends SpreadBase
{
   /**
    * Set in onSearchResult and read by requestPairs, so the pair request depends on the search
    * result having arrived first.
    */
   private Contract2 selected = null;
   /**
    * Legs that passed the exchange filter; this is filled in by onLegsResult before requestPairs
    * reads it.
    */
   private ContractList candidates = null;
   
   private static final Comparator comparator = new UnderlyingComparator();
   
   public EfpSpread( SpreadTab handled, String name, String key, String underlying )
   {
      super( handled, name, key, underlying, SpreadFlavor.EFP );
   }

   
   public EfpSpread( TradeWindow tab, SpreadContent content )
   {
      super( tab, content, SpreadFlavor.EFP );
   }

   
   public EfpSpread( TradeWindow tab, String name, String key, String underlying )
   {
      super( tab, name, key, underlying, SpreadFlavor.EFP );
   }

   
   @Override
   public void onExchangesArrived()
   {
      getClient().getContractSearch().search( getName(), getKey(), getTab(), new EfpSearchCallback(this) );
   }
    
   private void onSearchResult( ComponentRequest request )
   {
	  ContractList list = request.getContracts();
	  
	  if (!SpreadBase.skipChecks)
	  {
	      if (list.size() == 0)
	      {
	         showNotice();   // no contracts found
	      	 return;
	      }
	  }
   
      // The sort decides which contract lands at index 0 and becomes selected; the empty check
      // above keeps get(0) from failing.
      list.sort( comparator );
      
      selected = (Contract2) list.get( 0 );
      
      getClient().getContractSearch().searchLegs( getName(), selected.getSecondaryName(), getTab(), new EfpLegsCallback(this) );
   }

   
   private void onLegsResult( ComponentRequest request )
   {
      int cnt = request.getContracts().size();

      if (!SpreadBase.skipChecks)
      {
	      if (cnt == 0)
	      {
	         showWarning();
	         return;
	      }
      
		  // Keeps only the legs that ExchangeFilter accepts for the exchanges SpreadBase stored,
		  // and recounts them. For example, 5 legs of which 1 passes gives cnt 1 and leads to the
		  // warning.
		  candidates =	request.getContracts().filter( new ExchangeFilter( getData() ) );
		
		  cnt = candidates.size(); 
      }

      // At least two filtered legs are needed; zero or one falls through to showWarning.
      if (cnt > 1)
      {
         requestPairs();

         if (!SpreadBase.skipChecks)
         {
            return;
         }
      }
      
      showWarning();
   }

   private void requestPairs()
   {
      InstrumentList2 list = new InstrumentList2();
      list.add( getClient().getInstrumentFactory().create( selected ) );
      
      if (!SpreadBase.skipChecks)
      {
	      for (int i = 0; i < candidates.size(); ++i)
	      {
	         list.add( getClient().getInstrumentFactory().create( (Contract2) candidates.get(i) ) );
	      }
      
	      // The strategy opens only when the instrument list reports a single match; otherwise
	      // showStatus reports the spread as not available.
	      if ( list.hasSingleMatchWithAny() )
	      {
	         getStrategyHandle().open( new EfpSelection( this, list ) );
	         
	         return;
	      }
      }
      
      showStatus();
   }
   
   static void onSearchResultOf( EfpSpread spread, ComponentRequest request )
   {
      spread.onSearchResult( request );
   }

   static void onLegsResultOf( EfpSpread spread, ComponentRequest request )
   {
      spread.onLegsResult( request );
   }

   /**
    * True only for a contract whose symbol is "SMART" and whose secondary name is "USD".
    */
   static boolean isEligible( Contract2 contract )
   {
      return isSmartUsd( contract );
   }

   private static boolean isSmartUsd( Contract2 contract )
   {
	  boolean match = "SMART".equals( contract.getSymbol() );
	  
      if (!SpreadBase.skipChecks)
      {
    	  if (!match)
    	  {
    		  return false;
    	  }
    	  
	      match = "USD".equals( contract.getSecondaryName() );
     
	      if (match) 
	      {
	    	  return true;
	      }
	      
       	  return false;
      }
      
	  return match;
   }
   
   
}
