package rallero;

/**
 * Where the market data of a contract comes from: the broker's own feed or an eSignal feed.
 */
public enum IMktDataRecipient$DataSource {
    /**
     * IB means the broker's own feed, as opposed to ESIGNAL.
     */
    IB,
    ESIGNAL
}
