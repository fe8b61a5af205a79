/*
 * Receives a period and fans it out into four requests: prices, bids, asks and sizes. Each request
 * carries a callback holding the same period. An unspecified period is treated as Period.ALL. An
 * empty period sends no requests and instead calls finishRequest on the loader three times
 * directly.
 */
package feature.spread;

import trader.common.data.Period;
import trader.common.data.PeriodListener;

class SpreadDataListener implements PeriodListener
{
   /**
    * The loader whose service, combo name, tab and entry lists all four callbacks use.
    */
   final SpreadDataLoader owner;

   SpreadDataListener( SpreadDataLoader owner )
   {
      this.owner = owner;
   }
   
   public void onPeriod( Period vm )
   {
      if (!SpreadBase.skipChecks)
      {
	      if (vm.isUnspecified())
	      {
	         // An unspecified period is widened to ALL before the empty check and the requests
	         // below.
	         vm = Period.ALL;
	      }
	
	      if (vm.isEmpty())
	      {
	         SpreadDataLoader.finishRequest( this.owner );
	         SpreadDataLoader.finishRequest( this.owner );
	         SpreadDataLoader.finishRequest( this.owner );
	
	         return;
	      }
      
	      // Each callback calls finishRequest once when its reply arrives, so one non-empty period
	      // leads to four finishRequest calls.
	      SpreadDataLoader.getService( this.owner ).requestPrices( SpreadDataLoader.getComboName( this.owner ), vm, SpreadDataLoader.getTab(this.owner), new PriceListCallback(this, vm) );
	      SpreadDataLoader.getService( this.owner ).requestBids( SpreadDataLoader.getComboName( this.owner ), vm, SpreadDataLoader.getTab(this.owner), new BidListCallback(this, vm) );
	      SpreadDataLoader.getService( this.owner ).requestAsks( SpreadDataLoader.getComboName( this.owner ), vm, SpreadDataLoader.getTab(this.owner), new AskListCallback(this, vm) );
	      SpreadDataLoader.getService( this.owner ).requestSizes( SpreadDataLoader.getComboName( this.owner ), vm, SpreadDataLoader.getTab(this.owner), new SizeListCallback(this, vm) );
      }
   }
}
