package norrivio;

import feature.selector.FeatureKey;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import syvivio.OrderConstants;
import syvivio.OrderType;

import trader.common.TraderException;

import trader.common.tag.ActionTag;

/**
 * An attribute holding a number; Double.MAX_VALUE stands for none.
 */
public abstract class DoubleAttribute extends Attribute {
    /**
     * Starts empty. Because Double.MAX_VALUE is the marker, a real value equal to it cannot be
     * stored and reads as none.
     */
    private double value = Double.MAX_VALUE;

    protected DoubleAttribute(int index, String category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }

    protected DoubleAttribute(int index, OrderConstants category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }


    /** The tag naming the attribute: its label tag. */
    public ActionTag getTag() {
        return getLabelTag();
    }

    public double getDouble() {
        return value;
    }

    public void setDouble(double value) {
        this.value = value;
    }

    /** Reads a number typed by the user. */
    protected double parse(String text, Order order) throws TraderException {
        try {
            // Spaces around the number are accepted. A null or non-numeric text throws a
            // RuntimeException, which becomes a TraderException holding the label and the raw
            // text.
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            throw new TraderException(getLabel() + ": " + text);
        }
    }

    @Override
    public boolean parse(String text, MarketRuleContext context, Order order) throws TraderException {
        // The order is parse, validate, then set, so a bad text or a refused value leaves the old
        // value in place.
        double value = parse(text, order);
        validate(value, order, order != null ? order.getOrderType() : null);
        setDouble(value);
        return true;
    }

    /** Checks a value for the order; throws when it is not allowed. Any value is by default. */
    protected void validate(double value, Order order, OrderType type) throws TraderException {
        validateDouble(value, order, type);
    }

    protected void validateDouble(double value, Order order, OrderType type) throws TraderException {
    }

    /** True for values shown and typed as a percentage. */
    public boolean isPercentage() {
        return false;
    }

    /** True when the attribute is offered in the attribute lists of the order views. */
    public boolean isListed() {
        return true;
    }

    /** Reads a percentage typed by the user. */
    protected double parsePercent(String text, Order order) throws TraderException {
        // Every percent sign is stripped before parsing, so "12.5%" gives 12.5. Nothing is divided
        // by 100 here.
        return parse(text.replace("%", ""), order);
    }

    public void validatePercent(double value, Order order, OrderType type) throws TraderException {
        validate(value, order, type);
    }

    public String formatValue(MarketRuleContext context, Order order) {
        return display(context, order);
    }

    public double getDoubleValue() {
        return value;
    }

    public Double getValue() {
        return isEmpty() ? null : Double.valueOf(value);
    }

    @Override
    protected String getFixValue() {
        // An empty value gives null. Otherwise Java's text for the double is used, e.g. 100 gives
        // "100.0".
        return isEmpty() ? null : String.valueOf(value);
    }

    @Override
    public boolean isEmpty() {
        return value == Double.MAX_VALUE;
    }

    @Override
    public boolean sameAs(Attribute other) {
        // Double.compare is used rather than ==, so NaN matches NaN and 0.0 differs from -0.0. The
        // cast is reached only when super.sameAs holds.
        return super.sameAs(other) && Double.compare(((DoubleAttribute) other).value, value) == 0;
    }
}
