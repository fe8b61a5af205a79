package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTag;

/**
 * Order attribute: the number of the hotkey sequence that made the order.
 */
public class SequenceId extends Attribute {
    public static final SequenceId INSTANCE = new SequenceId();

    private long value;

    public SequenceId() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.none, -1, "", new ActionTag("SEQUENCE_ID"));
    }

    public long getLong() {
        return value;
    }

    public void setLong(long value) {
        this.value = value;
    }

    @Override
    public boolean isEmpty() {
        // Zero means no sequence, so sequence number 0 cannot be stored, and getFixValue then
        // gives null.
        return value == 0L;
    }

    @Override
    protected String getFixValue() {
        return isEmpty() ? null : Long.toString(value);
    }
}
