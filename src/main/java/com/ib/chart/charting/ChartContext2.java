package com.ib.chart.charting;

import com.ib.chart.charting.plot.ChartPlot3;

import java.awt.geom.Rectangle2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.axis.ValueAxis;

import solleza.data.HighLowDataItem;

/**
 * The chart a panel shows: its state (time range, crosshairs, readiness) and the listeners told
 * when it must be refreshed.
 */
public class ChartContext2 {

    public static boolean FLAG;
    public static boolean flowFlag;

    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final ChartOptions chartOptions = new ChartOptions();
    private ChartPlot3 plot;
    private com.ib.chart.charting.gui.ChartPanelControl panelControl;
    private belvalio.chart.TwsChartSettings settings;
    private String title;
    private String description;
    private boolean disposed;
    private boolean ready;
    private boolean dirty;
    private boolean tracking;
    private boolean paused;
    private boolean live;
    private boolean streaming;
    private boolean secondary;
    private boolean manualRange;
    private boolean rangeChanged;
    private boolean settingLocked;
    private boolean setting;
    private boolean horizontalCrosshair;
    private boolean verticalCrosshair;
    private boolean active;
    private boolean exporting;
    private long lastActivity;
    private long baseTime;
    private long lastTime;
    private long timeSpan;
    private long fixedSpan;
    private long paddingSeconds;
    private long cursorTime;
    private long scrollPosition;
    private double lowerBound;
    private double upperBound;
    private int frequency;

    /** Whether two times fall in the same second. */
    public static boolean isSameTime(long from, long to) {
        return from / 1000L == to / 1000L;
    }

    public ChartOptions getChartOptions() {
        return chartOptions;
    }

    /** The panel that scrolls the chart, or null while none shows it. */
    public com.ib.chart.charting.gui.ChartPanelControl getPanelControl() {
        return panelControl;
    }

    public void setPanelControl(com.ib.chart.charting.gui.ChartPanelControl panelControl) {
        this.panelControl = panelControl;
    }

    /** The settings of the chart shown. */
    public belvalio.chart.TwsChartSettings getSettings() {
        return settings;
    }

    public void setSettings(belvalio.chart.TwsChartSettings settings) {
        this.settings = settings;
    }

    /** Same as getSettings. */
    public belvalio.chart.TwsChartSettings getChartSettings() {
        return settings;
    }

    public void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    public void removeChangeListener(ChangeListener l) {
        listeners.remove(l);
    }

    /** Tells the listeners that the chart must be drawn again. */
    public void refresh() {
        if (disposed) {
            return;
        }
        dirty = false;
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners) {
            l.stateChanged(e);
        }
    }

    /** Refreshes the chart; a rebuild also drops the range the user set. */
    public void refresh(boolean rebuild) {
        if (rebuild) {
            rebuild();
        } else {
            refresh();
        }
    }

    public void rebuild() {
        manualRange = false;
        rangeChanged = true;
        refresh();
    }

    public void refreshLayout() {
        refresh();
    }

    public void repaint(boolean now) {
        if (now) {
            refresh();
        } else {
            dirty = true;
        }
    }

    public void repaintChart() {
        refresh();
    }

    public void refreshItem(HighLowDataItem item) {
        refresh();
    }

    public void dispose() {
        disposed = true;
        listeners.clear();
    }

    public boolean isDisposed() {
        return disposed;
    }

    public ChartPlot3 getPlot() {
        return plot;
    }

    public void setPlot(ChartPlot3 plot) {
        this.plot = plot;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isReady() {
        return ready && !disposed;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isTracking() {
        return tracking;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void onMouseActivity() {
        lastActivity = System.currentTimeMillis();
    }

    public long getLastActivity() {
        return lastActivity;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public void setStreaming(boolean streaming) {
        this.streaming = streaming;
    }

    public boolean isSecondary() {
        return secondary;
    }

    public void setSecondary(boolean secondary) {
        this.secondary = secondary;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isExporting() {
        return exporting;
    }

    public void setExporting(boolean exporting) {
        this.exporting = exporting;
    }

    public boolean isSettingLocked() {
        return settingLocked;
    }

    public void setSettingLocked(boolean locked) {
        this.settingLocked = locked;
    }

    public boolean isSettingOn() {
        return setting;
    }

    /** Flips the chart's toggled setting, unless it is locked, and redraws. */
    public void toggleSetting() {
        if (settingLocked) {
            return;
        }
        setting = !setting;
        refresh();
    }

    public void setHorizontalCrosshair(boolean on) {
        this.horizontalCrosshair = on;
    }

    public boolean isHorizontalCrosshair() {
        return horizontalCrosshair;
    }

    public void setVerticalCrosshair(boolean on) {
        this.verticalCrosshair = on;
    }

    public boolean isVerticalCrosshair() {
        return verticalCrosshair;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public long getBaseTime() {
        return baseTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    public long getLastTime() {
        return lastTime;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public long getTimeSpan() {
        return timeSpan;
    }

    public void setTimeSpan(long timeSpan) {
        this.timeSpan = timeSpan;
    }

    /** The visible length of the time axis. */
    public long getDisplayLength() {
        return timeSpan;
    }

    public long getFixedSpan() {
        return fixedSpan;
    }

    public void setFixedSpan(long fixedSpan) {
        this.fixedSpan = fixedSpan;
    }

    public long getPaddingSeconds() {
        return paddingSeconds;
    }

    public void setPaddingSeconds(long paddingSeconds) {
        this.paddingSeconds = paddingSeconds;
    }

    public long getCursorTime() {
        return cursorTime;
    }

    public void setCursorTime(long cursorTime) {
        this.cursorTime = cursorTime;
    }

    public long getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(long scrollPosition) {
        this.scrollPosition = scrollPosition;
    }

    public double getLowerBound() {
        return lowerBound;
    }

    public double getUpperBound() {
        return upperBound;
    }

    public boolean isManualRange() {
        return manualRange;
    }

    public boolean isRangeChanged() {
        return rangeChanged;
    }

    public void setRangeChanged(boolean rangeChanged) {
        this.rangeChanged = rangeChanged;
    }

    /** Shows the time range from..to; a manual range stays until the chart is rebuilt. */
    public void setTimeRange(long from, long to, boolean manual) {
        this.lowerBound = Math.min(from, to);
        this.upperBound = Math.max(from, to);
        this.manualRange = manual;
        this.rangeChanged = true;
        if (plot != null && upperBound > lowerBound) {
            plot.getDomainAxis().setRange(lowerBound, upperBound);
        }
        refresh();
    }

    /** Zooms the time axis to the span between two screen x positions of the data area. */
    public void zoomRange(double fromX, int toX, Rectangle2D area) {
        if (plot == null || fromX == toX) {
            return;
        }
        ValueAxis axis = plot.getDomainAxis();
        long from = Math.round(axis.java2DToValue(fromX, area, plot.getDomainAxisEdge()));
        long to = Math.round(axis.java2DToValue(toX, area, plot.getDomainAxisEdge()));
        setTimeRange(from, to, true);
    }
}
