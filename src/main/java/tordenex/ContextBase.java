package tordenex;

import java.util.Map;

import jclient.OrderCreator;

import jfix.OrderUtil;
import jfix.TifUtil;

import jutils.StringUtils;

import norrivio.Attribute;
import norrivio.Attributes;

import syvivio.OrderType;

/**
 * One order row of a basket file while its fields are read: the attributes the fields go to, the
 * order type of the row (null when the row applies to any type) and whether the order is routed
 * away. The plain fields of the row (the contract, side, quantity, prices) are kept by their
 * names, as the file's header gives them.
 */
public class ContextBase {
    private final Attributes target;
    private final OrderType orderType;
    private final boolean away;
    /** By name, in any letter case, as the reader matches the header's names. */
    private final Map<String, String> fields = new java.util.TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
    /**
     * 1 leaves quantities as the file gives them.
     */
    private double multiplier = 1;

    public ContextBase(Attributes target, OrderType orderType, boolean away) {
        this.target = target;
        this.orderType = orderType;
        this.away = away;
    }

    public Attributes getTarget() {
        return target;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public boolean isAnyOrderType() {
        // Both null and ANY leave the creator's order type unchanged in applyTo.
        return orderType == null || orderType == OrderType.ANY;
    }

    public boolean isAway() {
        return away;
    }

    /** Keeps the text of a plain field of the row. */
    public void setField(String name, String value) {
        fields.put(name, value);
    }

    /** The text of the plain field of the name; null when the row has none. */
    public String getField(String name) {
        String value = fields.get(name);
        // Null or empty text counts as missing. Other values come back trimmed.
        return StringUtils.isEmpty(value) ? null : value.trim();
    }

    /** The factor the row's quantity is multiplied with when it is applied. */
    void setMultiplier(double multiplier) {
        this.multiplier = multiplier;
    }

    /** Checks that the row names a contract, a side and a quantity; what is missing is logged. */
    public void validate() {
        String[] required = {FieldMap.SYMBOL, FieldMap.ACTION, FieldMap.QUANTITY};
        for (String name : required) {
            if (getField(name) == null) {
                // Missing fields are only logged; the row is kept and can still be applied.
                StringUtils.warning("basket row without " + name + ": " + fields);
            }
        }
        // Side text is upper-cased first, so "buy" reads like "BUY". A side of 0 means none was
        // recognised.
        if (getField(FieldMap.ACTION) != null && OrderUtil.parseSide(getField(FieldMap.ACTION).toUpperCase()) == 0) {
            StringUtils.warning("basket row with unknown side " + getField(FieldMap.ACTION));
        }
    }

    /**
     * Puts the row's side, quantity, order type, price, time in force, account and attributes into
     * the creator; a row of a basket file is an order to send.
     */
    public void applyTo(OrderCreator creator) {
        // Every applied row is marked to transmit.
        creator.setTransmit(true);
        String action = getField(FieldMap.ACTION);
        char side = action == null ? 0 : OrderUtil.parseSide(action.toUpperCase());
        // Without a known side, the creator keeps the side it had.
        if (side != 0) {
            creator.setSide(side);
        }
        double quantity = parseNumber(getField(FieldMap.QUANTITY));
        if (quantity != Double.MAX_VALUE) {
            // Quantity 100 with multiplier 0.5 gives 50; no rounding is done here.
            creator.setQuantity(quantity * multiplier);
        }
        if (!isAnyOrderType()) {
            creator.setOrderType(orderType);
        }
        double price = parseNumber(getField(FieldMap.LIMIT_PRICE));
        if (price != Double.MAX_VALUE) {
            creator.setLimitPrice(price);
        }
        if (getField(FieldMap.TIME_IN_FORCE) != null) {
            creator.setTimeInForce(TifUtil.fromText(getField(FieldMap.TIME_IN_FORCE)));
        }
        if (getField(FieldMap.ACCOUNT) != null) {
            creator.setAccount(getField(FieldMap.ACCOUNT));
        }
        // Attributes are added after the plain fields are set.
        for (Attribute attribute : target.values()) {
            creator.getAttributes().add(attribute);
        }
    }

    /** The number of the text; Double.MAX_VALUE for none or one that is no number. */
    static double parseNumber(String text) {
        // Double.MAX_VALUE means none, so 0 stays a valid number. A field holding exactly that
        // value also reads as none.
        if (text == null) {
            return Double.MAX_VALUE;
        }
        try {
            // Surrounding spaces are dropped. Any form Double.parseDouble takes is accepted, e.g.
            // "1e3" as 1000.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            StringUtils.warning("basket field is no number: " + text);
            return Double.MAX_VALUE;
        }
    }
}
