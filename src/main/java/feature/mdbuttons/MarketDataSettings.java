package feature.mdbuttons;

/**
 * The market data choices of a window's market data buttons that its data requests go out with:
 * whether outside-hours data is wanted with the regular session.
 */
public class MarketDataSettings {

    /**
     * False until set, so requests cover the regular session only.
     */
    private boolean includeExtended;

    public boolean isIncludeExtended() {
        return includeExtended;
    }

    public void setIncludeExtended(boolean includeExtended) {
        this.includeExtended = includeExtended;
    }
}
