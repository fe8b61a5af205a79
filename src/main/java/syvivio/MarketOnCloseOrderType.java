package syvivio;

/** The MOC order type. */
class MarketOnCloseOrderType extends BasicOrderType {
    MarketOnCloseOrderType() {
        // The code "5" differs from the FIX name MOC.
        super("5");
    }

    @Override
    public String getFixString() {
        return "MOC";
    }
}
