package syvivio;

/** The ADJUST order type. */
class AdjustableOrderType extends BasicOrderType {
    AdjustableOrderType() {
        super("ADJUST");
    }

    @Override
    public String getFixString() {
        return "ADJUST";
    }

    @Override
    public boolean isAdjustable() {
        // Marks the type as adjustable; its code and name are both ADJUST.
        return true;
    }
}
