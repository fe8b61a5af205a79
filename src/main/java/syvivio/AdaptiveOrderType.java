package syvivio;

/** The ADAPTIVE order type. */
class AdaptiveOrderType extends BasicOrderType {
    AdaptiveOrderType() {
        super("ADAPTIVE");
    }

    @Override
    public String getFixString() {
        return "ADAPTIVE";
    }

    @Override
    public boolean isAlgo() {
        // Marks the type as an algo; its code and name are both ADAPTIVE.
        return true;
    }
}
