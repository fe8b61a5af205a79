package feature.details.order.structure;

import feature.selector.TradingFeatures;

import jclient.Order;

import jfix.OrderUtil;

import jmarketrules.MarketRuleContext;

import norrivio.Attribute;

import syvivio.OrderConstants;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

/**
 * Stands for the side or the quantity of an order among its attributes, so that the wizard's
 * fields edit them as they edit attributes (the limit price has its own, LimitPriceHolder); the
 * value itself stays on the order.
 */
public class OrderValueAttribute extends Attribute {
    /**
     * parse and format tell the two apart by identity; anything that is not SIDE is treated as
     * quantity.
     */
    public static final OrderValueAttribute SIDE = new OrderValueAttribute(new ActionTag("Action"));
    public static final OrderValueAttribute QUANTITY = new OrderValueAttribute(new ActionTag("Quantity"));

    private OrderValueAttribute(ActionTag label) {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.standard, -1, "", label);
    }

    /** Sets the order's side (its name, e.g. BUY or SELL) or quantity (a whole number) from the text. */
    @Override
    public boolean parse(String text, MarketRuleContext context, Order order) throws TraderException {
        if (this == SIDE) {
            // Trimmed and upper-cased, so " buy " reads as BUY.
            char side = OrderUtil.parseSide(text.trim().toUpperCase());
            // 0 means the name was not recognised; the order's side is then left unchanged.
            if (side == 0) {
                throw new TraderException(text);
            }
            order.setSide(side);
        } else {
            try {
                // Blank text sets the quantity to 0; "1.5" or a number past the int range throws.
                order.setQuantity(text.trim().isEmpty() ? 0 : Integer.parseInt(text.trim()));
            } catch (NumberFormatException e) {
                throw new TraderException(e.getLocalizedMessage());
            }
        }
        return true;
    }

    @Override
    public String format(MarketRuleContext context, Order order) {
        // With no order the field shows empty.
        if (order == null) {
            return "";
        }
        return this == SIDE ? OrderUtil.sideName(order.getSide()) : String.valueOf(order.getQuantity());
    }
}
