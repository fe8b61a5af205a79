package syvivio;

/** The no order type; its code is "-1", the unset adjusted order type of the price defaults (OdPrimaryOrder). */
class NoneOrderType extends BasicOrderType {
    NoneOrderType() {
        super("-1");
    }

    @Override
    public String getFixString() {
        // getCode returns this empty name, not the creator code "-1".
        return "";
    }
}
