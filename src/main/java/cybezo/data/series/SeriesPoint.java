package cybezo.data.series;

/**
 * One point of a series: its time, value, alternate value and volume, and whether the value was
 * clipped to the plot.
 */
public class SeriesPoint {

    private final long time;
    private final double value;
    private final double altValue;
    private final Number volume;
    /**
     * Only clipped and filtered can change; time, values and volume are fixed at construction.
     */
    private boolean clipped;
    private boolean filtered;

    public SeriesPoint(long time, double value, double altValue, Number volume) {
        this.time = time;
        this.value = value;
        this.altValue = altValue;
        // Volume may be null, as it is for points appended from live events.
        this.volume = volume;
    }

    public long getTime() { return time; }
    public double getValue() { return value; }
    public double getAltValue() { return altValue; }
    public Number getVolume() { return volume; }
    public boolean isClipped() { return clipped; }
    public void setClipped(boolean clipped) { this.clipped = clipped; }
    /** True for a point the data filter marked as a bad value. */
    public boolean isFiltered() { return filtered; }
    public void setFiltered(boolean filtered) { this.filtered = filtered; }
}
