package feature.spread;

import obtator.trader.common.ConditionComponent;

import feature.spread.strategy.SpreadStrategy;

/**
 * The strategy a spread tab currently works with; empty until one is set.
 */
public class SpreadWorkflow
{
   /**
    * Never null; getTab stays the tab this workflow was made for.
    */
   private final SpreadTab tab;
   /**
    * Null until setStrategy. The null checks below treat that as the empty state.
    */
   private SpreadStrategy strategy;

   public SpreadWorkflow( SpreadTab tab )
   {
      this.tab = tab;
   }

   public SpreadTab getTab()
   {
      return tab;
   }

   public SpreadStrategy getStrategy()
   {
      return strategy;
   }

   public void setStrategy( SpreadStrategy strategy )
   {
      this.strategy = strategy;
   }

   /** True while no strategy is set. */
   public boolean isEmpty()
   {
      return strategy == null;
   }

   /** The strategy's name; empty while there is none. */
   public String getName()
   {
      return strategy != null ? strategy.getName() : "";
   }

   /** The part that holds the strategy's subscriptions; one holding nothing while empty. */
   public ConditionComponent getModel()
   {
      // Never null, so callers need no check of their own.
      return strategy != null ? strategy : ConditionComponent.NONE;
   }
}
