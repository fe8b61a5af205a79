package syvivio;

/** The LMT order type. */
class DefaultOrderType extends BasicOrderType {
    DefaultOrderType() {
        // Has the same creator code "2" and the same name LMT as LimitOrderType.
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
