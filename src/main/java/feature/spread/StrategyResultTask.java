package feature.spread;

import feature.spread.strategy.SpreadStrategy;

/**
 * Makes the strategy a finished spread wizard built the one the spread's tab works with.
 */
class StrategyResultTask implements Runnable
{
   final SpreadWizard owner;
   final SpreadStrategy strategy;

   StrategyResultTask( SpreadWizard owner, SpreadStrategy strategy )
   {
      this.owner = owner;
      this.strategy = strategy;
   }

   public void run()
   {
      // When the spread has no tab by the time this runs, the strategy is dropped.
      SpreadTab tab = owner.getSpread().getStrategyHandle();
      if( tab != null )
         tab.apply( strategy );
   }
}
