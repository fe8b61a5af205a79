package syvivio;

/** The STP LMT order type. */
class StopLimitOrderType extends BasicOrderType {
    StopLimitOrderType() {
        // The code is "4"; the type has a limit price, so its price source shows LMT.
        super("4");
    }

    @Override
    public String getFixString() {
        return "STP LMT";
    }

    @Override
    public boolean isPriced() {
        return true;
    }

    @Override
    public boolean hasLimitPrice() {
        return true;
    }
}
