/*
 * A condition row whose condition is the double limit condition read from the given AccDistFields.
 * Visibility and applicability come from AbstractConditionPanel.
 */
package feature.algotrader;

import feature.algotrader.conditions.DoubleLimitCondition;
import feature.algotrader.conditions.ICondition;

class LimitConditionPanel extends AbstractConditionPanel
{
   ConditionsPanel parent;

    @Override
   public DoubleLimitCondition getLimitCondition(AccDistFields ad)
   {
      return ad.getDoubleLimit();
   }

   @Override
   public ICondition getCondition(AccDistFields ad)
   {
      return getLimitCondition(ad);
   }

   LimitConditionPanel(ConditionsPanel conditionsPanel, PortfolioKind kind, String label, String name)
   {
      super(conditionsPanel, kind, label, name);
      // The same ConditionsPanel is held here and as the inherited owner.
      this.parent = conditionsPanel;
   }
}
