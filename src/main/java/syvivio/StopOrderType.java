package syvivio;

/** The STP order type. */
class StopOrderType extends BasicOrderType {
    StopOrderType() {
        // The code is "3", yet getCode still returns the FIX name STP.
        super("3");
    }

    @Override
    public String getFixString() {
        return "STP";
    }
}
