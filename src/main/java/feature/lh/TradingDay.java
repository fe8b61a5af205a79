package feature.lh;

/**
 * One day of a trading schedule: its trading session and its liquid (regular) hours, as
 * millisecond times. A closed day has no session.
 */
public class TradingDay {
    private final String date;
    private final long openTime;
    private final long closeTime;
    private final long liquidOpenTime;
    private final long liquidCloseTime;

    public TradingDay(String date, long openTime, long closeTime, long liquidOpenTime, long liquidCloseTime) {
        this.date = date;
        this.openTime = openTime;
        this.closeTime = closeTime;
        this.liquidOpenTime = liquidOpenTime;
        this.liquidCloseTime = liquidCloseTime;
    }

    /** A day without trading. */
    public static TradingDay closed(String date) {
        // Every time is Long.MAX_VALUE, so isClosed holds and no time falls in either range.
        return new TradingDay(date, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE, Long.MAX_VALUE);
    }

    public String getDate() {
        return date;
    }

    public boolean isClosed() {
        // Only the open time decides whether a day is closed.
        return openTime == Long.MAX_VALUE;
    }

    public long getOpenTime() {
        return openTime;
    }

    public long getCloseTime() {
        return closeTime;
    }

    public long getLiquidOpenTime() {
        return liquidOpenTime;
    }

    public long getLiquidCloseTime() {
        return liquidCloseTime;
    }

    public boolean isTrading(long time) {
        // The range includes the open time and excludes the close time.
        return !isClosed() && time >= openTime && time < closeTime;
    }

    public boolean isLiquid(long time) {
        return !isClosed() && time >= liquidOpenTime && time < liquidCloseTime;
    }

    @Override
    public String toString() {
        // Times are shown as raw epoch milliseconds.
        return date + (isClosed() ? " closed" : " " + openTime + "-" + closeTime);
    }
}
