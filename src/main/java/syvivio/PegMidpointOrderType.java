package syvivio;

/** The PEG MIDPT order type. */
class PegMidpointOrderType extends BasicOrderType {
    PegMidpointOrderType() {
        super("PEG MIDPT");
    }

    @Override
    public String getFixString() {
        return "PEG MIDPT";
    }

    @Override
    public boolean isMidpoint() {
        // The type is midpoint like PEG MID, but this class sets no exec instruction.
        return true;
    }
}
