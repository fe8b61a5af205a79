package solleza.data;

import cybezo.settings.AdjustableChartColor;

import belvalio.chart.BarReplacementData;

/**
 * One bar of a chart: its time, open, high, low and close, the trade statistics of the bar, and
 * its display states. A bar the user replaced shows the replacement values; an alternate bar
 * stands in for it while it is toggled.
 */
public class HighLowDataItem {

    /** The four prices of a bar. */
    public static class Values {
        private double m_open;
        private double m_close;
        private double m_high;
        private double m_low;

        /**
         * The order is open, close, high, low, unlike the usual open, high, low, close.
         */
        public void set(double open, double close, double high, double low) {
            m_open = open;
            m_close = close;
            m_high = high;
            m_low = low;
        }

        public double getOpen() { return m_open; }
        public double getClose() { return m_close; }
        public double getHigh() { return m_high; }
        public double getLow() { return m_low; }

        /**
         * A new Values object, so changing the copy's prices leaves the original's alone.
         */
        Values copy() {
            Values v = new Values();
            v.set(m_open, m_close, m_high, m_low);
            return v;
        }
    }

    private long m_time;
    private long m_duration;
    private Values m_values = new Values();
    /**
     * NaN means unknown for volume, VWAP and WAP; the other statistics start at 0.
     */
    private double m_volume = Double.NaN;
    private double m_vwap = Double.NaN;
    private double m_wap = Double.NaN;
    private double m_timeAvg;
    private double m_totalValue;
    private double m_weightedAvg;
    private int m_count;
    /**
     * 1.0 means unadjusted; isAdjusted compares against it exactly.
     */
    private double m_adjustment = 1.0;
    private boolean m_updating;
    private boolean m_empty;
    private boolean m_filtered;
    private boolean m_hidden;
    private boolean m_fixed;
    private boolean m_linked;
    private boolean m_selected;
    private boolean m_highClipped;
    private boolean m_lowClipped;
    private boolean m_masked;
    private boolean m_frozen;
    private AdjustableChartColor m_color;
    private BarReplacementData m_replacement;
    private HighLowDataItem m_alternate;

    public HighLowDataItem() {
    }

    public HighLowDataItem(long time, double open, double high, double low, double close) {
        m_time = time;
        // Reordered here for Values.set, which takes the close before the high and low.
        m_values.set(open, close, high, low);
    }

    /**
     * The prices get a fresh Values, but the color, replacement and alternate objects are shared
     * with the original.
     */
    public HighLowDataItem copy() {
        HighLowDataItem copy = new HighLowDataItem();
        copy.m_time = m_time;
        copy.m_duration = m_duration;
        copy.m_values = m_values.copy();
        copy.m_volume = m_volume;
        copy.m_vwap = m_vwap;
        copy.m_wap = m_wap;
        copy.m_timeAvg = m_timeAvg;
        copy.m_totalValue = m_totalValue;
        copy.m_weightedAvg = m_weightedAvg;
        copy.m_count = m_count;
        copy.m_adjustment = m_adjustment;
        copy.m_updating = m_updating;
        copy.m_empty = m_empty;
        copy.m_filtered = m_filtered;
        copy.m_hidden = m_hidden;
        copy.m_fixed = m_fixed;
        copy.m_linked = m_linked;
        copy.m_selected = m_selected;
        copy.m_highClipped = m_highClipped;
        copy.m_lowClipped = m_lowClipped;
        copy.m_masked = m_masked;
        copy.m_frozen = m_frozen;
        copy.m_color = m_color;
        copy.m_replacement = m_replacement;
        copy.m_alternate = m_alternate;
        return copy;
    }

    /** The prices as stored, before any replacement or alternate. */
    public Values getValues() { return m_values; }

    private HighLowDataItem shown() {
        // Only one level: the alternate's own alternate is never followed.
        return m_alternate != null ? m_alternate : this;
    }

    public double getOpen() {
        HighLowDataItem s = shown();
        // The shown item's replacement wins over its stored prices, and this holds for the
        // alternate too.
        return s.m_replacement != null ? s.m_replacement.getOpen() : s.m_values.getOpen();
    }

    public double getHigh() {
        HighLowDataItem s = shown();
        return s.m_replacement != null ? s.m_replacement.getHigh() : s.m_values.getHigh();
    }

    public double getLow() {
        HighLowDataItem s = shown();
        return s.m_replacement != null ? s.m_replacement.getLow() : s.m_values.getLow();
    }

    public double getClose() {
        HighLowDataItem s = shown();
        return s.m_replacement != null ? s.m_replacement.getClose() : s.m_values.getClose();
    }

    public double getVolume() {
        HighLowDataItem s = shown();
        // Volume and VWAP follow the alternate and the replacement; WAP and the other statistics
        // are always read from this bar.
        return s.m_replacement != null ? s.m_replacement.getVolume() : s.m_volume;
    }

    public double getVwap() {
        HighLowDataItem s = shown();
        return s.m_replacement != null ? s.m_replacement.getVwap() : s.m_vwap;
    }

    /** The open for coloring the bar. */
    public double C() { return getOpen(); }
    /** The close for coloring the bar. */
    public double D() { return getClose(); }

    /** Prices scaled by the adjustment (dividends, splits) of the bar. */
    public double getAdjustedOpen() { return getOpen() * m_adjustment; }
    /**
     * The factor applies to the shown value, with the alternate and replacement applied first.
     */
    public double getAdjustedHigh() { return getHigh() * m_adjustment; }
    public double getAdjustedLow() { return getLow() * m_adjustment; }
    public double getAdjustedClose() { return getClose() * m_adjustment; }
    public boolean isAdjusted() { return m_adjustment != 1.0; }
    public void setAdjustment(double adjustment) { m_adjustment = adjustment; }

    /**
     * The replacement is kept by reference; passing null here does the same as clearReplacement.
     */
    public void setReplacement(BarReplacementData replacement) { m_replacement = replacement; }
    /** The values the user put in place of the bar's own; null when none. */
    public BarReplacementData getReplacement() { return m_replacement; }
    public void clearReplacement() { m_replacement = null; }
    /**
     * null goes back to showing this bar's own values.
     */
    public void setAlternate(HighLowDataItem alternate) { m_alternate = alternate; }

    public long getTime() { return m_time; }
    /** An empty or hidden bar can't be picked by the mouse. */
    public boolean isSelectable() { return !m_empty && !m_hidden; }
    /**
     * The same value as getTime.
     */
    public long getTimestamp() { return m_time; }
    public long getDuration() { return m_duration; }
    /** The period the bar stands for, known by the time it starts at. */
    public Long getPeriod() { return Long.valueOf(m_time); }
    public void setDuration(long duration) { m_duration = duration; }
    public void setVolume(double volume) { m_volume = volume; }
    public void setVwap(double vwap) { m_vwap = vwap; }
    public double getWap() { return m_wap; }
    public void setWap(double wap) { m_wap = wap; }
    public double getTimeAvg() { return m_timeAvg; }
    public void setTimeAvg(double timeAvg) { m_timeAvg = timeAvg; }
    public double getTotalValue() { return m_totalValue; }
    public void setTotalValue(double totalValue) { m_totalValue = totalValue; }
    public double getWeightedAvg() { return m_weightedAvg; }
    public void setWeightedAvg(double weightedAvg) { m_weightedAvg = weightedAvg; }
    public int getCount() { return m_count; }
    public void setCount(int count) { m_count = count; }

    public boolean isUpdating() { return m_updating; }
    public void setUpdating(boolean updating) { m_updating = updating; }
    /** A bar with no trades. */
    public boolean isEmpty() { return m_empty; }
    /**
     * Set by callers and separate from isBlank, which reads the shown high and low.
     */
    public void setEmpty(boolean empty) { m_empty = empty; }
    /** A bar with no prices to draw. */
    public boolean isBlank() { return Double.isNaN(getHigh()) || Double.isNaN(getLow()); }
    public boolean isFiltered() { return m_filtered; }
    public void setFiltered(boolean filtered) { m_filtered = filtered; }
    public boolean isHidden() { return m_hidden; }
    public void setHidden(boolean hidden) { m_hidden = hidden; }
    public boolean isFixed() { return m_fixed; }
    public void setFixed(boolean fixed) { m_fixed = fixed; }
    public boolean isLinked() { return m_linked; }
    public void setLinked(boolean linked) { m_linked = linked; }
    public boolean isSelected() { return m_selected; }
    public void setSelected(boolean selected) { m_selected = selected; }
    public boolean isHighClipped() { return m_highClipped; }
    public void setHighClipped(boolean clipped) { m_highClipped = clipped; }
    public boolean isLowClipped() { return m_lowClipped; }
    public void setLowClipped(boolean clipped) { m_lowClipped = clipped; }

    /** True for a masked bar. */
    public boolean a() { return m_masked; }
    public void setMasked(boolean masked) { m_masked = masked; }
    /** True for a bar of frozen data. */
    public boolean b() { return m_frozen; }
    public void setFrozen(boolean frozen) { m_frozen = frozen; }
    /** True when the bar has a color of its own. */
    public boolean k() { return m_color != null; }
    /** The bar's own color. */
    public AdjustableChartColor t() { return m_color; }
    /**
     * null removes the bar's own color, and k() then returns false.
     */
    public void setColor(AdjustableChartColor color) { m_color = color; }
}
