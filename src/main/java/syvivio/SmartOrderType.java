package syvivio;

/** The SMART order type. */
class SmartOrderType extends BasicOrderType {
    SmartOrderType() {
        // The code and the FIX name are the same text, SMART.
        super("SMART");
    }

    @Override
    public String getFixString() {
        return "SMART";
    }
}
