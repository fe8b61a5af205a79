package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.BooleanAttribute;

import jclient.AppContext;
import jclient.Order;

import syvivio.ExecutionContext;

import trader.common.tag.ActionTag;

/**
 * Lets a regular-trading-hours order skip the opening auction. Offered, with the trading hours
 * choices of the time in force, for orders that are held to regular hours and while the feature
 * is on. The choice is kept on the order by the client (it has no FIX tag of its own here).
 */
public class IgnoreOpeningAuctionForRth extends BooleanAttribute {

    public static final IgnoreOpeningAuctionForRth INSTANCE = new IgnoreOpeningAuctionForRth();

    private static final ActionTag LABEL = new ActionTag("Ignore_opening");

    public IgnoreOpeningAuctionForRth() {
        super(-1, "IGNOREOPENAUCTION", TradingFeatures.ignoreOpeningAuctionRth, 3180,
                "usersguidebook_configuretws_order_preset_strategies_htm", LABEL);
    }

    @Override
    public boolean isApplicable(Order order, Attributes attribs, ExecutionContext ec) {
        // The base checks run first. The feature flag is then read from AppContext on every call,
        // so a flag switched off hides the choice at the next check.
        if (!super.isApplicable(order, attribs, ec)) {
            return false;
        }
        if (!AppContext.getInstance().getFeatures().isEnabled(TradingFeatures.ignoreOpeningAuctionRth)) {
            return false;
        }
        // This is checked last and covers both the primary and the secondary order type.
        return OutsideRth.checkRthForOrder(order, order.getOrderType(), order.getSecondaryOrderType());
    }
}
