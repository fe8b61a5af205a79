package syvivio;

/** The VOL order type. */
class VolatilityOrderType extends BasicOrderType {
    VolatilityOrderType() {
        super("VOL");
    }

    @Override
    public String getFixString() {
        // The FIX value is the same text as the type's name.
        return "VOL";
    }
}
