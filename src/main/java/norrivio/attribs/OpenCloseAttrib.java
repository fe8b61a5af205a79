package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attributes;
import norrivio.EnumAttribute;

import jalrotor.def.AccountSpec;

import jclient.Order;

import jfix.FixOpenClose;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Whether an order opens or closes a position (FIX tag 77), as CrossOpenClose is for cross orders.
 */
public class OpenCloseAttrib extends EnumAttribute {
    public static final OpenCloseAttrib INSTANCE = new OpenCloseAttrib();

    public OpenCloseAttrib() {
        super(FixOpenClose.VALUES, FixOpenClose.DEFAULT, 77, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "",
            new ActionTag("OPEN_CLOSE"));
    }

    /** Whether the order carries an open/close flag; see isApplicable(AccountSpec, String). */
    public static boolean isApplicable(Order order, Attributes attributes) {
        // The attributes are only null-checked; the answer depends on the order's account and
        // destination alone.
        return order != null && attributes != null && isApplicable(order.getAccount(), order.getDestination());
    }

    /**
     * Open/close is given for orders of an institutional account, that is one that is not an
     * individual's, routed to a destination.
     */
    public static boolean isApplicable(AccountSpec account, String destination) {
        // An empty destination counts the same as none. An individual's account never gets the
        // flag, whatever the destination.
        return account != null && !account.isIndividual() && destination != null && destination.length() > 0;
    }
}
