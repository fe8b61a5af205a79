package feature.configure.data_holders.layout;

/**
 * The scanner input panel's shared state: the layout settings it is built with, handed over by
 * the UI settings each time they are applied.
 */
public class BaseInputPanel {
    /**
     * One shared instance for the whole program.
     */
    private static final BaseInputPanel INSTANCE = new BaseInputPanel();

    /**
     * Null until the UI settings hand one over, so callers of the getter must allow for null.
     */
    private ScannerLayoutConfig scannerLayoutConfig;

    public static BaseInputPanel getInstance() {
        return INSTANCE;
    }

    public ScannerLayoutConfig getScannerLayoutConfig() {
        return scannerLayoutConfig;
    }

    public void setScannerLayoutConfig(ScannerLayoutConfig scannerLayoutConfig) {
        this.scannerLayoutConfig = scannerLayoutConfig;
    }
}
