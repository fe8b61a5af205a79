package rallero.paced;

import rallero.RecordSource;

/**
 * The session's paced (historical data) services; the market-data one knows which service
 * record answers a query.
 */
public final class PacedServices {

    /**
     * Built when the class loads, so every caller shares this one instance and its market-data
     * service.
     */
    private static final PacedServices INSTANCE = new PacedServices();

    /**
     * The only paced service; its record source is made once and kept.
     */
    private final Service marketData = new Service(new RecordSource());

    private PacedServices() {
    }

    public static PacedServices getInstance() {
        return INSTANCE;
    }

    public Service getMarketData() {
        return marketData;
    }

    /** One paced service and the source of its service records. */
    public static final class Service {
        private final RecordSource recordSource;

        Service(RecordSource recordSource) {
            this.recordSource = recordSource;
        }

        public RecordSource getRecordSource() {
            return recordSource;
        }
    }
}
