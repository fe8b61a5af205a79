package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The areas of a chart's band markers by the axis they are on, which a click on the chart is
 * matched against; while disabled no band is recorded.
 */
public class MarkerBands {

    private final Map<String, List<Rectangle2D>> bands = new HashMap<>();
    private boolean disabled;

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    /** The band areas of the axis, as a live list. */
    public synchronized List<Rectangle2D> forAxis(String axisId) {
        // Made empty on first request for an axis. The list is live, so adding to it records a
        // band.
        return bands.computeIfAbsent(axisId, k -> new ArrayList<>());
    }

    /** Drops the recorded bands, before the markers are drawn again. */
    public synchronized void clear() {
        // Lists handed out earlier leave the map, so later additions to them are not seen. The
        // disabled flag is not checked here.
        bands.clear();
    }
}
