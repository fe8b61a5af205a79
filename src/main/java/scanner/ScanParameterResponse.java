package scanner;

/**
 * The scanner parameters the server sent: above all the instruments a scan can run over.
 */
public class ScanParameterResponse {
    /** Stands for parameters that were never received. */
    public static final ScanParameterResponse NONE = new ScanParameterResponse(null);

    /**
     * Null for NONE; getInstruments hands out this list itself, not a copy.
     */
    private final InstrumentList instruments;

    public ScanParameterResponse(InstrumentList instruments) {
        this.instruments = instruments;
    }

    /** Valid once received with at least one instrument. */
    public boolean isValid() {
        // Both null and an empty list count as not received.
        return instruments != null && !instruments.isEmpty();
    }

    public InstrumentList getInstruments() {
        return instruments;
    }

    /** The scans the server runs, by code. */
    private java.util.ArrayList<ScanType> scanTypes = new java.util.ArrayList<ScanType>();

    /**
     * Returns the field itself, which starts empty and is never null.
     */
    public java.util.List<ScanType> getScanTypes() {
        return scanTypes;
    }

    private scanner.defaulttickers.MainScreenDefaultTickers mainScreenDefaultTickers;

    /** The scans filling the main screen's default tickers; null when the parameters name none. */
    public scanner.defaulttickers.MainScreenDefaultTickers getMainScreenDefaultTickers() {
        return mainScreenDefaultTickers;
    }

    /**
     * ScanParameterProcessor later drops the scans over instrument kinds the parameters do not
     * offer.
     */
    public void setMainScreenDefaultTickers(scanner.defaulttickers.MainScreenDefaultTickers mainScreenDefaultTickers) {
        this.mainScreenDefaultTickers = mainScreenDefaultTickers;
    }
}
