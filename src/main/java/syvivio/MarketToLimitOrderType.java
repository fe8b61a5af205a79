package syvivio;

/** The MTL order type. */
class MarketToLimitOrderType extends BasicOrderType {
    MarketToLimitOrderType() {
        // The code is "K", yet getCode still returns the FIX name MTL.
        super("K");
    }

    @Override
    public String getFixString() {
        return "MTL";
    }
}
