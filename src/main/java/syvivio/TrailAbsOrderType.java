package syvivio;

/** The TRAIL ABS order type. */
class TrailAbsOrderType extends BasicOrderType {
    TrailAbsOrderType() {
        // The code and the FIX name are the same text, TRAIL ABS.
        super("TRAIL ABS");
    }

    @Override
    public String getFixString() {
        return "TRAIL ABS";
    }

    @Override
    public boolean isTrailing() {
        return true;
    }
}
