package syvivio;

/** The TRAIL REL order type. */
class RelTrailOrderType extends BasicOrderType {
    RelTrailOrderType() {
        super("TRAIL REL");
    }

    @Override
    public String getFixString() {
        return "TRAIL REL";
    }

    @Override
    public boolean isRelative() {
        return true;
    }

    @Override
    public boolean isTrailing() {
        // The type is both relative and trailing; its code and name are both TRAIL REL.
        return true;
    }
}
