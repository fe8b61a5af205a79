package norrivio.attribs.holder;

import feature.selector.TradingFeatures;
import norrivio.Attribute;
import syvivio.OrderConstants;
import trader.common.tag.ActionTag;

/**
 * Order attribute: the action an alert order takes when it fires.
 */
public class AlertActionHolder extends Attribute {
    public static final AlertActionHolder INSTANCE = new AlertActionHolder();

    public AlertActionHolder() {
        // Belongs to the alerts feature, unlike the standard holders beside it.
        super(-1, OrderConstants.DEFAULT, TradingFeatures.alerts, -1, "", new ActionTag("ALERT_ACTION"));
    }
}
