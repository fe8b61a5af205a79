package syvivio;

/** The REL AUX order type. */
class RelAuxOrderType extends BasicOrderType {
    RelAuxOrderType() {
        // The code and the FIX name are the same text, REL AUX.
        super("REL AUX");
    }

    @Override
    public String getFixString() {
        return "REL AUX";
    }

    @Override
    public boolean isRelative() {
        return true;
    }
}
