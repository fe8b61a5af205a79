package syvivio;

/** The TRAIL STOP order type. */
class TrailStopOrderType extends BasicOrderType {
    TrailStopOrderType() {
        super("TRAIL STOP");
    }

    @Override
    public String getFixString() {
        // Sent as the FIX value; it is the same text as the name passed to super.
        return "TRAIL STOP";
    }

    @Override
    public boolean isTrailing() {
        return true;
    }
}
