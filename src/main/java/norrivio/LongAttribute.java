package norrivio;

import feature.selector.FeatureKey;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import syvivio.OrderConstants;

import trader.common.TraderException;

import trader.common.tag.ActionTag;

/**
 * An attribute holding a long number; Long.MAX_VALUE stands for none.
 */
public abstract class LongAttribute extends Attribute {
    /**
     * Long.MAX_VALUE marks "none", so that number can never be held as a real value: setting it
     * makes the attribute empty.
     */
    private long value = Long.MAX_VALUE;

    protected LongAttribute(int index, String category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }

    protected LongAttribute(int index, OrderConstants category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }

    /** The value; Long.MAX_VALUE when none is set. */
    public long getLongValue() {
        return value;
    }

    public void setLongValue(long value) {
        this.value = value;
    }

    /** Whether the attribute holds the value. */
    public boolean hasLongValue(long value) {
        return this.value == value;
    }

    @Override
    public boolean parse(String text, MarketRuleContext context, Order order) throws TraderException {
        try {
            // Text is trimmed first, so " 42 " reads as 42.
            setLongValue(Long.parseLong(text.trim()));
        } catch (RuntimeException e) {
            // The message holds the label and the text as typed, so the user sees what was
            // rejected.
            throw new TraderException(getLabel() + ": " + text);
        }
        return true;
    }

    @Override
    protected String getFixValue() {
        return isEmpty() ? null : String.valueOf(value);
    }

    @Override
    public boolean isEmpty() {
        return value == Long.MAX_VALUE;
    }

    @Override
    public boolean sameAs(Attribute other) {
        // Precondition: super.sameAs returns true only for a LongAttribute, or this cast throws
        // ClassCastException.
        return super.sameAs(other) && ((LongAttribute) other).value == value;
    }
}
