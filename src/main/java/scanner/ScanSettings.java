package scanner;

/**
 * What a scan looks for: its scan type.
 */
public class ScanSettings {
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
}
