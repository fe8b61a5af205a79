package syvivio;

/** The SMART A order type. */
class SmartAOrderType extends BasicOrderType {
    SmartAOrderType() {
        // The code and the FIX name are the same text, SMART A.
        super("SMART A");
    }

    @Override
    public String getFixString() {
        return "SMART A";
    }
}
