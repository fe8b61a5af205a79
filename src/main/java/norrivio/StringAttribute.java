package norrivio;

import feature.selector.FeatureKey;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import syvivio.OrderConstants;

import trader.common.TraderException;

import trader.common.tag.ActionTag;

/**
 * An attribute holding a text.
 */
public abstract class StringAttribute extends Attribute {
    /**
     * Both null and "" count as empty.
     */
    private String value;

    protected StringAttribute(int index, String category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }

    protected StringAttribute(int index, OrderConstants category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }


    protected StringAttribute(int index, String category, FeatureKey feature, int columnId, String manualPage) {
        // These constructors give the attribute no label tag (null).
        this(index, category, feature, columnId, manualPage, null);
    }

    protected StringAttribute(int index, OrderConstants category, FeatureKey feature, int columnId,
            String manualPage) {
        this(index, category, feature, columnId, manualPage, null);
    }

    public String getString() {
        return value;
    }

    public void setString(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean parse(String text, MarketRuleContext context, Order order) throws TraderException {
        // The order may be null, and its type is then passed as null. Validation runs before the
        // value is stored, so a text that validate rejects by throwing leaves the old value in
        // place.
        validate(text, order, order != null ? order.getOrderType() : null);
        // Stored untrimmed, unlike LongAttribute.
        setString(text);
        return true;
    }

    public void setFromString(String text) {
        setString(text);
    }

    @Override
    protected String getFixValue() {
        // An empty text is reported as null, the same as no text.
        return isEmpty() ? null : value;
    }

    @Override
    public boolean isEmpty() {
        return value == null || value.length() == 0;
    }

    @Override
    public boolean sameAs(Attribute other) {
        if (!super.sameAs(other)) {
            return false;
        }
        String v = ((StringAttribute) other).value;
        // Null-safe equality: "" and null differ here although isEmpty treats both as empty.
        return value == null ? v == null : value.equals(v);
    }
}
