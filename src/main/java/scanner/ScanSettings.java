package scanner;

/**
 * What a scan looks for: its scan type.
 */
public class ScanSettings {
    /**
     * Not final: setScanType changes what an existing request scans for.
     */
    private ScanType scanType;

    public ScanSettings(ScanType scanType) {
        this.scanType = scanType;
    }

    public ScanType getScanType() {
        return scanType;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    private int mode;

    /** The mode the scanner's rows are located in; 0 unless set. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
