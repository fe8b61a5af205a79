package syvivio;

/** The BRACKET order type. */
class BracketOrderType extends BasicOrderType {
    BracketOrderType() {
        // The code and the FIX name are the same text, BRACKET.
        super("BRACKET");
    }

    @Override
    public String getFixString() {
        return "BRACKET";
    }
}
