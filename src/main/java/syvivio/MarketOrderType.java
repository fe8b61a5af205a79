package syvivio;

/** The MKT order type. */
class MarketOrderType extends BasicOrderType {
    MarketOrderType() {
        // The code is "1", yet getCode still returns the FIX name MKT.
        super("1");
    }

    @Override
    public String getFixString() {
        return "MKT";
    }
}
