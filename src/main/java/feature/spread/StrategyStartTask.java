package feature.spread;

import feature.spread.strategy.SpreadStrategy;

/**
 * Makes a strategy the one the tab works with and marks the tab started, on the tab's thread.
 */
class StrategyStartTask implements Runnable
{
   private final SpreadTab tab;
   private final SpreadStrategy strategy;

   StrategyStartTask( SpreadTab tab, SpreadStrategy strategy )
   {
      this.tab = tab;
      this.strategy = strategy;
   }

   public void run()
   {
      // Strategy and started flag are both set before model and rows are told.
      SpreadTab.getWorkflowOf( tab ).setStrategy( strategy );
      SpreadTab.setStarted( tab, true );
      // Model and GUI are each skipped while null.
      if( tab.getModel() != null )
         tab.getModel().fireSpreadsChanged();
      if( tab.getGui() != null )
         tab.getGui().repaintRows();
   }
}
