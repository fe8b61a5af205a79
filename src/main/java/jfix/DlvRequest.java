package jfix;

/**
 * Asks for the DLV (dollar value of the position limits) of one instrument; the instrument id is
 * the request id (710) its answer carries.
 */
public class DlvRequest extends FixRequest {
    /** The request kind (tag 6040) of a DLV query. */
    public static final int KIND = 92;

    private final int instrumentId;

    /**
     * Private: instances are built through forInstrument.
     */
    private DlvRequest(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public static DlvRequest forInstrument(int instrumentId) {
        return new DlvRequest(instrumentId);
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    @Override
    public void appendTo(StringBuffer buffer) {
        // The kind goes first, then the instrument id as tag 710, which the answer carries back to
        // match it to this instrument.
        appendTag(buffer, 6040, KIND);
        addField(buffer, 710, instrumentId);
    }
}
