package feature.algotrader.conditions;

import feature.algotrader.AlgoOrderManager;

import jutils.ContractDetails;

/**
 * No news may have come for the algo's contract within the given number of minutes. Zero or
 * Integer.MAX_VALUE minutes turns the condition off.
 */
public class NewsCondition implements ICondition {
    private int minutes = Integer.MAX_VALUE;
    private long lastNewsTime = Long.MAX_VALUE;
    private long now = Long.MAX_VALUE;

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public long getLastNewsTime() {
        return lastNewsTime;
    }

    /** Records the time of the latest news of the contract. */
    public void setLastNewsTime(long lastNewsTime) {
        this.lastNewsTime = lastNewsTime;
    }

    /** Takes the current time the condition is judged at. */
    public void update(AlgoOrderManager manager) {
        now = ContractDetails.now();
    }

    @Override
    public boolean isMet() {
        // The condition is met while it is off, while no news is recorded, or before update has
        // given a current time.
        if (minutes == Integer.MAX_VALUE || minutes <= 0 || lastNewsTime == Long.MAX_VALUE || now == Long.MAX_VALUE) {
            return true;
        }
        // The times are taken as milliseconds, 60000 to the minute. The product is computed in
        // long, so it cannot overflow. For example, 5 minutes needs 300000 ms since the last news.
        return now - lastNewsTime >= minutes * 60000L;
    }

    public NewsCondition copy() {
        NewsCondition c = new NewsCondition();
        c.minutes = minutes;
        c.lastNewsTime = lastNewsTime;
        c.now = now;
        return c;
    }
}
