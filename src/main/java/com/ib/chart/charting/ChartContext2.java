package com.ib.chart.charting;

import com.ib.chart.charting.plot.ChartPlot3;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.axis.ValueAxis;

import solleza.data.HighLowDataItem;
import solleza.settings.TimePeriod;

import com.ib.support.indicator.Range2;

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
    private final View view = new View();
    private final PeriodController controller = new PeriodController();
    private final RangeCalculator rangeCalculator = new RangeCalculator();
    private final ChartModel model = new ChartModel(this);

    /** The component that shows the chart, and the plots laid out in it for hit tests. */
    public class View {
        private JComponent component;
        private JComponent plotArea;
        private final List<ChartPlot3> plots = new CopyOnWriteArrayList<>();

        public Component getComponent() {
            return component;
        }

        public void setComponent(JComponent component) {
            this.component = component;
        }

        /** The part of the component the plots are drawn in; the whole component when none is set. */
        public JComponent getPlotArea() {
            return plotArea != null ? plotArea : component;
        }

        public void setPlotArea(JComponent plotArea) {
            this.plotArea = plotArea;
        }

        public void addPlot(ChartPlot3 plot) {
            if (plot != null && !plots.contains(plot)) {
                plots.add(plot);
            }
        }

        public void removePlot(ChartPlot3 plot) {
            plots.remove(plot);
        }

        public View getHitTester() {
            return this;
        }

        public ChartPlot3 hitTest(MouseEvent e) {
            return hitTest(e.getX(), e.getY());
        }

        /** The plot whose last drawn area holds the point; the main plot when none does. */
        public ChartPlot3 hitTest(int x, int y) {
            for (ChartPlot3 p : plots) {
                Rectangle2D area = p.getScreenArea() != null ? p.getScreenArea() : p.getDataArea();
                if (area != null && area.contains(x, y)) {
                    return p;
                }
            }
            return plot;
        }

        /** Draws the component again (now, when it shows). */
        public void refresh() {
            if (component != null) {
                component.repaint();
            }
        }
    }

    /** Applies a new time period to the chart's settings, reloading the chart when asked. */
    public class PeriodController {
        public void setTimePeriod(TimePeriod period, boolean reload) {
            if (settings != null) {
                settings.setTimePeriod(period);
            }
            if (reload) {
                rebuild();
            } else {
                refresh();
            }
        }
    }

    /** Fits the visible time range to the data. */
    public static class RangeCalculator {
        /**
         * The part of lower..upper that holds data (first..last); the whole data range when they
         * do not overlap, null when there is no data.
         */
        public Range2 calculateRange(long lower, long upper, long first, long last) {
            if (last <= first) {
                return null;
            }
            long from = Math.max(lower, first);
            long to = Math.min(upper, last);
            if (to <= from) {
                return new Range2(first, last);
            }
            return new Range2(from, to);
        }
    }

    /** Whether two times fall in the same second. */
    public static boolean isSameTime(long from, long to) {
        return from / 1000L == to / 1000L;
    }

    public View getView() {
        return view;
    }

    /** The panel the chart is drawn on. */
    public View getChartPanel() {
        return view;
    }

    public View getViewPanel() {
        return view;
    }

    public PeriodController getController() {
        return controller;
    }

    public RangeCalculator getRangeCalculator() {
        return rangeCalculator;
    }

    public ChartModel getModel() {
        return model;
    }

    public ChartModel getChartModel() {
        return model;
    }

    public static ChartModel getModel(ChartContext2 chart) {
        return chart.model;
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
        view.addPlot(plot);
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
