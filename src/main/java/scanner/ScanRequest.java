package scanner;

/**
 * A scan as it was asked for: the settings it runs with.
 */
public class ScanRequest {
    /**
     * The settings are held as given, so changes to them show through this request.
     */
    private final ScanSettings settings;

    public ScanRequest(ScanSettings settings) {
        this.settings = settings;
    }

    public ScanSettings getSettings() {
        return settings;
    }
}
