package syvivio;

/** The LIT order type. */
class LimitIfTouchedOrderType extends BasicOrderType {
    LimitIfTouchedOrderType() {
        super("LIT");
    }

    @Override
    public String getFixString() {
        return "LIT";
    }

    @Override
    public boolean isPriced() {
        // The type is both priced and limit-priced; its code and name are both LIT.
        return true;
    }

    @Override
    public boolean hasLimitPrice() {
        return true;
    }
}
