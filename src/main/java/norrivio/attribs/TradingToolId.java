package norrivio.attribs;

import feature.selector.TradingFeatures;

import norrivio.Attribute;

import syvivio.OrderConstants;

import trader.common.tag.ActionTags;

/**
 * Order attribute: the id of the trading tool (window kind) that made the order. The id also
 * travels in the tool reference of the order's trades.
 */
public class TradingToolId extends Attribute {
    public static final TradingToolId INSTANCE = new TradingToolId();

    /** No tool. */
    public static final long NONE = 0L;
    /** The ids of the tools. */
    public static final long DEFAULT = 1L;
    public static final long FX_TRADER = 2L;
    public static final long OPTION_TRADER = 3L;

    /**
     * A new attribute starts at NONE, so it is empty until setLong gives it a nonzero id.
     */
    private long value = NONE;

    public TradingToolId() {
        super(-1, OrderConstants.DEFAULT, TradingFeatures.none, -1, "", ActionTags.TRADING_TOOLS);
    }

    public static long getDefault() {
        return DEFAULT;
    }

    public static long defaultId() {
        return DEFAULT;
    }

    public static long fx() {
        return FX_TRADER;
    }

    public static boolean isOptionTool(long id) {
        return id == OPTION_TRADER;
    }

    /** The tool id a tool reference carries; NONE when it carries none. */
    public static long toToolId(String reference) {
        if (reference == null) {
            return NONE;
        }
        try {
            // Surrounding spaces are trimmed, so " 3 " gives 3. A negative number parses as it is.
            // Text that is not a number, or that overflows a long, gives NONE.
            return Long.parseLong(reference.trim());
        } catch (NumberFormatException e) {
            return NONE;
        }
    }

    public long getLong() {
        return value;
    }

    public void setLong(long value) {
        this.value = value;
    }

    @Override
    public boolean isEmpty() {
        // NONE is 0, so an id of 0 is never sent: getFixValue gives null for it.
        return value == NONE;
    }

    @Override
    protected String getFixValue() {
        return isEmpty() ? null : Long.toString(value);
    }
}
