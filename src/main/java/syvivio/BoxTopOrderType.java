package syvivio;

/** The BOX TOP order type. */
class BoxTopOrderType extends BasicOrderType {
    BoxTopOrderType() {
        // The code and the FIX name are the same text, BOX TOP.
        super("BOX TOP");
    }

    @Override
    public String getFixString() {
        return "BOX TOP";
    }
}
