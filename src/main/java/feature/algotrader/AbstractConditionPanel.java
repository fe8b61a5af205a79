/*
 * Base for condition rows owned by a ConditionsPanel. Whether a row applies and whether it shows
 * both depend on the order panel's contract supporting conditions. Each highlight change
 * re-evaluates visibility.
 */
package feature.algotrader;

import feature.algotrader.conditions.ConditionRow;

abstract class AbstractConditionPanel extends ConditionRow
{
   ConditionsPanel owner;

   @Override
   public void setHighlighted(final boolean highlighted)
   {
      super.setHighlighted(highlighted);

      boolean enabled = ConditionsPanel.getOrderPanel(owner).getOrderSettings().getContractInfo().supportsConditions();
      boolean show = false;
      // With conditions supported, the row shows when the panel shows all rows or this row has a
      // value. Otherwise it is hidden and its algo value is reset to the Double.MAX_VALUE marker.
      if (enabled)
      {
         show = (ConditionsPanel.isShowAll(owner) || (hasValue()));
      }
      this.setVisible(show);
      if (!enabled)
         getAlgo().setValue(Double.MAX_VALUE);
   }


   public AbstractConditionPanel(ConditionsPanel conditionsPanel, PortfolioKind kind, String label, String name)
   {
      super(kind, label, name);
      owner = conditionsPanel;
   }

   @Override
   public boolean isApplicable()
   {
      return ConditionsPanel.getOrderPanel(owner).getOrderSettings().getContractInfo().supportsConditions();
   }
}
