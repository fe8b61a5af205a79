package com.ib.chart.charting.plot;

/**
 * A pane of a chart, by the kind of data it shows.
 */
public interface HMDSPlot {

    /** The kind of a chart pane. */
    enum Type {
        /**
         * Reordering these constants changes their ordinal() values.
         */
        PRIMARY,
        VOLUME,
        HISTOGRAM
    }
}
