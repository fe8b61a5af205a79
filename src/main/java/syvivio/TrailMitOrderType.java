package syvivio;

/** The TRAIL MIT order type: a market-if-touched order whose trigger trails the market. */
class TrailMitOrderType extends BasicOrderType {
    TrailMitOrderType() {
        super("TRAIL MIT");
    }

    @Override
    public String getFixString() {
        return "TRAIL MIT";
    }

    @Override
    public boolean isTrailing() {
        // Only trailing is overridden; the code and name are both TRAIL MIT.
        return true;
    }
}
