/*
 * Holds the end of an order's active period as a time string, reusing ActiveStartTime's validation
 * and normalization so both ends accept the same formats.
 */
package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.StringAttribute;

import jclient.Order;

import syvivio.OrderType;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import trader.common.TraderException;
import trader.common.tag.ActionTags;

/** End time for valid period of order. */
public class ActiveEndTime extends StringAttribute {

    public static final ActiveEndTime INSTANCE = new ActiveEndTime();

    public ActiveEndTime() {
        super(6671, "ACTIVETIM", TradingFeatures.unnamed, -1, "", ActionTags.ACTIVE_END_TIME);
    }

    /**
     * Format:
     * H:mm, HH:mm or HH:mm:ss (example -- 15:31:11)
     */
    @Override
    public void validate(String s, Order ord, OrderType tt) throws TraderException {
        // Empty input passes; anything else must match hour:minute with optional seconds within
        // clock ranges, so "24:00" is rejected.
        if (StringUtils.isNotEmpty(s) && !ActiveStartTime.isValidTime(s)) {
            throw TraderException.create("Invalid_time_required_in_HHmmss_format");
        }
    }

    @Override
    public boolean parse(String text, MarketRuleContext ctx, Order ord) throws TraderException {
        // Input is padded to HH:mm:ss before the base parse; "9:05" is stored as "09:05:00".
        return super.parse(ActiveStartTime.normalize(text), ctx, ord);
    }
}
