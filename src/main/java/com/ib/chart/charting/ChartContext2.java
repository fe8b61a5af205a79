/*
 * Holds the whole state of one chart shown in a panel: its settings, plots, visible time range,
 * crosshair and drawing-tool mode, marks, undo history, and flags such as live, loaded and
 * disposed. Most changes end in refresh, which tells the registered ChangeListeners and then fires
 * the one-shot EndEvents watchers; once the chart is disposed, refresh does nothing. The inner
 * classes (View, State, Navigator, PeriodController, PriceAxis and others) read and write this
 * shared state and are reached through getters. The JFreeChart, the timeline, the primary plot
 * model and the hotkey handler are built lazily on first request, from the data manager and the
 * axes given to the constructor.
 */
package com.ib.chart.charting;

import com.ib.chart.charting.plot.ChartPlot3;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BoundedRangeModel;
import javax.swing.JComponent;
import javax.swing.undo.UndoManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.ValueAxis;

import solleza.HmdsDataMgr;
import solleza.data.HighLowDataItem;
import solleza.settings.TimePeriod;

import com.ib.chart.charting.gui.MouseHandler;
import com.ib.chart.charting.gui.TimelineAxis;
import com.ib.chart.charting.tooltip.TooltipConfig;
import com.ib.support.indicator.Range2;

import belvalio.chart.AxisMarkerSettings;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsGraphSettings;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

import cybezo.hotkey.HotkeyProvider;
import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ConstantChartColor;

import pelbetec.selection.HotkeySelection;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

/**
 * The chart a panel shows: its state (time range, crosshairs, readiness) and the listeners told
 * when it must be refreshed.
 */
public class ChartContext2 implements HotkeyProvider, ChartController, com.ib.chart.charting.plot.PanePlot {

    /** The drawing tool the next click on the chart starts. */
    public enum DrawTool { NONE, HORIZONTAL_MARKER, VERTICAL_MARKER, FIBONACCI_LINE, ARROW, TEXT, ALERT }

    private static final double ZOOM_FACTOR = 2.0;
    /**
     * Each bar resize multiplies or divides the scale by 1.25 within 0.2..5.0. From 1.0, seven
     * inflates reach about 4.77 and the eighth is capped at 5.0; seven deflates reach about 0.21
     * and the eighth is capped at 0.2.
     */
    private static final double BAR_SCALE_STEP = 1.25;
    private static final double MIN_BAR_SCALE = 0.2;
    private static final double MAX_BAR_SCALE = 5.0;

    /** The stroke of the crosshair lines. */
    public static final java.awt.Stroke DEFAULT_STROKE = new java.awt.BasicStroke(1f);
    public static boolean FLAG;
    public static boolean flowFlag;

    /**
     * Copy-on-write, so a listener may remove itself or others while refresh walks the list.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
    private final ChartOptions chartOptions = new ChartOptions();
    /**
     * The main price plot. It stays null until setPlot is called; until then, methods that need it
     * either do nothing or fall back to stored fields.
     */
    private ChartPlot3 plot;
    private com.ib.chart.charting.gui.ChartPanelControl panelControl;
    private belvalio.chart.TwsChartSettings settings;
    private final com.ib.chart.charting.axis.BaseSuppressMgr suppressMgr = new com.ib.chart.charting.axis.BaseSuppressMgr();

    /** Places values and labels along the chart's axes. */
    public com.ib.chart.charting.axis.BaseSuppressMgr getSuppressMgr() {
        return suppressMgr;
    }
    private String title;
    private String description;
    private boolean disposed;
    private boolean ready;
    /**
     * Set by repaint(false) to mark a redraw as owed; every refresh clears it.
     */
    private boolean dirty;
    private boolean tracking;
    private boolean paused;
    private boolean live;
    private boolean streaming;
    private boolean secondary;
    /**
     * True while a range chosen by the user should stay. rebuild, reset, goToNow, applyRange(true)
     * and resetView clear it.
     */
    private boolean manualRange;
    /**
     * Set whenever the range must be worked out again; only setRangeChanged clears it.
     */
    private boolean rangeChanged;
    private boolean settingLocked;
    private boolean setting;
    private boolean horizontalCrosshair;
    private boolean verticalCrosshair;
    private boolean active;
    private boolean exporting;
    private long lastActivity;
    /**
     * baseTime and lastTime use 0 to mean unset; their getters then fall back to the plot's data
     * range.
     */
    private long baseTime;
    private long lastTime;
    private long timeSpan;
    private long fixedSpan;
    private long paddingSeconds;
    /**
     * The time under the last click, rounded to a long. 0 means no click yet, which showTimeSales
     * treats as a request for the last bar.
     */
    private long cursorTime;
    private long scrollPosition;
    /**
     * The range kept for when there is no plot; once a plot with a time axis exists, getLowerBound
     * and getUpperBound read the axis instead.
     */
    private double lowerBound;
    private double upperBound;
    private int frequency;
    private final View view = new View();
    private final PeriodController controller = new PeriodController();
    private final RangeCalculator rangeCalculator = new RangeCalculator();
    private final ChartModel model = new ChartModel(this);
    private final State state = new State();
    private final Navigator navigator = new Navigator();
    private final EventLayer eventLayer = new EventLayer();
    private final Style style = new Style();
    private final ChartHistory history = new ChartHistory();
    private final List<TwsChartMarker> markers = new CopyOnWriteArrayList<>();
    /**
     * The tool armed by the add* methods; reset and clearPendingTool set it back to NONE.
     */
    private DrawTool pendingTool = DrawTool.NONE;
    private TwsChartMarker selectedMarker;
    private JFreeChart jfreeChart;
    private MouseHandler mouseHandler;
    private BoundedRangeModel scrollModel;
    private TooltipConfig tooltip;
    private HmdsDataMgr dataManager;
    private HotkeyHandler hotkeyHandler;
    private SelectionProvider selectionProvider;
    private boolean loaded;
    /**
     * True between onBeginningOfQuery and the moment the chart is marked loaded.
     */
    private boolean updating;
    private boolean editRequested;
    private boolean titleVisible = true;
    private boolean tradingAllowed;
    /**
     * Changed only by resizeBars and resetView, and always kept within
     * MIN_BAR_SCALE..MAX_BAR_SCALE.
     */
    private double barScale = 1.0;
    private int horizontalSpace;
    private int hoverX;
    private int hoverY;
    /**
     * The plot last clicked or hovered; it may be null when the mouse is over no plot.
     */
    private ChartPlot3 hoverPlot;

    private com.ib.chart.charting.axis.DomainAxis domainAxis;
    private com.ib.chart.charting.axis.AxisFactory axisFactory;
    private com.ib.chart.order.ChartOrderPanel orderPanel;
    private com.ib.chart.execution.ExecutionChartListener executionListener;
    private cybezo.settings.ChartWindowConfig windowSettings;
    private ChartTheme theme;
    private boolean printCopy;
    /**
     * True by default, so a chart made with the no-argument constructor handles input.
     */
    private boolean interactive = true;

    /**
     * Leaves every collaborator null. getMinX and getMaxX need a domain axis, and getJFreeChart
     * needs a ChartData data manager, so these must be supplied through setters before those
     * calls.
     */
    public ChartContext2() {
    }

    /**
     * The chart of a chart panel: it draws the host's settings from the data manager on the axes,
     * with the panel's orders and trades, in the theme's colours. A print copy draws once and
     * takes no input; interactive charts answer the mouse and keys.
     */
    public ChartContext2(com.ib.chart.gui.ChartHost host, HmdsDataMgr data, com.ib.chart.charting.axis.DomainAxis xAxis,
            com.ib.chart.charting.axis.AxisFactory yAxis, com.ib.chart.order.ChartOrderPanel orders,
            com.ib.chart.execution.ExecutionChartListener executions, cybezo.settings.ChartWindowConfig config,
            com.ib.chart.charting.gui.ChartPanelControl panelControl, boolean printCopy, ChartTheme theme, boolean interactive) {
        // host must not be null. Its settings object is taken now; if the host later uses a
        // different one, setSettings must be called.
        this.settings = host.getSettings();
        // The host also serves as the chart view, which the frame lookups, the hotkeys and Time &
        // Sales go through.
        this.chartView = host;
        this.dataManager = data;
        this.domainAxis = xAxis;
        this.axisFactory = yAxis;
        this.orderPanel = orders;
        this.executionListener = executions;
        this.windowSettings = config;
        this.panelControl = panelControl;
        this.printCopy = printCopy;
        this.theme = theme;
        this.interactive = interactive;
    }

    /** The periods joined by commas, as a series title shows them; empty for none. */
    public static String formatPeriods(int[] periods) {
        // Example: {5, 20} gives "5,20"; both null and an empty array give "".
        StringBuilder sb = new StringBuilder();
        if (periods != null) {
            for (int period : periods) {
                // A comma is added only when the builder already holds something, that is, only
                // before the second and later periods.
                if (sb.length() > 0)
                    sb.append(',');
                sb.append(period);
            }
        }
        return sb.toString();
    }

    public com.ib.chart.charting.axis.DomainAxis getDomainAxis() {
        return domainAxis;
    }

    public com.ib.chart.charting.axis.AxisFactory getAxisFactory() {
        return axisFactory;
    }

    public com.ib.chart.order.ChartOrderPanel getOrderPanel() {
        return orderPanel;
    }

    public com.ib.chart.execution.ExecutionChartListener getExecutionListener() {
        return executionListener;
    }

    public cybezo.settings.ChartWindowConfig getWindowSettings() {
        return windowSettings;
    }

    public ChartTheme getTheme() {
        return theme;
    }

    /** Whether the chart is still open: not disposed. */
    public boolean isOpen() {
        return !isDisposed();
    }

    /** Whether the chart draws its histogram on screen: an interactive chart does. */
    public boolean showsHistogram() {
        return isInteractive();
    }

    public boolean isPrintCopy() {
        return printCopy;
    }

    public boolean isInteractive() {
        return interactive;
    }

    /** The window part that hosts the chart and shows or hides its button panel. */
    public interface PanelHost {
        void onShowButtonPanel();
    }

    /** The Chart Trader panel under the chart. */
    public interface TraderPanel {
        boolean hasPendingRequests();
    }

    /** What the window shows of the live quotes on the price axis. */
    public static class WindowConfig {
        private boolean lastShown = true;
        private boolean bidAskShown;
        /**
         * A back reference, so the primary graph is read from whatever settings the chart holds at
         * the time of the call.
         */
        private final ChartContext2 chart;

        WindowConfig(ChartContext2 chart) {
            this.chart = chart;
        }

        /** The primary graph of the chart's settings. */
        public TwsGraphSettings getGraphSettings() {
            return chart.settings == null ? null : chart.settings.getPrimaryGraph();
        }

        public boolean isLastShown() {
            return lastShown;
        }

        public void setLastShown(boolean lastShown) {
            this.lastShown = lastShown;
        }

        public boolean isBidAskShown() {
            return bidAskShown;
        }

        public void setBidAskShown(boolean bidAskShown) {
            this.bidAskShown = bidAskShown;
        }

        @Override
        public String toString() {
            return "WindowConfig[last=" + lastShown + ", bidAsk=" + bidAskShown + ", settings=" + chart.settings + "]";
        }
    }

    /** The window the chart shows in, as the axes see it. */
    public class Window {
        public WindowConfig getConfig() {
            return windowConfig;
        }

        /** The frame the chart is shown in; null when it is in none. */
        public javax.swing.JFrame getFrame() {
            // Walks up from the chart panel to the nearest JFrame; a panel not yet added to a
            // frame, or a chart with no view, gives null.
            java.awt.Component view = chartView == null ? null : chartView.getChartPanel();
            return view == null ? null
                    : (javax.swing.JFrame) javax.swing.SwingUtilities.getAncestorOfClass(javax.swing.JFrame.class, view);
        }
    }

    /** Which live quotes the price axis marks: the last price, bid and ask, on a live chart. */
    public class QuoteOptions {
        public boolean isRealtime() {
            // Either the live flag or the streaming flag makes the quotes count as real time.
            return live || streaming;
        }

        public boolean showLast() {
            return windowConfig.isLastShown();
        }

        public boolean showBidAsk() {
            return windowConfig.isBidAskShown();
        }
    }

    /** The tips shown on the chart until the user dismisses them. */
    public class Tips {
        public boolean isShowing() {
            // Tips show when the chart has no settings at all, and otherwise until the settings
            // record that the tip was dismissed.
            return settings == null || !settings.isTipDismissed();
        }
    }

    /**
     * Each of these helpers is made once per chart and reads the outer fields on every call, so
     * they always reflect the current state.
     */
    private final WindowConfig windowConfig = new WindowConfig(this);
    private final Window window = new Window();
    private final QuoteOptions quoteOptions = new QuoteOptions();
    private final Tips tips = new Tips();
    private final AxisMarkerSettings markerSettings = new AxisMarkerSettings();
    /**
     * 0.01 until setPriceIncrement is given a positive value.
     */
    private double priceIncrement = 0.01;
    private final ChartColorScheme colorScheme = new ChartColorScheme();
    private final PlotManager plotManager = new PlotManager();
    private TimelineAxis timeAxis;
    private int firstIndex;
    /**
     * -1 with firstIndex 0 means no bar is shown yet.
     */
    private int lastIndex = -1;

    /** The plots of the chart, as the panel looks them up. */
    public class PlotManager {
        /** The main (price) plot. */
        public ChartPlot3 getDefaultPlot() {
            return plot;
        }

        public List<ChartPlot3> getPlots() {
            // Returns a copy of the view's plot list, so changes to the result do not affect the
            // view.
            return getPlotArea();
        }

        /** Whether the plot is one of the chart's plots. */
        public boolean contains(ChartPlot3 p) {
            // The main plot counts even when it was never added to the view.
            return p != null && (p == plot || getPlots().contains(p));
        }

        /** The divider of the chart's side panel, as it is drawn while dragged. */
        public synchronized com.ib.chart.charting.plot.ChartPlotColorSettings getZoomPlot() {
            // Made on first request from the current color settings and kept from then on. Because
            // the method is synchronized, two threads asking at once get the same object.
            if (zoomPlot == null) {
                zoomPlot = new com.ib.chart.charting.plot.ChartPlotColorSettings(getColorSettings());
            }
            return zoomPlot;
        }
    }

    private com.ib.chart.charting.plot.ChartPlotColorSettings zoomPlot;

    /** The plots of the chart as they are laid out, with the divider of its side panel. */
    public PlotManager getPlotLayout() {
        return plotManager;
    }
    private PanelHost panelHost;
    private TraderPanel traderPanel;

    /** What the user is doing on the chart: a tool at work, the crosshair on, drawing held back. */
    public class State {
        /** Whether the chart is drawn as a print or export copy. */
        public boolean isPrintCopy() {
            return printCopy;
        }

        @Override
        public String toString() {
            return "State[printCopy=" + printCopy + ", disposed=" + disposed + "]";
        }

        private boolean toolActive;
        private boolean suspended;

        /** True while drawing is held back (the data is being replaced). */
        public boolean isSuspended() {
            return suspended;
        }

        public void setSuspended(boolean suspended) {
            this.suspended = suspended;
        }

        public boolean isToolActive() {
            // A tool that is armed but not yet used also counts as active.
            return toolActive || pendingTool != DrawTool.NONE;
        }

        public void setToolActive(boolean toolActive) {
            this.toolActive = toolActive;
        }

        public boolean isCrosshairOn() {
            // The crosshair counts as on when either of its lines is on.
            return horizontalCrosshair || verticalCrosshair;
        }
    }

    /** Moves the visible range along the data: live means it ends at the latest bar. */
    public class Navigator {
        public boolean isLive() {
            // A range set by the user overrides live, so a chart scrolled back is not treated as
            // live.
            return live && !manualRange;
        }

        /** Shows the next longer time period (the first after the longest), and reloads. */
        public void nextBarSize() {
            TimePeriod[] periods = solleza.settings.TimePeriodRegistry.getPeriods(false);
            if (settings == null || periods.length == 0) {
                return;
            }
            TimePeriod current = settings.getTimePeriod();
            // Example: with periods [A, B, C], current B gives C and current C wraps to A. A
            // current period that is not in the list also gives A, through index 0.
            int next = 0;
            for (int i = 0; i < periods.length; i++) {
                if (periods[i] == current) {
                    next = (i + 1) % periods.length;
                    break;
                }
            }
            // The reload flag is true, so the chart is rebuilt and any range the user set is
            // dropped.
            controller.setTimePeriod(periods[next], true);
        }
    }

    /** The event marks (news, dividends, executions) drawn over the bars. */
    public class EventLayer {
        private final List<Object> events = new CopyOnWriteArrayList<>();
        /**
         * After dispose, add ignores new events; clear still works and still refreshes.
         */
        private boolean disposed;

        public void add(Object event) {
            if (!disposed) {
                events.add(event);
            }
        }

        public List<Object> getEvents() {
            return events;
        }

        public void clear() {
            events.clear();
            // clear refreshes, unlike reset of the outer chart, which empties the list directly
            // and does not refresh.
            refresh();
        }

        public void dispose() {
            disposed = true;
            events.clear();
        }
    }

    /** Colours of the chart's own marks. */
    public static class Style {
        private AdjustableChartColor markerColor = ConstantChartColor.DIVIDEND;

        public AdjustableChartColor getMarkerColor() {
            return markerColor;
        }

        public void setMarkerColor(AdjustableChartColor markerColor) {
            this.markerColor = markerColor;
        }
    }

    /** The component that shows the chart, and the plots laid out in it for hit tests. */
    public class View {
        private JComponent component;
        /**
         * Volatile because it is written while painting and may be read on another thread.
         */
        private volatile long lastPaint;

        /** The chart panel the view shows the chart in, or null. */
        public com.ib.chart.charting.gui.HmdsChartPanel getChartPanel() {
            return chartView == null ? null : chartView.getChartPanel();
        }

        /** The view whose paint is being finished. */
        public View getPaintRecorder() {
            return this;
        }

        /** Records that the plots were painted, at the current time. */
        public void recordPaint() {
            lastPaint = System.currentTimeMillis();
        }

        /** When the plots were last painted; 0 before the first paint. */
        public long getLastPaint() {
            return lastPaint;
        }

        /** The marker selected on the chart, or null. */
        public TwsChartMarker getSelectedMarker() {
            return ChartContext2.this.getSelectedMarker();
        }

        private final RenderContext renderContext = new RenderContext();

        /** How the chart is mapped onto the view's panel when drawn. */
        public RenderContext getRenderContext() {
            return renderContext;
        }
        private JComponent plotArea;
        /**
         * Copy-on-write, so hit tests can iterate while plots are added or removed.
         */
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
            // Null and duplicate plots are ignored.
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
            // Plots are tried in the order they were added, and the first one whose area holds the
            // point wins, so where areas overlap the earlier plot is chosen.
            for (ChartPlot3 p : plots) {
                // The area last drawn on screen is preferred; the data area is used when no screen
                // area is known.
                Rectangle2D area = p.getScreenArea() != null ? p.getScreenArea() : p.getDataArea();
                if (area != null && area.contains(x, y)) {
                    return p;
                }
            }
            // May be null when the chart has no main plot yet.
            return plot;
        }

        public void redraw() {
            refresh();
        }

        /** Draws the component again (now, when it shows). */
        public void refresh() {
            // Until a component is set, nothing is repainted; Swing's repaint only queues a paint
            // for the event thread.
            if (component != null) {
                component.repaint();
            }
        }
    }

    /** How the chart is mapped onto the panel that draws it. */
    public class RenderContext {
        /** The scale the panel last drew the chart with, or null when it was drawn unscaled. */
        public java.awt.geom.AffineTransform getTransform() {
            com.ib.chart.charting.gui.HmdsChartPanel panel = view.getChartPanel();
            return panel == null ? null : panel.getScaleTransform();
        }
    }

    /** Applies a new time period to the chart's settings, reloading the chart when asked. */
    public class PeriodController {
        /** Forgets the zoom and the chosen range, so the next period is shown whole. */
        public void resetView() {
            // Clears the user's range, turns auto range back on, sets the bar scale back to 1.0
            // and flags the range as changed, so the next layout fits the data again.
            manualRange = false;
            if (plot != null && plot.getDomainAxis() != null) {
                plot.getDomainAxis().setAutoRange(true);
            }
            barScale = 1.0;
            rangeChanged = true;
        }

        /** Shows the period with the bar size: the primary graph takes the bar size, and the chart is built anew. */
        public void setPeriod(TimePeriod period, solleza.settings.TimeInterval interval) {
            // The bar size is stored before the view is reset and the chart reloaded, so the
            // rebuild already uses it. Without settings, a primary graph or an interval, the bar
            // size is left as it was.
            if (settings != null && interval != null && settings.getPrimaryGraph() != null) {
                settings.getPrimaryGraph().setBarSize(interval);
            }
            resetView();
            setTimePeriod(period, true);
        }

        /** Opens the dialog in which the user picks a range of the chart's own. */
        public void showCustomDialog() {
            // The dialog can be shown only when the panel control is an AbstractChartPanel;
            // otherwise nothing happens.
            if (panelControl instanceof com.ib.chart.gui.AbstractChartPanel) {
                ((com.ib.chart.gui.AbstractChartPanel) panelControl).onGoTo();
            }
        }

        public void setTimePeriod(TimePeriod period, boolean reload) {
            if (settings != null) {
                settings.setTimePeriod(period);
            }
            // A reload rebuilds the chart and drops the user's range; otherwise the chart is only
            // drawn again with the new period stored.
            if (reload) {
                rebuild();
            } else {
                refresh();
            }
        }
    }

    /** Fits the visible time range to the data. */
    public static class RangeCalculator {
        /** The lowest and the highest value of the series' points; none for no series. */
        public double[] calculate(cybezo.data.series.DataSeries series, View view) {
            // A null series and a series without points give an empty array, never null.
            if (series == null || series.getPointCount() == 0) {
                return new double[0];
            }
            double low = Double.MAX_VALUE;
            double high = -Double.MAX_VALUE;
            for (int i = 0; i < series.getPointCount(); i++) {
                double v = series.getValue(i);
                // Points that are NaN or exactly Double.MAX_VALUE are skipped.
                if (Double.isNaN(v) || v == Double.MAX_VALUE) {
                    continue;
                }
                low = Math.min(low, v);
                high = Math.max(high, v);
            }
            // When every point was skipped, low is still above high and the result is empty.
            // Example: values 3, NaN and 7 give {3, 7}.
            return low > high ? new double[0] : new double[] { low, high };
        }

        /**
         * The part of lower..upper that holds data (first..last); the whole data range when they
         * do not overlap, null when there is no data.
         */
        public Range2 calculateRange(long lower, long upper, long first, long last) {
            // An empty or reversed data range gives null. Example: lower 10, upper 50, first 20
            // and last 80 give 20..50; with lower 90 and upper 100 they do not overlap, so the
            // result is 20..80.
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
    /** Whether the chart actions of the window can run: it shows a chart. */
    public static boolean isActionAllowed(com.ib.chart.ChartWindow2 window) {
        // Both a null window and a window without a current view refuse the actions.
        return window != null && window.getCurrentView() != null;
    }

    public static boolean isSameTime(long from, long to) {
        // Integer division by 1000 compares whole seconds. Example: 1000 and 1999 match, but 1999
        // and 2000 do not; because division rounds toward zero, -999 and 999 also match.
        return from / 1000L == to / 1000L;
    }

    public View getView() {
        return view;
    }

    /** The panel the chart is drawn on. */
    public View getChartPanel() {
        // getView, getChartPanel, getViewPanel, getCanvas and getFrame all return the same View
        // object.
        return view;
    }

    public View getViewPanel() {
        return view;
    }

    public PeriodController getChartController() {
        return controller;
    }

    @Override
    public PeriodController getPeriodController() {
        return controller;
    }

    /** The timeline of the chart, made from its data on first use; it answers for the chart's settings. */
    @Override
    public synchronized com.ib.chart.charting.axis.ChartData getChartData() {
        // The timeline is made once over the data manager; a chart without a data manager gets
        // null. attachChart runs on every call, not only on the first.
        if (timeAxis == null && dataManager != null) {
            timeAxis = new TimelineAxis(dataManager, false);
        }
        if (timeAxis != null) {
            timeAxis.attachChart(this);
        }
        return timeAxis;
    }

    @Override
    public HotkeyHandler getHotkeySupport() {
        return getHotkeyHandler();
    }

    @Override
    public com.ib.chart.charting.rendering.ChartRenderContext.Model getContractSource() {
        // A new object on each call. It reads the settings only when getContract is called, so it
        // follows later changes of the settings.
        return new PrimaryContract(this);
    }

    /** The contract of the chart's primary graph. */
    private static final class PrimaryContract implements com.ib.chart.charting.rendering.ChartRenderContext.Model {
        private final ChartContext2 chart;

        PrimaryContract(ChartContext2 chart) {
            this.chart = chart;
        }

        @Override
        public jclient.Contract2 getContract() {
            TwsGraphSettings primary = chart.settings == null ? null : chart.settings.getPrimaryGraph();
            return primary == null ? null : primary.getContract();
        }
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

    public State getState() {
        return state;
    }

    public ChartColorScheme getColorScheme() {
        return colorScheme;
    }

    public PlotManager getPlotManager() {
        return plotManager;
    }

    /** The trading-time axis the chart scrolls along. */
    public TimelineAxis getTimeAxis() {
        // Unlike getTimeline and getChartData, this getter never creates the axis and may return
        // null.
        return timeAxis;
    }

    public void setTimeAxis(TimelineAxis timeAxis) {
        this.timeAxis = timeAxis;
    }

    /** The index of the first bar shown. */
    public int getFirstIndex() {
        return firstIndex;
    }

    /** The index of the last bar shown, -1 when none is. */
    public int getLastIndex() {
        return lastIndex;
    }

    /**
     * The two indexes are stored as given, without any check of their order.
     */
    public void setVisibleIndexes(int first, int last) {
        this.firstIndex = first;
        this.lastIndex = last;
    }

    public Window getWindow() {
        return window;
    }

    /** The chart window the chart is shown in; null when it is in no chart window. */
    public com.ib.chart.ChartWindow getChartWindow() {
        // A host that is itself a ChartWindow is returned directly; otherwise the method walks up
        // from the host's chart panel.
        if (chartView instanceof com.ib.chart.ChartWindow)
            return (com.ib.chart.ChartWindow) chartView;
        java.awt.Component view = chartView == null ? null : chartView.getChartPanel();
        return view == null ? null
                : (com.ib.chart.ChartWindow) javax.swing.SwingUtilities.getAncestorOfClass(com.ib.chart.ChartWindow.class, view);
    }

    public QuoteOptions getQuoteOptions() {
        return quoteOptions;
    }

    public Tips getTips() {
        return tips;
    }

    public AxisMarkerSettings getMarkerSettings() {
        return markerSettings;
    }

    /** Tells the plots whose price axis carries axis markers. */
    public static class AxisFilter {
        /** Whether the plot shows a price axis, on which axis markers sit. */
        public boolean isOnAxis(ChartPlot3 plot) {
            // A plot counts only when it has a range axis and that axis is visible.
            return plot != null && plot.getRangeAxis() != null && plot.getRangeAxis().isVisible();
        }
    }

    private final AxisFilter axisFilter = new AxisFilter();

    public AxisFilter getAxisFilter() {
        return axisFilter;
    }

    /** The axis markers of the chart; the same as getMarkerSettings. */
    public AxisMarkerSettings getMarkerSet() {
        return getMarkerSettings();
    }

    /** The view the chart is drawn on. */
    public View getCanvas() {
        return view;
    }

    private com.ib.chart.charting.plot.ChartPlot primaryPlot;

    /**
     * The plot model of the chart's panes, laid over the chart's data with its time and price
     * axes: it turns pixels into time and price. Made on first use; null without chart data.
     */
    public synchronized com.ib.chart.charting.plot.ChartPlot getPrimaryPlot() {
        // Made only when the data manager is a ChartData, and kept even if the data manager
        // changes later. Because the method is synchronized, concurrent first calls share one plot
        // model.
        if (primaryPlot == null && dataManager instanceof com.ib.chart.data.ChartData) {
            primaryPlot = new com.ib.chart.charting.plot.ChartPlot((com.ib.chart.data.ChartData) dataManager,
                    domainAxis, axisFactory, windowSettings);
        }
        return primaryPlot;
    }

    public double getPriceIncrement() {
        return priceIncrement;
    }

    public void setPriceIncrement(double priceIncrement) {
        // Zero, negative and NaN increments are ignored, so roundValue never divides by zero.
        if (priceIncrement > 0) {
            this.priceIncrement = priceIncrement;
        }
    }

    /** Rounds a price to the chart's price increment. */
    public double roundValue(double raw) {
        if (Double.isNaN(raw) || Double.isInfinite(raw)) {
            return raw;
        }
        // Example: with increment 0.25, raw 10.3 gives round(41.2) = 41, times 0.25, which is
        // 10.25. NaN and infinities are returned unchanged, as the check above shows.
        return Math.round(raw / priceIncrement) * priceIncrement;
    }

    public State getRenderState() {
        return state;
    }

    public PanelHost getPanelHost() {
        return panelHost;
    }

    public void setPanelHost(PanelHost panelHost) {
        this.panelHost = panelHost;
    }

    public TraderPanel getTraderPanel() {
        return traderPanel;
    }

    public void setTraderPanel(TraderPanel traderPanel) {
        this.traderPanel = traderPanel;
    }

    /**
     * A click on a plot: the time under it becomes the cursor time, the plot the one hovered, and
     * a hotkey selection that came with the click the selection the hotkeys act on.
     */
    public void handleClick(int x, Rectangle2D area, ChartPlot3 target, HotkeySelection hotkey) {
        // Without a target, the main plot is used.
        ChartPlot3 p = target != null ? target : plot;
        if (p != null && area != null && p.getDomainAxis() != null) {
            // The pixel x is turned into a time on the plot's own time axis, along the edge that
            // axis sits on.
            cursorTime = Math.round(p.getDomainAxis().java2DToValue(x, area, p.getDomainAxisEdge()));
        }
        hoverPlot = p;
        // A null hotkey keeps the selection that was there before.
        if (hotkey != null) {
            selectionProvider = hotkey;
        }
        refresh();
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public EventLayer getEventLayer() {
        return eventLayer;
    }

    public Style getStyle() {
        return style;
    }

    /** The undo history of a chart, which also takes the chart's own undoable commands. */
    public static class ChartHistory extends UndoManager {
        private static final long serialVersionUID = 1L;

        /** Undo from the menu with no edit to take back does nothing. */
        @Override
        public synchronized void undo() {
            // UndoManager.undo throws when there is nothing to undo; the check turns such a call
            // into a no-op.
            if (canUndo())
                super.undo();
        }

        /** Redo from the menu with no edit to make again does nothing. */
        @Override
        public synchronized void redo() {
            if (canRedo())
                super.redo();
        }

        /** Records the command, already executed, so that undo takes it back and redo makes it again. */
        public void add(final UndoableCommand command) {
            // The edit is added already done: an AbstractUndoableEdit starts in the done state, so
            // the first call that can follow is undo.
            addEdit(new javax.swing.undo.AbstractUndoableEdit() {
                private static final long serialVersionUID = 1L;

                @Override
                public void undo() {
                    // super runs first, so the edit's own state check throws before the command
                    // runs on an undo or redo that is not allowed.
                    super.undo();
                    command.undo();
                }

                @Override
                public void redo() {
                    super.redo();
                    command.execute();
                }
            });
        }
    }

    /** The undo history of the chart's edits, for adding commands. */
    public ChartHistory getUndoManager() {
        return history;
    }

    /** The undo history of the edits made on the chart. */
    public UndoManager getHistory() {
        return history;
    }

    /** The plots laid out in the chart. */
    public List<ChartPlot3> getPlotArea() {
        // Returns a copy taken from the view's plot list.
        return new ArrayList<>(view.plots);
    }

    /**
     * The chart drawn: the plot group of the chart's plot model, laid out on first use with its
     * primary pane of the chart's bars; once there are bars, on a time axis over their timeline.
     */
    public JFreeChart getJFreeChart() {
        // Built only once, until reset clears it, and only when a primary plot can be made.
        // getPrimaryPlot is non-null only for a ChartData data manager, so the cast below holds.
        if (jfreeChart == null && getPrimaryPlot() != null) {
            com.ib.chart.data.ChartData data = (com.ib.chart.data.ChartData) dataManager;
            // Without a timeline, the domain axis is left as it was.
            if (data.getTimelineAxis() != null) {
                domainAxis.setData(data.getTimelineAxis(), chartView instanceof com.ib.chart.gui.AbstractChartPanel
                        ? ((com.ib.chart.gui.AbstractChartPanel) chartView).getChartDateFormat() : null, this, data.getBarInterval());
            }
            // The plot model is initialized first and the primary pane added next, because the
            // main plot can be taken only after both steps.
            getPrimaryPlot().initialize(panelControl, this, new com.ib.chart.charting.gui.PlotSeriesListener(this));
            getPrimaryPlot().addPrimaryPlot(data.getBridgeDataset(), com.ib.chart.charting.rendering.RendererFactory.createBarRenderer(
                    new com.ib.chart.charting.rendering.ChartDataset(tooltip, data.getBarInterval(), data.isLive()), getColorSettings(), new ChartContext(theme), false));
            // The previous main plot leaves the view's hit-test list before setPlot adds the new
            // one, so hit tests never find a stale pane.
            view.removePlot(plot);
            setPlot(getPrimaryPlot().getPrimaryPlot());
            // The chart is made with no title and no legend; it draws the plot group of the plot
            // model.
            jfreeChart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, getPrimaryPlot().getPlotGroup(), false);
            // the scroll model handed in follows each change of the chart drawn
            if (scrollModel instanceof org.jfree.chart.event.ChartChangeListener) {
                // Hooked up only when the scroll model set before this call also listens for chart
                // changes.
                jfreeChart.addChangeListener((org.jfree.chart.event.ChartChangeListener) scrollModel);
            }
        }
        return jfreeChart;
    }

    public void setJFreeChart(JFreeChart jfreeChart) {
        this.jfreeChart = jfreeChart;
    }

    /** The mouse handling of the plots, handed to the panel that shows them. */
    public MouseHandler getPlotInfo() {
        return mouseHandler;
    }

    public void setPlotInfo(MouseHandler mouseHandler) {
        this.mouseHandler = mouseHandler;
    }

    public BoundedRangeModel getScrollModel() {
        return scrollModel;
    }

    public void setScrollModel(BoundedRangeModel scrollModel) {
        this.scrollModel = scrollModel;
    }

    public TooltipConfig getTooltip() {
        return tooltip;
    }

    public void setTooltip(TooltipConfig tooltip) {
        this.tooltip = tooltip;
    }

    private final com.ib.chart.charting.plot.MarkerBands bands = new com.ib.chart.charting.plot.MarkerBands();
    private final com.ib.chart.charting.plot.HitAreas hitAreas = new com.ib.chart.charting.plot.HitAreas();
    private com.ib.chart.gui.ChartView chartView;

    /** The panel that shows the chart; null for a chart made without one. */
    public com.ib.chart.gui.ChartView getChartView() {
        return chartView;
    }

    /** The areas the chart's order rows were drawn in, by plot. */
    public com.ib.chart.charting.plot.HitAreas getHitAreas() {
        return hitAreas;
    }

    /** The areas the chart's annotation pointers were drawn in, by plot: its hit areas. */
    public com.ib.chart.charting.plot.HitAreas getShapeCache() {
        return hitAreas;
    }

    /** The areas of the chart's band markers by axis. */
    public com.ib.chart.charting.plot.MarkerBands getBands() {
        return bands;
    }

    /** An annotation on the chart's main plot; dropped while the chart has no plot. */
    @Override
    public void addAnnotation(org.jfree.chart.annotations.XYAnnotation annotation) {
        // An annotation given while there is no plot is dropped, not kept for later. The two
        // marker methods below do the same.
        if (plot != null) {
            plot.addAnnotation(annotation);
        }
    }

    @Override
    public void addRangeMarker(int index, org.jfree.chart.plot.Marker marker, org.jfree.ui.Layer layer) {
        if (plot != null) {
            plot.addRangeMarker(index, marker, layer);
        }
    }

    @Override
    public void addDomainMarker(int index, org.jfree.chart.plot.Marker marker, org.jfree.ui.Layer layer) {
        if (plot != null) {
            plot.addDomainMarker(index, marker, layer);
        }
    }

    private final List<javax.swing.Action> plotActions = new CopyOnWriteArrayList<>();

    /** The colours the chart is drawn with: the chart colours in use. */
    public cybezo.settings.ChartColorMgr getColorSettings() {
        // A static shared color manager, the same for every chart.
        return cybezo.settings.ChartColorMgr.current;
    }

    /** The chart as the source of its plots' style. */
    public ChartContext2 getDataSource() {
        return this;
    }

    /** The view that frames the chart: its component and its chart panel. */
    public View getFrame() {
        return getView();
    }

    /** The layout options of the chart. */
    public ChartOptions getLayout() {
        return getChartOptions();
    }

    /** The timeline of the chart's time axis; made over the chart's data when none was set. */
    public synchronized TimelineAxis getTimeline() {
        if (timeAxis == null && dataManager != null) {
            // Created lazily, like getChartData, but without attaching the chart.
            timeAxis = new TimelineAxis(dataManager, false);
        }
        return timeAxis;
    }

    /** The settings of the chart's window as its user set them. */
    public cybezo.settings.ChartWindowConfig getUserSettings() {
        return windowSettings;
    }

    /** The contract of the chart's primary graph, or null. */
    public jclient.Contract2 getPrimaryContract() {
        belvalio.chart.TwsGraphSettings primary = settings == null ? null : settings.getPrimaryGraph();
        return primary == null ? null : primary.getContract();
    }

    /** Whether the chart is a snapshot (a print or export copy), which follows no data changes. */
    public boolean isSnapshot() {
        return isPrintCopy();
    }

    /** The settings of the chart's window. */
    public cybezo.settings.ChartWindowConfig getWindowConfig() {
        return windowSettings;
    }

    /** The actions the chart's plots offer, such as showing the histogram. */
    public List<javax.swing.Action> getPlotActions() {
        return plotActions;
    }

    /** The marker layers the price axis labels: the chart's axis markers, then its alert markers. */
    public com.ib.chart.charting.axis.MarkerLayers getMarkerLayers() {
        // Without a data manager, the alert layer is made over null.
        belvalio.chart.AxisMarkerSettings alerts = dataManager == null ? null : dataManager.getModel().getAlertSettings().getMarkers();
        return new com.ib.chart.charting.axis.MarkerLayers(new com.ib.chart.charting.axis.MarkerLayer(getMarkerSettings()),
                new com.ib.chart.charting.axis.MarkerLayer(alerts));
    }

    /** The market data buttons of the chart's window, or null when its data has none. */
    public feature.mdbuttons.Toolbar getMarketDataPanel() {
        return dataManager instanceof com.ib.chart.data.ChartData ? ((com.ib.chart.data.ChartData) dataManager).getMdButtons() : null;
    }

    /** The session's look settings, such as the font size of the chart's axes. */
    public jclient.UiSettings getUiSettings() {
        return jclient.AppContext.getInstance().getUiSettings();
    }

    public HmdsDataMgr getDataManager() {
        return dataManager;
    }

    public void setDataManager(HmdsDataMgr dataManager) {
        this.dataManager = dataManager;
    }

    @Override
    public HotkeyHandler getHotkeyHandler() {
        // A chart given no handler trades through the hotkeys of its panel's Chart Trader.
        if (hotkeyHandler == null && chartView instanceof com.ib.chart.gui.AbstractChartPanel)
            hotkeyHandler = ((com.ib.chart.gui.AbstractChartPanel) chartView).getTradeHotkeys();
        // When the panel has no trade hotkeys either, a ChartTraderController is made for that
        // panel and its handler is kept. A chart whose view is not an AbstractChartPanel keeps a
        // null handler.
        if (hotkeyHandler == null && chartView instanceof com.ib.chart.gui.AbstractChartPanel)
            hotkeyHandler = new com.ib.chart.trader.ChartTraderController(jclient.AppContext.getInstance(),
                    (com.ib.chart.gui.AbstractChartPanel) chartView, orderPanel, executionListener).getHotkeyHandler();
        return hotkeyHandler;
    }

    public void setHotkeyHandler(HotkeyHandler hotkeyHandler) {
        this.hotkeyHandler = hotkeyHandler;
    }

    @Override
    public SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    public void setSelectionProvider(SelectionProvider selectionProvider) {
        this.selectionProvider = selectionProvider;
    }

    public boolean isTradingAllowed() {
        // A secondary chart never allows trading, whatever flag was set.
        return tradingAllowed && !secondary;
    }

    public void setTradingAllowed(boolean tradingAllowed) {
        this.tradingAllowed = tradingAllowed;
    }

    public boolean isTitleVisible() {
        return titleVisible;
    }

    public void setTitleVisible(boolean visible) {
        this.titleVisible = visible;
        // Only an existing title on an already built chart is changed; the flag itself is always
        // stored.
        if (jfreeChart != null && jfreeChart.getTitle() != null) {
            jfreeChart.getTitle().setVisible(visible);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        // Marking the chart loaded ends the update and draws again; clearing the flag does
        // neither.
        if (loaded) {
            updating = false;
            refresh();
        }
    }

    public boolean isUpdating() {
        return updating;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    /** A new query for the chart's data starts: the data shown is no longer complete. */
    public void onBeginningOfQuery() {
        loaded = false;
        updating = true;
    }

    /** Forgets the shown range, the crosshair, the pending tool and the chart drawn, before new data is loaded. */
    public void reset() {
        // Nulling jfreeChart makes getJFreeChart build a new chart. Listeners, markers and the
        // undo history are kept, and no refresh is sent.
        jfreeChart = null;
        loaded = false;
        manualRange = false;
        rangeChanged = true;
        pendingTool = DrawTool.NONE;
        selectedMarker = null;
        horizontalCrosshair = false;
        verticalCrosshair = false;
        // The events are cleared directly instead of through EventLayer.clear, so no refresh is
        // sent here.
        eventLayer.events.clear();
    }

    /** A new trading day began: the day's first and last times start over. */
    public void resetDay() {
        baseTime = 0;
        lastTime = 0;
        rangeChanged = true;
    }

    /** Readies a chart about to be (re)loaded. */
    public void prepare() {
        // Clears the disposed flag again, but the listeners that dispose removed are not brought
        // back.
        disposed = false;
        ready = false;
    }

    /** The chart shows its data: it is ready and follows the live data. */
    public void start() {
        ready = true;
        live = true;
        refresh();
    }

    public void startUpdates() {
        streaming = true;
        live = true;
    }

    public void updateViews() {
        view.refresh();
        refresh();
    }

    public void destroy() {
        // No refresh is sent. dispose, called last, also clears the listeners, so nothing is told
        // that the chart was destroyed.
        eventLayer.dispose();
        markers.clear();
        history.discardAllEdits();
        dispose();
    }

    /** The earliest time of the data shown: the lower end of the time axis. */
    public double getMinX() {
        // Needs a domain axis; the uncombined bounds of the axis are used.
        return domainAxis.getDomainLowerBound(false);
    }

    /** The latest time of the data shown: the upper end of the time axis. */
    public double getMaxX() {
        return domainAxis.getDomainUpperBound(false);
    }

    // ---- drawing tools and marks ----

    public DrawTool getPendingTool() {
        return pendingTool;
    }

    public void clearPendingTool() {
        pendingTool = DrawTool.NONE;
    }

    private void arm(DrawTool tool) {
        // Redraws, so the chart can show the armed tool at once.
        pendingTool = tool;
        refresh();
    }

    public void addHorizontalMarker() {
        arm(DrawTool.HORIZONTAL_MARKER);
    }

    public void addVerticalMarker() {
        arm(DrawTool.VERTICAL_MARKER);
    }

    public void addFibonacciLine() {
        arm(DrawTool.FIBONACCI_LINE);
    }

    public void addArrow() {
        arm(DrawTool.ARROW);
    }

    public void addTextAnnotation() {
        arm(DrawTool.TEXT);
    }

    public void addAlert() {
        arm(DrawTool.ALERT);
    }

    /** Asks for the selected mark to be opened for editing. */
    public void edit() {
        // Without a selected mark, nothing is requested.
        if (selectedMarker != null) {
            editRequested = true;
            refresh();
        }
    }

    /** True once, after edit was asked for the selected mark. */
    public boolean takeEditRequest() {
        // Reads and clears the flag in one call, so one edit request is answered once.
        boolean r = editRequested;
        editRequested = false;
        return r;
    }

    public List<TwsChartMarker> getMarkers() {
        return markers;
    }

    public void addMarker(TwsChartMarker marker) {
        if (marker != null) {
            // A null marker is ignored and causes no redraw.
            markers.add(marker);
            refresh();
        }
    }

    public TwsChartMarker getSelectedMarker() {
        return selectedMarker;
    }

    public void setSelectedMarker(TwsChartMarker marker) {
        this.selectedMarker = marker;
    }

    /** Removes the selected mark. */
    public void removeMarker() {
        TwsChartMarker m = selectedMarker;
        if (m == null) {
            return;
        }
        markers.remove(m);
        // An annotation is also removed from the saved settings; other marks live only in the
        // markers list.
        if (settings != null && m instanceof TwsChartAnnotation) {
            settings.getAnnotations().remove(m);
        }
        selectedMarker = null;
        refresh();
    }

    /** Removes every mark except the text boxes. */
    public void removeAllMarkers() {
        // A CopyOnWriteArrayList iterates over a snapshot, so removing during the loop is allowed.
        // Unlike clearAllAnnotation, this leaves the annotations saved in the settings as they
        // are.
        for (TwsChartMarker m : markers) {
            if (!(m instanceof TwsTextAnnotation)) {
                markers.remove(m);
            }
        }
        if (selectedMarker != null && !(selectedMarker instanceof TwsTextAnnotation)) {
            selectedMarker = null;
        }
        refresh();
    }

    /** Removes every text box. */
    public void removeAllText() {
        for (TwsChartMarker m : markers) {
            if (m instanceof TwsTextAnnotation) {
                markers.remove(m);
            }
        }
        if (selectedMarker instanceof TwsTextAnnotation) {
            selectedMarker = null;
        }
        refresh();
    }

    /** Removes every mark, line and text box. */
    public void clearAllAnnotation() {
        markers.clear();
        if (settings != null) {
            settings.getAnnotations().clear();
        }
        selectedMarker = null;
        refresh();
    }

    public void toggleCrosshair() {
        // If either line is on, both go off; if neither is on, both come on.
        boolean on = !state.isCrosshairOn();
        horizontalCrosshair = on;
        verticalCrosshair = on;
        refresh();
    }

    public void removeCrosshair() {
        horizontalCrosshair = false;
        verticalCrosshair = false;
        refresh();
    }

    // ---- bars, zoom and range ----

    /** How much wider (or narrower) than normal the bars are drawn. */
    public double getBarScale() {
        return barScale;
    }

    public void resizeBars(boolean inflate) {
        // Example: from 1.0, inflating gives 1.25 and then 1.5625; deflating gives 0.8.
        double next = inflate ? barScale * BAR_SCALE_STEP : barScale / BAR_SCALE_STEP;
        barScale = Math.max(MIN_BAR_SCALE, Math.min(MAX_BAR_SCALE, next));
        refresh();
    }

    /** The empty space, in bars, kept at the right of the latest bar. */
    public int getHorizontalSpace() {
        return horizontalSpace;
    }

    public void addHorizontalSpace() {
        horizontalSpace++;
        refresh();
    }

    public void removeHorizontalSpace() {
        // The space never goes below zero; at zero, the call does nothing, not even a redraw.
        if (horizontalSpace > 0) {
            horizontalSpace--;
            refresh();
        }
    }

    /** Halves the visible time range about its middle. */
    public void zoomIn() {
        zoomBy(1 / ZOOM_FACTOR);
    }

    /** Doubles the visible time range about its middle. */
    public void zoomOut() {
        zoomBy(ZOOM_FACTOR);
    }

    /**
     * Example: range 100..300 zoomed in has mid 200 and half 50, so it becomes 150..250; zoomed
     * out it becomes 0..400. Either way the result is a manual range.
     */
    private void zoomBy(double factor) {
        double lowerBound = getLowerBound(), upperBound = getUpperBound();
        // An empty or reversed range is left as it is.
        if (upperBound <= lowerBound) {
            return;
        }
        double mid = (lowerBound + upperBound) / 2;
        double half = (upperBound - lowerBound) * factor / 2;
        setTimeRange(Math.round(mid - half), Math.round(mid + half), true);
    }

    /** Moves the visible range, keeping its length, so that it ends at the latest bar. */
    public void moveData() {
        double lowerBound = getLowerBound(), upperBound = getUpperBound();
        long lastTime = getLastTime();
        // lastTime 0 means no latest bar is known. Example: showing 100..300 with last time 1000
        // moves the range to 800..1000.
        if (upperBound <= lowerBound || lastTime == 0) {
            return;
        }
        long span = Math.round(upperBound - lowerBound);
        setTimeRange(lastTime - span, lastTime, true);
    }

    /** Returns to the latest data; a chart that was not live follows the live data again. */
    public void goToNow(boolean wasLive) {
        // A chart that was live already keeps its range; only its flags change.
        if (!wasLive) {
            moveData();
        }
        manualRange = false;
        live = true;
        refresh();
    }

    /** A range was chosen (go-to): it stays until the chart goes back to now, unless it was live. */
    public void applyRange(boolean keepLive) {
        // Example: keepLive true clears the manual flag and keeps following the data; false pins
        // the range until goToNow or a rebuild.
        manualRange = !keepLive;
        live = keepLive;
        rangeChanged = true;
        refresh();
    }

    /** The mouse moved over a plot: remembers where, for the crosshair and the tooltips. */
    public void updateHover(int x, int y, Rectangle2D area, ChartPlot3 target) {
        hoverX = x;
        hoverY = y;
        hoverPlot = target;
        // The chart redraws only while the crosshair is on, so plain mouse moves cause no redraw.
        if (state.isCrosshairOn()) {
            refresh();
        }
    }

    public int getHoverX() {
        return hoverX;
    }

    public int getHoverY() {
        return hoverY;
    }

    public ChartPlot3 getHoverPlot() {
        return hoverPlot;
    }

    /** Pixels around a bar or a series line that still count as on it. */
    private static final int HIT_PIXELS = 3;

    private final TooltipState tooltipState = new TooltipState();
    private final PriceAxis priceAxis = new PriceAxis();

    /** Whether the tooltip of the item under the mouse is shown now. */
    public class TooltipState {
        private boolean showing;

        public boolean isShowing() {
            return showing;
        }
    }

    /**
     * The price axis of the chart's main pane: it turns pixels into prices, knows how near a
     * price the mouse must be to hit it, and holds the price range the user marks on it.
     */
    public class PriceAxis {
        private final com.ib.chart.charting.plot.RangeSelection rangeSelection = new com.ib.chart.charting.plot.RangeSelection();
        private double hitTolerance;

        /** True when the plot is the pane that carries the price axis. */
        public boolean contains(ChartPlot3 target) {
            com.ib.chart.charting.plot.ChartPlot model = getPrimaryPlot();
            return target != null && (target == plot || model != null && target == model.getPrimaryPlot());
        }

        /** The price at the pixel of the plot; the hit tolerance follows the scale met here. */
        public double yToValue(int y, Rectangle2D area, ChartPlot3 target) {
            com.ib.chart.charting.plot.ChartPlot model = getPrimaryPlot();
            if (model == null || area == null || target == null)
                return Double.NaN;
            double value = model.yToRange(y, area, target);
            // The tolerance is the price distance spanned by HIT_PIXELS pixels below y at this
            // scale, so it shrinks as the user zooms in. It is stored for getHitTolerance and
            // stays 0 until the first conversion.
            hitTolerance = Math.abs(model.yToRange(y + HIT_PIXELS, area, target) - value);
            return value;
        }

        /** How far from a price the mouse may be and still hit it, at the scale last converted. */
        public double getHitTolerance() {
            return hitTolerance;
        }

        public com.ib.chart.charting.plot.RangeSelection getRangeSelection() {
            return rangeSelection;
        }

        /** The number of ranges marked on the axis: the one range while it is active. */
        public int getSelectionCount() {
            // The selection count is 1 while the range selection is active, and 0 otherwise.
            return rangeSelection.isActive() ? 1 : 0;
        }
    }

    public TooltipState getTooltipState() {
        return tooltipState;
    }

    /** Shows (true) or hides the tooltip of the item under the mouse; refreshTooltip draws it. */
    public void setTooltipActive(boolean active) {
        // Only the state changes; the view is not drawn again until refreshTooltip or another
        // refresh.
        tooltipState.showing = active;
    }

    /** Draws the view again so the tooltip follows its state. */
    public void refreshTooltip() {
        repaintView();
    }

    public PriceAxis getPriceAxis() {
        return priceAxis;
    }

    /** True when the main graph draws its last price line. */
    public boolean isShowLastPrice() {
        belvalio.chart.TwsGraphSettings primary = settings == null ? null : settings.getPrimaryGraph();
        return primary != null && primary.isLastPriceMode();
    }

    /** True while drawing is held back (the data is being replaced). */
    public boolean isUpdateSuspended() {
        return state.isSuspended();
    }

    public cybezo.settings.ChartColorMgr getColorMgr() {
        return getColorSettings();
    }

    /** The chart window the chart is shown in, which owns its menus and dialogs; null for none. */
    public com.ib.chart.ChartWindow2 getOwnerFrame() {
        return getChartWindow();
    }

    /** The bar of the plot under the point: its time at x, its low to high span at y; null for none. */
    public HighLowDataItem findDataItem(int x, int y, Rectangle2D area, ChartPlot3 target) {
        com.ib.chart.charting.plot.ChartPlot model = getPrimaryPlot();
        if (model == null || area == null || target == null)
            return null;
        // Only high-low series are searched, from the newest bar back, so when bars lie close
        // together the latest one wins.
        for (Object s : target.getSeriesList()) {
            if (!(s instanceof solleza.data.HighLowDataSeries))
                continue;
            solleza.data.HighLowDataSeries series = (solleza.data.HighLowDataSeries) s;
            for (int i = series.size() - 1; i >= 0; i--) {
                HighLowDataItem item = series.getItem(i);
                // A bar hits when its x is within HIT_PIXELS of the point and y lies within its
                // high-low span, widened by HIT_PIXELS at both ends. Taking min and max covers an
                // axis drawn either way up.
                if (Math.abs(model.domainToX(item.getTime(), area, target) - x) > HIT_PIXELS)
                    continue;
                double top = model.rangeToY(item.getHigh(), area, target);
                double bottom = model.rangeToY(item.getLow(), area, target);
                if (y >= Math.min(top, bottom) - HIT_PIXELS && y <= Math.max(top, bottom) + HIT_PIXELS)
                    return item;
            }
        }
        return null;
    }

    /** The series of the plot whose line passes by the point, or null. */
    public cybezo.data.series.ChartSeries findSeries(int x, int y, Rectangle2D area, ChartPlot3 target) {
        com.ib.chart.charting.plot.ChartPlot model = getPrimaryPlot();
        if (model == null || area == null || target == null)
            return null;
        // The time under x is cut to a long, and each chart series is looked up at that time. A
        // series hits when its value there is drawn within HIT_PIXELS of y.
        long time = (long) model.xToDomain(x, area, target);
        for (Object s : target.getSeriesList()) {
            if (!(s instanceof cybezo.data.series.ChartSeries))
                continue;
            cybezo.data.series.ChartSeries series = (cybezo.data.series.ChartSeries) s;
            int index = series.findIndex(time);
            // A series that has no point at that time is skipped.
            if (index < 0 || index >= series.getDataSeries().getPointCount())
                continue;
            double value = series.getDataSeries().getValue(index);
            if (Math.abs(model.rangeToY(value, area, target) - y) <= HIT_PIXELS)
                return series;
        }
        return null;
    }

    /**
     * Has the panel open Time &amp; Sales for the bar under the last click on the chart, or for the
     * last bar when none was clicked.
     */
    public void showTimeSales() {
        solleza.data.HighLowDataSeries bars = dataManager == null ? null : dataManager.getHighLowSeries();
        if (!(chartView instanceof com.ib.chart.gui.AbstractChartPanel) || bars == null || bars.size() == 0)
            return;
        // cursorTime 0 means no click yet. Otherwise the bar at that time is looked up, and a
        // negative index also falls back to the last bar.
        long index = cursorTime == 0 ? -1 : bars.valueAt(cursorTime);
        ((com.ib.chart.gui.AbstractChartPanel) chartView).showTimeSales(bars.getTime(index < 0 ? bars.size() - 1 : (int) index));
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
        // After dispose, nobody is told, not even the end watchers.
        if (disposed) {
            return;
        }
        // Clears any redraw owed by repaint(false), since this refresh covers it.
        dirty = false;
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : listeners) {
            l.stateChanged(e);
        }
        // End watchers fire only after every listener has been told.
        endEvents.fire();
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
        // Drops the user's range before redrawing, so the next layout fits the data.
        manualRange = false;
        rangeChanged = true;
        refresh();
    }

    public void refreshLayout() {
        refresh();
    }

    /** Draws the chart again: now (its view takes the markers just put on the plot), or on the next refresh. */
    public void repaint(boolean now) {
        if (now) {
            // Now: the panel redraws itself first and then the listeners are told. Later: only the
            // dirty flag is set, for the next refresh to clear.
            com.ib.chart.charting.gui.HmdsChartPanel panel = chartView == null ? null : chartView.getChartPanel();
            if (panel != null) {
                panel.refresh();
            }
            refresh();
        } else {
            dirty = true;
        }
    }

    public void repaintChart() {
        refresh();
    }

    /** Draws the view again; the same as repaintChart. */
    public void repaintView() {
        repaintChart();
    }

    private final EndEvents endEvents = new EndEvents();

    /** The watchers waiting for the chart's next redraw to end. */
    public EndEvents getEvents() {
        return endEvents;
    }

    /** Watchers told once, when the redraw that follows their registration is done. */
    public static final class EndEvents {
        private final List<EndEventWatcher> watchers = new CopyOnWriteArrayList<>();

        public void addListener(EndEventWatcher watcher) {
            watchers.add(watcher);
        }

        public void removeListener(EndEventWatcher watcher) {
            watchers.remove(watcher);
        }

        void fire() {
            for (EndEventWatcher watcher : watchers) {
                // Each watcher is removed before it is called, so a later refresh does not tell it
                // again. A watcher added during fire is not in the snapshot being walked, so it
                // waits for the next refresh.
                watchers.remove(watcher);
                watcher.onEnd();
            }
        }
    }

    public void refreshItem(HighLowDataItem item) {
        refresh();
    }

    /** Puts the values in place of the bar's own, as an edit the user can undo. */
    public void replaceBar(HighLowDataItem item, belvalio.chart.BarReplacementData data) {
        // The item's current replacement is given to the action, so undo can put it back.
        final BarReplacementAction action = new BarReplacementAction(this, item.getReplacement(), data, item);
        // The change is applied once here; the history records it without running it again.
        action.redo();
        history.add(new UndoableCommand() {
            public void execute() {
                action.redo();
            }

            public void undo() {
                action.undo();
            }
        });
    }

    public void dispose() {
        disposed = true;
        // The listeners are dropped, and a later prepare does not bring them back.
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
        // The new plot joins the view's hit-test list. An earlier plot stays in that list unless
        // removed, as getJFreeChart does.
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
        // A disposed chart never reports ready.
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
        // While the setting is locked, the call does nothing, not even a redraw.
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

    /** The first time of the chart: that of its data when none was set. */
    public long getBaseTime() {
        // Example: with baseTime 0 and data spanning 5000..9000 the result is 5000; without a plot
        // or a time axis it stays 0.
        return baseTime != 0 || getDataTimes() == null ? baseTime : Math.round(getDataTimes().getLowerBound());
    }

    /** The times the plot's data spans (the range its time axis fits when not zoomed), or null. */
    private org.jfree.data.Range getDataTimes() {
        // Null when there is no plot or the plot has no time axis.
        return plot == null || plot.getDomainAxis() == null ? null : plot.getDataRange(plot.getDomainAxis());
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
    }

    /** The latest time of the chart: that of its data when none was set. */
    public long getLastTime() {
        return lastTime != 0 || getDataTimes() == null ? lastTime : Math.round(getDataTimes().getUpperBound());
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
        // The same value as getTimeSpan.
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

    /** The start of the time range shown: that of the plot's time axis once there is one. */
    public double getLowerBound() {
        // Once the plot has a time axis, the axis value wins over the stored field.
        return plot != null && plot.getDomainAxis() != null ? plot.getDomainAxis().getLowerBound() : lowerBound;
    }

    public double getUpperBound() {
        return plot != null && plot.getDomainAxis() != null ? plot.getDomainAxis().getUpperBound() : upperBound;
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
        // The two ends are sorted, so from and to may come in either order. Example: 300 and 100
        // give 100..300.
        this.lowerBound = Math.min(from, to);
        this.upperBound = Math.max(from, to);
        this.manualRange = manual;
        this.rangeChanged = true;
        // An empty range is still stored and still causes a redraw, but it is not applied to the
        // axis.
        if (plot != null && upperBound > lowerBound) {
            plot.getDomainAxis().setRange(lowerBound, upperBound);
        }
        refresh();
    }

    /** Zooms the time axis to the span between two screen x positions of the data area. */
    public void zoomRange(double fromX, int toX, Rectangle2D area) {
        // Equal positions, or a chart without a plot, leave the range as it is.
        if (plot == null || fromX == toX) {
            return;
        }
        ValueAxis axis = plot.getDomainAxis();
        // Both pixels are turned into times on the main plot's axis and rounded, and the result is
        // stored as a manual range.
        long from = Math.round(axis.java2DToValue(fromX, area, plot.getDomainAxisEdge()));
        long to = Math.round(axis.java2DToValue(toX, area, plot.getDomainAxisEdge()));
        setTimeRange(from, to, true);
    }
}
