package optionmodel;

import jfix.FixReferencePriceType;

/**
 * The reference price of a volatility order's underlying, with the type it was taken by.
 */
public class ComponentOwner {
    private final double price;
    private final FixReferencePriceType type;

    /**
     * Callers must compare the price against Double.MAX_VALUE before doing arithmetic with it,
     * because that value marks a missing quote.
     */
    public ComponentOwner(double price, FixReferencePriceType type) {
        this.price = price;
        this.type = type;
    }

    /** The reference price; Double.MAX_VALUE when the underlying has no quote for it. */
    public double getPrice() {
        return price;
    }

    public FixReferencePriceType getType() {
        return type;
    }
}
