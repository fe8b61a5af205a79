package syvivio;

/** The TRAIL LIMIT order type. */
class TrailLimitOrderType extends BasicOrderType {
    TrailLimitOrderType() {
        super("TRAIL LIMIT");
    }

    @Override
    public String getFixString() {
        return "TRAIL LIMIT";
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
        // The type is priced, limit-priced and trailing, so its price source shows LMT.
        return true;
    }
}
