package norrivio.attribs.holder;

import feature.selector.FeatureKey;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import jutils.StringUtils;

import norrivio.Attribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * An order-ticket field that only shows a number the application works out (a system value),
 * not one the user enters. Double.MAX_VALUE stands for "no value".
 */
public abstract class DoubleHolder extends Attribute {
    /**
     * Starts at Double.MAX_VALUE, the no-value mark, so a new holder has no value.
     */
    private double value = Double.MAX_VALUE;
    private FeatureKey holderFeature;

    protected DoubleHolder(int index, ActionTag labelTag) {
        // The feature passed here is null, and getFeature falls back to it only when setFeature
        // gave none.
        super(index, OrderConstants.DEFAULT, null, -1, "", labelTag);
    }

    /** The trading feature that must be on for the field to show. */
    protected void setFeature(FeatureKey feature) {
        holderFeature = feature;
    }

    @Override
    public FeatureKey getFeature() {
        // A feature from setFeature wins over the one given to the constructor.
        return holderFeature != null ? holderFeature : super.getFeature();
    }

    public double getDouble() {
        return value;
    }

    public void setDouble(double value) {
        this.value = value;
    }

    @Override
    public boolean isEmpty() {
        return StringUtils.isUnset(value);
    }

    @Override
    protected String getFixValue() {
        // No FIX value while empty; otherwise the plain decimal string of the double.
        return isEmpty() ? null : String.valueOf(value);
    }

    /** The value as the ticket shows it; empty when there is none. */
    public String getDisplayValue(MarketRuleContext context, Order order) {
        // The context and order are not used, so the number is formatted the same for every market
        // rule.
        return isEmpty() ? "" : StringUtils.formatDouble(value);
    }
}
