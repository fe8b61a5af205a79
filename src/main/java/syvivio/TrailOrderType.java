package syvivio;

/** The TRAIL order type. */
class TrailOrderType extends BasicOrderType {
    TrailOrderType() {
        // The code and the FIX name are the same text, TRAIL.
        super("TRAIL");
    }

    @Override
    public String getFixString() {
        return "TRAIL";
    }

    @Override
    public boolean isTrailing() {
        return true;
    }
}
