package jclient;

/**
 * Returned by {@link AppContext#getHistoricalDataManager()}.
 */
public class HistoricalDataManager {

    /**
     * Made once with the manager; the getter always returns this one.
     */
    private final rallero.FiveSecService fiveSecService = new rallero.FiveSecService();

    /** The five-second bar service of the historical data farms. */
    public rallero.FiveSecService getFiveSecService() {
        return fiveSecService;
    }
}
