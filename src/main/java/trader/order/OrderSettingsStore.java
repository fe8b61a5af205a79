package trader.order;

/** Keeps the order settings of the update-prices dialog between uses. */
public class OrderSettingsStore {
    private OrderSettings saved;

    /** The settings stored last; new (invalid) settings before any were stored. */
    public synchronized OrderSettings load() {
        // The fresh object is not kept; each load before a store returns a new one.
        return saved == null ? new OrderSettings() : saved;
    }

    public synchronized void store(OrderSettings settings) {
        saved = settings;
    }
}
