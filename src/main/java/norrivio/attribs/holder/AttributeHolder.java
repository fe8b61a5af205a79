package norrivio.attribs.holder;

import jclient.Order;

import norrivio.Attributes;

import syvivio.OrderType;

/**
 * Reads the order fields that attributes decide on. The attribute set being edited goes along
 * with the order, so that the values of a draft can be read the same way.
 */
public final class AttributeHolder {
    /** The attributes that stand for the order's own fields. */
    public static final norrivio.Attribute[] ALL = {
        SideHolder.INSTANCE,
        SizeHolder.INSTANCE,
        LimitPriceHolder.INSTANCE,
        TIFHolder.INSTANCE,
        AccountHolder.INSTANCE,
        GiveupHolder.INSTANCE,
        AdjustedOrderTypeHolder.INSTANCE,
        ConditionListHolder.INSTANCE,
        ExpireDateTimeHolder.INSTANCE,
        OCATypeHolder.INSTANCE,
        VwapTimeHolder.INSTANCE,
        AlertActionHolder.INSTANCE,
        AlertIDHolder.INSTANCE,
        ExcludedExchangesHolder.INSTANCE,
    };

    /**
     * Holds only static helpers and the ALL list.
     */
    private AttributeHolder() {
    }

    /** The time in force proposed for the order, to be checked with Order.supports. */
    public static norrivio.Attribute forTif(Order order, char tif) {
        // The order is not used: only the tif builds the proposal.
        return new norrivio.attribs.TifChoice(tif);
    }

    /** The order type proposed for the order, to be checked with Order.supports. */
    public static norrivio.Attribute forOrderType(Order order, OrderType type) {
        // The order is not used: only the type builds the proposal.
        return new norrivio.attribs.OrderTypeChoice(type);
    }

    /** The order whose fields apply together with the attributes. */
    public static Order get(Order order, Attributes attributes) {
        // Returns the order as given and does not consult the attributes. Each getter below
        // therefore reads the order's own fields and throws NullPointerException for a null order.
        return order;
    }

    public static OrderType getOrderType(Order order, Attributes attributes) {
        return get(order, attributes).getOrderType();
    }

    public static OrderType getSecondaryOrderType(Order order, Attributes attributes) {
        return get(order, attributes).getSecondaryOrderType();
    }

    public static String getExchange(Order order, Attributes attributes) {
        return get(order, attributes).getExchange();
    }

    public static char getRoutingFlag(Order order, Attributes attributes) {
        return get(order, attributes).getRoutingFlag();
    }

    public static char getSide(Order order, Attributes attributes) {
        return get(order, attributes).getSide();
    }

    public static char getExecInst(Order order, Attributes attributes) {
        return get(order, attributes).getExecInstChar();
    }

    /** The algo type of the order: its secondary order type. */
    public static OrderType getAlgoType(Order order, Attributes attributes) {
        // Gives the same value as getSecondaryOrderType.
        return get(order, attributes).getSecondaryOrderType();
    }

    /**
     * The subtype of a cross order: the cross type (facilitation, solicitation) in the attributes
     * being edited, else in the order's own; null for an order without one.
     */
    public static jfix.FixCrossType getSubType(Order order, Attributes attributes) {
        jfix.FixCrossType type = norrivio.attribs.cross.CrossTypeAttrib.get(attributes);
        // The attributes being edited win. The order's own attributes are read only when the
        // edited ones hold no cross type and the order is not null.
        return type != null || order == null ? type : norrivio.attribs.cross.CrossTypeAttrib.get(order.getAttributes());
    }

    /** The exec-inst character the order is entered with. */
    public static char getEntryMode(Order order, Attributes attributes) {
        // Gives the same value as getExecInst.
        return get(order, attributes).getExecInstChar();
    }
}
