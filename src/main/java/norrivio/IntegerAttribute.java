package norrivio;

import feature.selector.FeatureKey;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import syvivio.OrderConstants;
import syvivio.OrderType;

import trader.common.TraderException;

import trader.common.tag.ActionTag;

/**
 * An attribute holding a whole number; Integer.MAX_VALUE stands for none. A per-contract attribute
 * is also used by the per-contract calculators.
 */
public abstract class IntegerAttribute extends Attribute {
    private final boolean perContract;
    /**
     * Starts empty. Because Integer.MAX_VALUE is the marker, a typed 2147483647 reads as no value.
     */
    private int value = Integer.MAX_VALUE;

    protected IntegerAttribute(int index, String category, FeatureKey feature, int columnId, boolean perContract,
            String manualPage, ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
        this.perContract = perContract;
    }

    protected IntegerAttribute(int index, OrderConstants category, FeatureKey feature, int columnId, boolean perContract,
            String manualPage, ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
        this.perContract = perContract;
    }


    public boolean isPerContract() {
        return perContract;
    }

    /** True when the value may differ from the standard values of the attribute. */
    public boolean mayBeNonStandard() {
        // Only per-contract attributes may differ from the standard values.
        return perContract;
    }

    /** Reads a value typed by the user. */
    public int parse(String text, Order order) throws TraderException {
        return toInt(text, order);
    }

    public int toInt(String text, Order order) throws TraderException {
        try {
            // Spaces around the number are accepted. A null text, a non-integer, or a number
            // outside the int range, e.g. "3000000000", throws and becomes a TraderException with
            // the label and the text.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            throw new TraderException(getLabel() + ": " + text);
        }
    }

    /** Checks a value for the order; throws when it is not allowed. Any value is by default. */
    protected void validate(int value, Order order, OrderType type) throws TraderException {
        validateInt(value, order, type);
    }

    protected void validateInt(int value, Order order, OrderType type) throws TraderException {
    }

    @Override
    public boolean parse(String text, MarketRuleContext context, Order order) throws TraderException {
        // The order is parse, validate, then set, so a refused text or value keeps the old value.
        int value = parse(text, order);
        validate(value, order, order != null ? order.getOrderType() : null);
        setInt(value);
        return true;
    }

    /** Takes the value of the parent order; nothing by default. */
    public void setParentValue(int value) {
    }

    @Override
    protected String getFixValue() {
        // An empty value gives null. Otherwise the plain decimal text is used, e.g. 100 gives
        // "100".
        return isEmpty() ? null : String.valueOf(value);
    }

    /** The value; Integer.MAX_VALUE when none is set. */
    public int getInt() {
        return value;
    }

    public void setInt(int value) {
        this.value = value;
    }

    public void setValue(int value) {
        setInt(value);
    }

    /** Whether the value is the empty one (Integer.MAX_VALUE), which stands for no value given. */
    protected boolean isAllowedValue(int value) {
        return value == Integer.MAX_VALUE;
    }

    public Integer getValue() {
        return isEmpty() ? null : Integer.valueOf(value);
    }

    @Override
    public boolean isEmpty() {
        return value == Integer.MAX_VALUE;
    }

    @Override
    public boolean sameAs(Attribute other) {
        // Two empty attributes match, since both hold Integer.MAX_VALUE. The cast is reached only
        // when super.sameAs holds.
        return super.sameAs(other) && ((IntegerAttribute) other).value == value;
    }
}
