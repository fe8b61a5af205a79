package trader.alert.data;

import trader.alert.wizard.PriceAlertPage;
import trader.common.tag.ActionTag;

/**
 * A condition on an instrument reaching a price level.
 */
public class PriceLevelCondition extends PriceCondition {

    /**
     * Not selectable and not in ConditionType.ALL, so the wizard's type grid never offers it.
     */
    public static final ConditionType TYPE = new ConditionType(new ActionTag("Price_Level"), false, true,
            PriceLevelCondition::new, PriceAlertPage.FACTORY);
}
