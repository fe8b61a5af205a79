package syvivio;

/** The PEG SCALE order type. */
class PegScaleOrderType extends BasicOrderType {
    PegScaleOrderType() {
        // The code and the FIX name are the same text, PEG SCALE.
        super("PEG SCALE");
    }

    @Override
    public String getFixString() {
        return "PEG SCALE";
    }
}
