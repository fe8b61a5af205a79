package feature.spread.filter;

import jclient.Order;

import trader.common.order.OrderFilter;

import feature.spread.SpreadWorkflow;

/**
 * The orders a spread tab shows: combo orders, while the tab works with a strategy.
 */
public class SpreadFilter extends OrderFilter
{
   private SpreadWorkflow workflow;

   public SpreadFilter( SpreadWorkflow workflow )
   {
      this.workflow = workflow;
   }

   public boolean accepts( Order order )
   {
      // Nothing passes without a workflow, while the workflow has no strategy, or for an order
      // lacking a contract.
      if( workflow == null || workflow.isEmpty() || order == null || order.getContract() == null )
         return false;
      // Only combo contracts pass. A missing security type counts as not combo.
      return order.getContract().getSecurityType() != null && order.getContract().getSecurityType().isCombo();
   }

   /** True when the tab shows the spread of the flavor on the contract's symbol. */
   public boolean matches( jclient.Contract2 contract, belvalio.SpreadFlavor flavor )
   {
      if( workflow == null || contract == null || workflow.getTab() == null )
         return false;
      final feature.spread.SpreadBase spread = workflow.getTab().getSpread();
      return spread != null && spread.getFlavor() == flavor
               && contract.getSymbol() != null && contract.getSymbol().equals( spread.getUnderlying() );
   }

   public void destroy()
   {
      // After destroy, accepts and matches return false for every order and contract.
      workflow = null;
   }
}
