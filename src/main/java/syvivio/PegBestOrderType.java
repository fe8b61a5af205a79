package syvivio;

/** The PEG BEST order type. */
class PegBestOrderType extends BasicOrderType {
    PegBestOrderType() {
        // The code and the FIX name are the same text, PEG BEST.
        super("PEG BEST");
    }

    @Override
    public String getFixString() {
        return "PEG BEST";
    }
}
