package solleza.data;

import java.util.EventObject;

/**
 * A data update of a chart subscription: the series key it belongs to and the time of the data.
 */
public class DataEvent extends EventObject {
    /**
     * EventObject is Serializable, hence the version id.
     */
    private static final long serialVersionUID = 1L;

    private final String seriesKey;
    private final long time;

    /**
     * EventObject's constructor throws IllegalArgumentException for a null source.
     */
    public DataEvent(Object source, String seriesKey, long time) {
        super(source);
        this.seriesKey = seriesKey;
        this.time = time;
    }

    public String getSeriesKey() {
        return seriesKey;
    }

    public long getTime() {
        return time;
    }
}
