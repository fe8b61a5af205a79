package syvivio;

/** The SMART B order type. */
class SmartBOrderType extends BasicOrderType {
    SmartBOrderType() {
        // The code and the FIX name are the same text, SMART B.
        super("SMART B");
    }

    @Override
    public String getFixString() {
        return "SMART B";
    }
}
