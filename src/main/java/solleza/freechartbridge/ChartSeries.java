package solleza.freechartbridge;

import java.util.ArrayList;
import java.util.List;

import solleza.misc.Series;

/**
 * Line data of one symbol: values at times, kept in time order.
 */
public class ChartSeries implements Series {

    private final String key;
    private final int contractId;
    private final long interval;
    /**
     * times and values are parallel lists. Every change touches both under the lock, so index i of
     * one matches index i of the other.
     */
    private final List<Long> times = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();

    /**
     * @param interval seconds between two points of the series
     */
    public ChartSeries(String key, int contractId, long interval) {
        this.key = key;
        this.contractId = contractId;
        this.interval = interval;
    }

    public String getKey() { return key; }
    public int getContractId() { return contractId; }
    /** Seconds between two points of the series. */
    public long getInterval() { return interval; }

    /** Adds a value; a value at the time of the last one replaces it. */
    public synchronized void add(long time, double value) {
        // Only the last point is checked and nothing is sorted, so points must come in time order;
        // an earlier time is appended after later ones.
        int last = values.size() - 1;
        // The Long is unboxed against the primitive, so values are compared, not references.
        if (last >= 0 && times.get(last) == time) {
            values.set(last, value);
            return;
        }
        times.add(time);
        values.add(value);
    }

    public synchronized int size() { return values.size(); }
    /**
     * There is no bounds check; an index out of range throws from the list.
     */
    public synchronized long getTime(int index) { return times.get(index); }
    public synchronized double getValue(int index) { return values.get(index); }

    public synchronized void clear() {
        times.clear();
        values.clear();
    }

    @Override
    public String toString() {
        return "ChartSeries[" + key + " items:" + size() + "]";
    }
}
