package syvivio;

/** The TRAIL STOP LIMIT order type. */
class TrailStopLimitOrderType extends BasicOrderType {
    TrailStopLimitOrderType() {
        super("TRAIL STOP LIMIT");
    }

    @Override
    public String getFixString() {
        return "TRAIL STOP LIMIT";
    }

    @Override
    public boolean isPriced() {
        return true;
    }

    @Override
    public boolean hasLimitPrice() {
        return true;
    }

    @Override
    public boolean isTrailing() {
        // The type is priced, limit-priced and trailing, so getPriceSource shows LMT rather than
        // its own name.
        return true;
    }
}
