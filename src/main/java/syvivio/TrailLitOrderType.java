package syvivio;

/** The TRAIL LIT order type: a limit-if-touched order whose trigger trails the market. */
class TrailLitOrderType extends BasicOrderType {
    TrailLitOrderType() {
        super("TRAIL LIT");
    }

    @Override
    public String getFixString() {
        return "TRAIL LIT";
    }

    @Override
    public boolean isPriced() {
        return true;
    }

    @Override
    public boolean hasLimitPrice() {
        // The type carries a limit price, so getPriceSource shows LMT rather than TRAIL LIT.
        return true;
    }

    @Override
    public boolean isTrailing() {
        return true;
    }
}
