package jclient;

/**
 * Returned by {@link Contract2#getStatistics()}: the contract's option statistics as text, read
 * from its market data.
 */
public class Statistics {
    private final Contract2 contract;

    /**
     * With no contract, every format method returns null.
     */
    public Statistics() {
        this(null);
    }

    public Statistics(Contract2 contract) {
        this.contract = contract;
    }

    /** The open interest as text of the given kind; null when there is none. */
    public String formatOpenInterest(VolumeFormatType type) {
        AuctionData md = contract == null ? null : contract.getMarketData();
        return md == null ? null : format(md.getOpenInterest(), type);
    }

    /** The average option volume as text of the given kind; null when there is none. */
    public String formatAverageOptionVolume(VolumeFormatType type) {
        AuctionData md = contract == null ? null : contract.getMarketData();
        if (md == null) {
            return null;
        }
        // The average option volume tick keeps its value in the tick info of the market data
        Object value = torlerel.TickTag.getInfo(md, jccp.MarketDataType.TOP)
                .getValue(torlerel.TorleRelRegistry.AVERAGE_OPTION_VOLUME.getEffectiveTag());
        // A missing or non-numeric value gives null. The number is narrowed to int before the
        // not-delivered check, so 12.9 becomes 12.
        return value instanceof Number ? format(((Number) value).intValue(), type) : null;
    }

    // Integer.MAX_VALUE marks a figure not delivered
    private static String format(int value, VolumeFormatType type) {
        // The sentinel check must use the same int the figure was narrowed to.
        return value == Integer.MAX_VALUE ? null : trader.common.VolumeText.format(null, value, type);
    }
}
