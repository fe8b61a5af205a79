package norrivio.attribs;

import feature.selector.FeatureKey;

import jclient.Order;

import norrivio.DoubleAttribute;

import syvivio.OrderConstants;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

/**
 * An attribute holding a price. A signed price may be negative.
 */
public abstract class PriceAttribute extends DoubleAttribute {
    /** Global switch of the attribute checks; 0 is the normal behaviour. */
    public static int flowState;

    private final boolean signed;

    protected PriceAttribute(int index, String category, FeatureKey feature, int columnId, boolean signed,
            String manualPage, ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
        // The two constructors differ only in the type of the category they pass on.
        this.signed = signed;
    }

    protected PriceAttribute(int index, OrderConstants category, FeatureKey feature, int columnId, boolean signed,
            String manualPage, ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
        this.signed = signed;
    }

    /** The price held; Double.MAX_VALUE for none. */
    public double getPrice() {
        return getDouble();
    }

    public boolean isSigned() {
        return signed;
    }

    /**
     * All parsing goes through parseValue, so a subclass can change the sign rule without
     * replacing parse.
     */
    @Override
    protected double parse(String text, Order order) throws TraderException {
        return parseValue(text, order);
    }

    /** Reads a price typed by the user. */
    protected double parseValue(String text, Order order) throws TraderException {
        double value = super.parse(text, order);
        // An unsigned price rejects negatives. For example, -0.5 throws with the label and the
        // typed text, while 0 is accepted.
        if (!signed && value < 0) {
            throw new TraderException(getLabel() + ": " + text);
        }
        return value;
    }

}
