package norrivio.attribs.holder;

import feature.selector.TradingFeatures;

import jclient.Order;

import jfix.OrderUtil;

import norrivio.Attribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * Stands for the side of an order among its attributes, so that the order details and the search
 * can treat the side like an attribute; the side itself stays on the order.
 */
public class SideHolder extends Attribute {
    public static final SideHolder INSTANCE = new SideHolder();

    public SideHolder() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", ActionTags.SIDE);
    }

    /**
     * True when the profile order lets the order take its side: the profile is the order itself,
     * has no side yet, or has the same side.
     */
    public static boolean isSideAllowed(Order order, Order profile) {
        // No profile, or the order as its own profile, puts no limit on the side.
        if (profile == null || profile == order) {
            return true;
        }
        char side = profile.getSide();
        // A profile without a valid side yet accepts any side. Otherwise the sides must be equal,
        // so a buy profile refuses a sell order.
        return !OrderUtil.isValidSide(side) || side == order.getSide();
    }

    /**
     * True when the order's side fits the profile it is placed under: a profile places orders of
     * either side, so any order with a valid side matches, and one without a side does not.
     */
    public static boolean matchesSide(Order order, jfa.profiles.Profile profile) {
        // The profile is not read: any order with a valid side matches, and a null order does not.
        return order != null && OrderUtil.isValidSide(order.getSide());
    }

    /** Told the result of a side check. */
    public interface SideCheck {
        /**
         * @param accepted whether the order may take its side
         * @param keepShortSaleSlot whether the order keeps its short sale slot (it sells short)
         */
        void sideChecked(boolean accepted, boolean keepShortSaleSlot);
    }

    /** Checks that the profile lets the order take its side and tells the callback. */
    public static void checkSide(Order order, Order profile, SideCheck callback) {
        // The order must not be null, because isSellShort reads its side whatever the profile.
        callback.sideChecked(isSideAllowed(order, profile), isSellShort(order));
    }

    /** True when the order sells short (exempt or not). */
    public static boolean isSellShort(Order order) {
        char side = order.getSide();
        // Both sell-short codes count, the exempt one included. A plain sell does not.
        return side == OrderUtil.SELL_SHORT_CODE || side == OrderUtil.SELL_SHORT_EXEMPT_CODE;
    }
}
