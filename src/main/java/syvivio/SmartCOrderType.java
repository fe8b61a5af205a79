package syvivio;

/** The SMART C order type. */
class SmartCOrderType extends BasicOrderType {
    SmartCOrderType() {
        // The code and the FIX name are the same text, SMART C.
        super("SMART C");
    }

    @Override
    public String getFixString() {
        return "SMART C";
    }
}
