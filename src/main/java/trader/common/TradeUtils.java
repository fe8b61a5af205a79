package trader.common;

import java.awt.Component;

import jclient.Order;
import jmarketrules.MarketRuleContext;
import jutils.StringUtils;
import trader.common.tag.ActionTags;

/**
 * Checks of prices entered for orders.
 */
public final class TradeUtils {

    private TradeUtils() {
    }

    /**
     * True when the price is unset (Double.MAX_VALUE) or valid under the market rules; otherwise an
     * error is shown over the owner and false is returned.
     */
    public static boolean checkPrice(double price, MarketRuleContext rules, Component owner) {
        if (price == Double.MAX_VALUE || rules == null || rules.isValidPrice(price)) {
            return true;
        }
        StringUtils.showError(owner, ActionTags.INVALID_PRICE.format(new String[] {String.valueOf(price)}));
        return false;
    }

    /** Checks the price against the market rules of the order. */
    public static boolean checkOrderPrice(double price, Order order, Component owner) {
        return checkPrice(price, order.getMarketRules(), owner);
    }
}
