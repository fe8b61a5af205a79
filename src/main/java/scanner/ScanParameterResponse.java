package scanner;

/**
 * The scanner parameters the server sent: above all the instruments a scan can run over.
 */
public class ScanParameterResponse {
    /** Stands for parameters that were never received. */
    public static final ScanParameterResponse NONE = new ScanParameterResponse(null);

    private final InstrumentList instruments;

    public ScanParameterResponse(InstrumentList instruments) {
        this.instruments = instruments;
    }

    /** Valid once received with at least one instrument. */
    public boolean isValid() {
        return instruments != null && !instruments.isEmpty();
    }

    public InstrumentList getInstruments() {
        return instruments;
    }
}
