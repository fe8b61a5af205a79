package feature.algotrader;

import java.util.ArrayList;
import java.util.List;

import com.ib.support.indicator.Helper;
import com.ib.support.indicator.OutputSeries;

/**
 * The output line of an indicator computed off screen: values kept in time order, one per time;
 * a value set again for a time replaces the old one.
 */
public class CellContent implements OutputSeries {

    /**
     * Times and values stay the same length, index for index, with times in ascending order.
     */
    private final String name;
    private final List<Long> times = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();
    private long interval;

    public CellContent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    @Override
    public synchronized void set(long time, double value) {
        // Scans back from the end, so a time later than all the others costs one compare.
        int i = times.size();
        while (i > 0 && times.get(i - 1) > time) {
            i--;
        }
        // An equal time replaces its value, keeping one value per time. Example: with times [10,
        // 20, 30], set(20, v) overwrites index 1, while set(15, v) is inserted at index 1.
        if (i > 0 && times.get(i - 1) == time) {
            values.set(i - 1, value);
            return;
        }
        times.add(i, time);
        values.add(i, value);
    }

    @Override
    public synchronized void clear() {
        times.clear();
        values.clear();
    }

    @Override
    public synchronized int size() {
        return values.size();
    }

    /** The value at the index; Helper.LIMIT outside the series. */
    @Override
    public synchronized double getValue(int index) {
        return index >= 0 && index < values.size() ? values.get(index) : Helper.LIMIT;
    }
}
