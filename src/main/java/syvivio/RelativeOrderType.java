package syvivio;

/** The REL order type. */
class RelativeOrderType extends BasicOrderType {
    RelativeOrderType() {
        // The code and the FIX name are the same text, REL.
        super("REL");
    }

    @Override
    public String getFixString() {
        return "REL";
    }

    @Override
    public boolean isRelative() {
        return true;
    }
}
