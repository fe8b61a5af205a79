package belvalio.chart;

/**
 * Settings of the axis markers of a chart.
 */
public class AxisMarkerSettings {
    /**
     * Iterating over a copy-on-write list works on a snapshot, so changing markers meanwhile never
     * throws ConcurrentModificationException.
     */
    private final java.util.List<TwsAxisMarker> markers = new java.util.concurrent.CopyOnWriteArrayList<>();
    private boolean enabled = true;

    /** Whether the axis shows its quote markers (last, bid, ask). */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The markers, in the order they were added. */
    public java.util.List<TwsAxisMarker> getAll() {
        return java.util.Collections.unmodifiableList(markers);
    }

    public void addMarker(TwsAxisMarker marker) {
        // A marker equal to one already held is ignored.
        if (!markers.contains(marker)) {
            markers.add(marker);
        }
    }

    public boolean removeMarker(TwsAxisMarker marker) {
        return markers.remove(marker);
    }

    /** The same as removeMarker. */
    public boolean removeAxisMarker(TwsAxisMarker marker) {
        return removeMarker(marker);
    }

    /**
     * Removes the two markers of a pair: only when the first is another axis marker of these
     * settings. True when both were removed.
     */
    public boolean removeAxisMarkerPair(TwsChartMarker first, TwsAxisMarker second) {
        // The second marker need not be held. It is removed if present, and the result is true
        // either way.
        if (!(first instanceof TwsAxisMarker) || first == second || !markers.contains(first)) {
            return false;
        }
        markers.remove(first);
        markers.remove(second);
        return true;
    }
}
