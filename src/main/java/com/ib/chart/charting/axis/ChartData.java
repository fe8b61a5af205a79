package com.ib.chart.charting.axis;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;

import solleza.data.DataPoint;
import solleza.data.TimeSegment;

/**
 * The timeline of a chart: bar-long segments from the first to the last bar time, some of them
 * suppressed as non-trading periods. Dates of the domain axis are resolved against its points.
 */
public abstract class ChartData {
    /**
     * One day in milliseconds. Steps shorter than this are intraday bars.
     */
    private static final long DAY = 86400000L;

    /** The segments, sorted by start. */
    protected final Vector entries = new Vector();

    /**
     * Periods are kept in the order they were added, not merged or sorted. toMillisecond sorts a
     * copy.
     */
    private final List<long[]> suppressedPeriods = new ArrayList<long[]>();
    private final long startTime;
    private final long endTime;
    private final long barMillis;
    private final boolean includePreLive;
    private final boolean realtime;

    protected ChartData(long startTime, long barMillis, long endTime, boolean includePreLive, boolean realtime) {
        this.startTime = startTime;
        this.barMillis = barMillis;
        this.endTime = endTime;
        this.includePreLive = includePreLive;
        this.realtime = realtime;
    }

    /** The chart the timeline belongs to; it answers for the chart's settings below. */
    private com.ib.chart.charting.ChartContext2 chart;

    public void attachChart(com.ib.chart.charting.ChartContext2 chart) {
        this.chart = chart;
    }

    /** The settings of the chart, or null while the timeline belongs to none. */
    private belvalio.chart.TwsChartSettings settings() {
        return chart == null ? null : chart.getSettings();
    }

    /** The data type (time settings) of the chart's primary graph, or null. */
    public solleza.settings.TimeSettings getChartSettings() {
        belvalio.chart.TwsChartSettings settings = settings();
        belvalio.chart.TwsGraphSettings primary = settings == null ? null : settings.getPrimaryGraph();
        return primary == null ? null : primary.getTimeSettings();
    }

    /** The same as intervalFor: the bar size to show the period with. */
    public solleza.settings.TimeInterval formatPeriod(solleza.settings.TimePeriod period, boolean sample) {
        return intervalFor(period, sample);
    }

    /** The preferences of the chart's window. */
    public cybezo.settings.ChartWindowConfig getWindowConfig() {
        return chart == null ? null : chart.getWindowSettings();
    }

    /** The period the chart shows. */
    public solleza.settings.TimePeriod getPeriod() {
        belvalio.chart.TwsChartSettings settings = settings();
        return settings == null ? null : settings.getPeriod();
    }

    /** The bar size the chart shows. */
    public solleza.settings.TimeInterval getInterval() {
        belvalio.chart.TwsChartSettings settings = settings();
        return settings == null ? null : settings.getBarSize();
    }

    /** Whether the chart shows a period of its own, not one of the listed ones. */
    public boolean isOtherSelected() {
        return getPeriod() == solleza.settings.TimePeriod.OTHER;
    }

    /**
     * The bar size to show the period with: the chart's own when the period allows it, else the
     * nearest the period allows. A sample keeps to the sub-daily bar sizes.
     */
    public solleza.settings.TimeInterval intervalFor(solleza.settings.TimePeriod period, boolean sample) {
        belvalio.chart.TwsChartSettings settings = settings();
        belvalio.chart.TwsGraphSettings primary = settings == null ? null : settings.getPrimaryGraph();
        // Without a period or primary time settings, the chart's bar size is returned unchecked
        // and may be null.
        if (period == null || primary == null || primary.getTimeSettings() == null) {
            return getInterval();
        }
        java.util.List entries = solleza.settings.IntervalPresets.collectEntries(period, primary.getTimeSettings(), sample);
        solleza.settings.TimeInterval interval = getInterval();
        // The chart's bar size is kept when the period lists it; otherwise the presets pick one.
        if (interval != null && entries.contains(interval)) {
            return interval;
        }
        return solleza.settings.IntervalPresets.selectEntry(period, primary.getTimeSettings(), interval);
    }

    /** The name of the template the chart was made from, or null. */
    public String getTemplateName() {
        belvalio.chart.TwsChartSettings settings = settings();
        return settings == null ? null : settings.getTemplateKey();
    }

    /** The name a template saved from the chart gets unless the user names it: the chart's name. */
    public String getDefaultName() {
        belvalio.chart.TwsChartSettings settings = settings();
        return settings == null ? null : settings.getName();
    }

    /** A template can be saved from a chart that shows a contract. */
    public boolean canSaveTemplate() {
        belvalio.chart.TwsChartSettings settings = settings();
        return settings != null && settings.getPrimaryGraph() != null;
    }

    /** Length of one segment in ms. */
    protected long getStepMillis() {
        return barMillis;
    }

    /** The key the timeline is known by. */
    protected abstract Object getKey();

    /** Builds the segments anew, all trading, and drops the suppressed periods. */
    public void init() {
        entries.clear();
        suppressedPeriods.clear();
        long step = getStepMillis();
        // A step of zero or less would never end the loop. Reversed times leave the timeline
        // empty.
        if (step <= 0 || startTime > endTime) {
            return;
        }
        // The third flag is true only for segments that end at or before this moment.
        long now = System.currentTimeMillis();
        TimeZone zone = TimeZone.getDefault();
        // The last segment may run past endTime. Start 0, end 25 and step 10 give [0,10], [10,20]
        // and [20,30].
        for (long t = startTime; t < endTime; t += step) {
            entries.add(new TimeSegment(t, t + step, t + step <= now, zone));
        }
    }

    public boolean isRealtime() {
        return realtime;
    }

    /** A realtime timeline that reaches the current time. */
    public boolean isLive() {
        return realtime && endTime >= System.currentTimeMillis();
    }

    public boolean isIncludePreLive() {
        return includePreLive;
    }

    /** The segment holding the time, or null. */
    public TimeSegment findEntry(long time) {
        // This binary search relies on the entries being sorted and not overlapping. Ends are
        // exclusive, so a time on a boundary belongs to the later segment.
        int lo = 0;
        int hi = entries.size() - 1;
        while (lo <= hi) {
            int mid = (lo + hi) >>> 1;
            TimeSegment s = (TimeSegment) entries.get(mid);
            if (time < s.getStart()) {
                hi = mid - 1;
            } else if (time >= s.getEnd()) {
                lo = mid + 1;
            } else {
                return s;
            }
        }
        return null;
    }

    /** The point of the bar holding the time, or null. */
    public DataPoint getPoint(long time) {
        return findEntry(time);
    }

    public TimeSegment getLastEntry() {
        return entries.isEmpty() ? null : (TimeSegment) entries.lastElement();
    }

    /** Midnight of the session day that holds the time. */
    public long toSessionStart(long time) {
        TimeSegment s = findEntry(time);
        if (s != null) {
            return s.getDayStart();
        }
        // Outside the timeline, this gives midnight in the default time zone.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Only intraday bars have times of day that can be suppressed. */
    public boolean hasSuppressedTimes() {
        return getStepMillis() < DAY;
    }

    /** Marks the time from start to end as non-trading; the segments it covers stop trading. */
    public void suppressPeriod(long start, long end) {
        if (end <= start) {
            return;
        }
        // Periods are not merged, so overlapping periods are counted twice by getGap.
        suppressedPeriods.add(new long[] {start, end});
        for (Object o : entries) {
            TimeSegment s = (TimeSegment) o;
            // Only segments whose start lies within start..end, both ends included, stop trading.
            // A segment starting before start stays trading even if it overlaps.
            if (s.getStart() >= start && s.getStart() <= end) {
                s.setTrading(false);
            }
        }
    }

    /** The first time of the timeline. */
    public long getStartTime() {
        return startTime;
    }

    /** Same as getStartTime. */
    public long getStart() {
        return startTime;
    }

    /** The non-trading time (suppressed periods) between two times, in ms; negative backwards. */
    public long getGap(long from, long to) {
        if (to < from) {
            // Swapping the bounds gives the same gap, negated.
            return -getGap(to, from);
        }
        long gap = 0;
        for (long[] p : suppressedPeriods) {
            long s = Math.max(p[0], from);
            long e = Math.min(p[1], to);
            // Only the overlap of each period with from..to counts. Period [10,20] with from 15
            // and to 30 adds 5.
            if (e > s) {
                gap += e - s;
            }
        }
        return gap;
    }

    /** The trading time between two times, in ms (the clock time less the gaps); negative backwards. */
    public long getSpan(long from, long to) {
        // From 0 to 100 with a 30 ms gap, the span is 70.
        return (to - from) - getGap(from, to);
    }

    /** The clock time that lies the given trading time after the start of the timeline. */
    public long toMillisecond(long offset) {
        List<long[]> sorted = new ArrayList<long[]>(suppressedPeriods);
        sorted.sort((a, b) -> Long.compare(a[0], b[0]));
        long t = startTime + offset;
        for (long[] p : sorted) {
            // t grows past each period that starts before it, in start order. Start 0, offset 50
            // and period [20,40] give 70. Periods starting before startTime are ignored.
            if (p[0] >= startTime && p[0] < t) {
                t += p[1] - p[0];
            }
        }
        return t;
    }

    /** The suppressed periods, each as {start, end}. */
    public List<long[]> getSuppressedPeriods() {
        // This is the live list, not a copy: changes made through it affect getGap and
        // toMillisecond.
        return suppressedPeriods;
    }

    @Override
    public String toString() {
        return String.valueOf(getKey());
    }

    /** The time between lower and upper that no segment covers: the gaps the timeline leaves out. */
    public synchronized double getGapDuration(double lower, double upper) {
        double covered = 0;
        for (Object o : entries) {
            TimeSegment s = (TimeSegment) o;
            double from = Math.max(lower, s.getStart());
            double to = Math.min(upper, s.getEnd());
            if (to > from) {
                covered += to - from;
            }
        }
        // An empty timeline gives 0, not the whole span. max(0) keeps overlapping segments from
        // making the result negative. For 0..100 with segments covering 0-40 and 60-100, the
        // result is 20.
        return entries.isEmpty() ? 0 : Math.max(0, (upper - lower) - covered);
    }

    /** Drops the segments, so the timeline is built again on its next use. */
    public synchronized void invalidate() {
        // The suppressed periods are kept, unlike in init.
        entries.clear();
    }
}
