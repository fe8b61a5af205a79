package norrivio;

import feature.selector.FeatureKey;

import jclient.Order;

import jmarketrules.MarketRuleContext;

import syvivio.OrderConstants;
import syvivio.OrderType;

import jutils.ContractDetails;

import trader.common.TraderException;
import trader.common.tag.ActionTag;

/**
 * An order attribute whose value is a date and time, such as the time an order was received.
 */
public abstract class DateTimeAttribute extends Attribute {
    private ContractDetails value;

    protected DateTimeAttribute(int index, OrderConstants category, FeatureKey feature, int columnId, String manualPage,
            ActionTag labelTag) {
        super(index, category, feature, columnId, manualPage, labelTag);
    }

    public ContractDetails getDateTime() {
        return value;
    }

    public void setTimeValue(ContractDetails value) {
        this.value = value;
    }

    public void setValue(ContractDetails value) {
        setTimeValue(value);
    }

    /** True when the attribute already holds the same time. */
    public boolean hasTimeValue(ContractDetails time) {
        // Times are compared by their millisecond instant, not by identity. Two nulls match; null
        // against a time never does.
        return value == null ? time == null : time != null && value.getTimeInMillis() == time.getTimeInMillis();
    }

    /** Checks a text before it is taken; subclasses throw for a text they refuse. */
    public void validateText(String text, Order order, OrderType orderType) throws TraderException {
    }

    @Override
    public boolean parse(String text, MarketRuleContext context, Order order) throws TraderException {
        // Validation runs before the value changes, so a refused text keeps the old time. With no
        // order, the order type passed is null.
        validateText(text, order, order != null ? order.getOrderType() : null);
        // A null text clears the time rather than failing.
        setTimeValue(text == null ? null : ContractDetails.parse(text, true));
        return true;
    }

    @Override
    public boolean isEmpty() {
        return value == null;
    }

    @Override
    public String getDisplayText(MarketRuleContext context, Order order) {
        return value == null ? null : value.getText();
    }
}
