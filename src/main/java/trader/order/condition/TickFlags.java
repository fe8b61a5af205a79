package trader.order.condition;

import norrivio.attribs.OutsideRth;

/**
 * The flags a hint column can set on an order, each by the boolean order attribute it turns on.
 */
public enum TickFlags {
    /** The order's stop is triggered outside regular trading hours too. */
    IGNORE_RTH(OutsideRth.class);

    /**
     * Kept as a raw Class, so the compiler does not check that it names a boolean attribute.
     */
    private final Class attribute;

    TickFlags(Class attribute) {
        this.attribute = attribute;
    }

    /** The boolean attribute class the flag turns on. */
    public Class getAttribute() {
        return attribute;
    }
}
