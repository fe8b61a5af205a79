package syvivio;

/** The LMT order type. */
class LimitOrderType extends BasicOrderType {
    LimitOrderType() {
        // Has the same code "2" and the same name LMT as DefaultOrderType.
        super("2");
    }

    @Override
    public String getFixString() {
        return "LMT";
    }

    @Override
    public boolean hasLimitPrice() {
        return true;
    }
}
