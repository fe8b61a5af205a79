package syvivio;

/** The MIT order type. */
class MarketIfTouchedOrderType extends BasicOrderType {
    MarketIfTouchedOrderType() {
        // The code "J" differs from the FIX name MIT.
        super("J");
    }

    @Override
    public String getFixString() {
        return "MIT";
    }
}
