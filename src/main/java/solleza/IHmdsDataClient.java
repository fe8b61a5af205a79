package solleza;

/**
 * A client of the history data service.
 */
public interface IHmdsDataClient {

    /** Whether a client can take delayed market data. */
    enum DelayedState {
        SUPPORTED,
        NOT_SUPPORTED;

        public boolean supported() {
            // True only for SUPPORTED.
            return this == SUPPORTED;
        }
    }
}
