package solleza.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The bars of the chart's series at one time (the last bar of each starting at or before it),
 * with the time zone the time is shown in.
 */
public class ContractFundamentalsListener {
    private final long time;
    private final int timeZone;
    /**
     * One entry per series in add order; nulls are kept so that each position matches its series
     * index.
     */
    private final List<HighLowDataItem> items = new ArrayList<>();

    public ContractFundamentalsListener(long time, int timeZone) {
        this.time = time;
        this.timeZone = timeZone;
    }

    public long getTime() {
        return time;
    }

    public int getTimeZone() {
        return timeZone;
    }

    /** Adds the bar of the next series; null when the series has none at the time. */
    public void add(HighLowDataItem item) {
        items.add(item);
    }

    /** The bars, one per series in series order (null where a series has none). */
    public List<HighLowDataItem> getItems() {
        // A read-only view of the live list, not a copy: later adds show through it.
        return Collections.unmodifiableList(items);
    }
}
