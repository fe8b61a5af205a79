package feature.spread;

import feature.spread.strategy.SpreadStrategy;

/**
 * The refresh timer's run: refreshes the tab's strategy, if it has one, and repaints its rows.
 */
class SpreadRefreshTask implements Runnable
{
   private final SpreadTab tab;

   SpreadRefreshTask( SpreadTab tab )
   {
      this.tab = tab;
   }

   public void run()
   {
      // Looked up on every run, so a strategy changed between runs is picked up.
      final SpreadStrategy strategy = SpreadTab.getWorkflowOf( tab ).getStrategy();
      if( strategy != null )
         strategy.refresh();
      // The panel may not exist yet; then only the strategy is refreshed.
      if( tab.getGui() != null )
         tab.getGui().repaintRows();
   }
}
