package scanner.defaulttickers;

/**
 * The part of the scanner parameters that names the scans filling the main screen's default
 * tickers.
 */
public class MainScreenDefaultTickers {
    private DefaultTickersScans m_scans = new DefaultTickersScans();

    public DefaultTickersScans getScans() {
        return this.m_scans;
    }

    public void setScans(final DefaultTickersScans scans) {
        // The value is stored as given, so after setScans(null) getScans returns null.
        this.m_scans = scans;
    }
}
