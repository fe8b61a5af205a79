package syvivio;

/** The no order type. */
class NoneOrderType extends BasicOrderType {
    NoneOrderType() {
        super("");
    }

    @Override
    public String getFixString() {
        return "";
    }
}
