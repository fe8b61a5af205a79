package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the id of the alert an order belongs to.
 */
public class AlertIDHolder extends Attribute {
    public static final AlertIDHolder INSTANCE = new AlertIDHolder();

    public AlertIDHolder() {
        // Tied to the alerts trading feature, like AlertActionHolder.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.alerts, -1, "", new ActionTag("ALERT_ID"));
    }
}
