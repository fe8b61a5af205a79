package trader.common.data;

/**
 * Told which period of data to load.
 */
public interface PeriodListener {

    /**
     * Called with the period whose data is to be loaded.
     */
    void onPeriod(Period period);
}
