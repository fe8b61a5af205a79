package syvivio;

/** The MIDPRICE order type. */
class MidpriceOrderType extends BasicOrderType {
    MidpriceOrderType() {
        super("MIDPRICE");
    }

    @Override
    public String getFixString() {
        return "MIDPRICE";
    }

    @Override
    public boolean hasLimitPrice() {
        return true;
    }

    @Override
    public boolean isMidpoint() {
        // The type is midpoint-priced yet also carries a limit price.
        return true;
    }
}
