package syvivio;

/** The TRAIL PCT order type. */
class TrailPctOrderType extends BasicOrderType {
    TrailPctOrderType() {
        // The code and the FIX name are the same text, TRAIL PCT.
        super("TRAIL PCT");
    }

    @Override
    public String getFixString() {
        return "TRAIL PCT";
    }

    @Override
    public boolean isTrailing() {
        return true;
    }
}
