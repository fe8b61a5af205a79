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
     * The position held in the contract, with thousands grouping and up to the given number of
     * decimals; empty when there is none.
     */
    public static String formatPosition(jclient.Contract2 contract, int decimals) {
        jclient.AuctionData data = contract != null ? contract.getMarketData() : null;
        jclient.Position position = data != null ? data.getPosition() : null;
        if (position == null || !position.hasPosition()) {
            return "";
        }
        java.text.NumberFormat format = java.text.NumberFormat.getNumberInstance();
        // Negative decimals are clamped to zero. E.g. 1234.56 with 1 decimal gives 1,234.6 in an
        // English locale.
        format.setMaximumFractionDigits(Math.max(0, decimals));
        return format.format(position.getQuantity());
    }

    /**
     * True when the price is unset (Double.MAX_VALUE) or valid under the market rules; otherwise an
     * error is shown over the owner and false is returned.
     */
    public static boolean checkPrice(double price, MarketRuleContext rules, Component owner) {
        // Double.MAX_VALUE marks an unset price, and missing rules also pass, so only a known rule
        // can reject.
        if (price == Double.MAX_VALUE || rules == null || rules.isValidPrice(price)) {
            return true;
        }
        StringUtils.showError(owner, ActionTags.INVALID_PRICE.format(new String[] {String.valueOf(price)}));
        return false;
    }

    /** Checks the price against the market rules of the order. */
    public static boolean checkOrderPrice(double price, Order order, Component owner) {
        // The order must not be null; its market rules may be.
        return checkPrice(price, order.getMarketRules(), owner);
    }
}
