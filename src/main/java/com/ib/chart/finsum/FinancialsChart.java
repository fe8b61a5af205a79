/*
 * Builds a JFreeChart of a company's stock price with EPS, dividend and revenue series, each on
 * its own range axis, and keeps it in step with a ChartModel. attach must run first: it creates
 * the plot, chart and panel, registers a listener on the model and loads the data, after which
 * handleEvent reloads periods, datasets or fonts, or repaints. The domain axis follows a
 * PeriodSchedule built from yearly periods, falling back to quarterly ones, or shows a default
 * span when there are none. Layout areas and dividend tick positions are kept in shared fields,
 * and a timer is triggered so that RangeRefresher hands them to the model's layout listener.
 */
package com.ib.chart.finsum;

import com.ib.chart.charting.gui.PriceNumberFormat;

import feature.company.fundamentals.data.finsum.FinsumPriceHistory;
import feature.company.fundamentals.data.finsum.FinsumPricePoint;
import feature.company.fundamentals.logic.ChartModel;
import feature.company.fundamentals.logic.PeriodEvent;
import feature.company.fundamentals.ui.FinancialSummaryStyles;
import feature.company.fundamentals.ui.FinancialSummaryView;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

import cybezo.ChartComponent;
import cybezo.financials.CompanyFinancials;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.CompanyFinancialsPeriodType;
import cybezo.financials.FinancialEntry;
import cybezo.financials.FinancialPeriod;
import cybezo.financials.PeriodSchedule;

import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabListener;

import jutils.StringUtils;
import jutils.thread.TaskTimer;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.event.PlotChangeListener;
import org.jfree.data.Range;
import org.jfree.data.time.Day;
import org.jfree.data.time.TimeSeries;
import org.jfree.data.time.TimeSeriesCollection;
import org.jfree.data.time.TimeSeriesDataItem;

import trader.common.tag.Tag;

public class FinancialsChart implements ChartComponent {

    /** Guard flag read by the financial summary chart classes; false is the plain behaviour. */
    public static boolean controlFlag = false;

    private static final double PADDING_FRACTION = 0.05;
    /**
     * Grouping pattern with two to five decimals, used only to format the tooltip price.
     */
    private static final NumberFormat NUMBER_FORMAT = new DecimalFormat("###,###,##0.00###");
    private JFreeChart chart;
    FinancialSummaryPlot plot;
    FinsumChartOverlay chartPanel;
    ChartModel financials;
    final FinsumDateAxis domainAxis = new FinsumDateAxis();
    /**
     * Registered on the model in attach and removed again in destroy.
     */
    private final WintabListener styleListener = new FinsumOverlayFactory(this);
    /**
     * Last data area and chart area, written by PlotLayoutListener or setDataArea; RangeRefresher
     * publishes them together with tickPositions.
     */
    Rectangle2D dataArea;
    Rectangle2D chartArea;
    Rectangle2D cachedArea;
    /**
     * Screen x positions of the timeline's dividend dates; the array is replaced only when a new
     * one differs, so an unchanged layout does not trigger another publish.
     */
    double[] tickPositions;
    /**
     * Runs RangeRefresher when triggered; each change to the areas or to the tick positions calls
     * trigger so that the new layout reaches the model.
     */
    final TaskTimer refreshScheduler = TaskTimer.schedule(100, new RangeRefresher(this));
    private final PlotChangeListener plotListener = new PlotLayoutListener(this);
    /**
     * Set by loadPeriods to yearly periods if there are any, else quarterly ones; when this is
     * null or empty, timeline is null as well.
     */
    List periods;
    PeriodSchedule timeline;


    @Override
    public JComponent getComponent() {
        return chartPanel;
    }

    public static FinancialsChart create() {
        return new FinancialsChart();
    }

    private FinancialsChart() {
    }

    /**
     * Order matters: the plot exists before the chart that wraps it, the chart before the panel,
     * and the panel before refreshFonts uses it, and the style listener is added before the first
     * refreshDatasets. getComponent, applyColorScheme and setDrawWidth all use chartPanel, so they
     * need attach to have run.
     */
    public void attach(final ChartModel financials) {
        this.financials = financials;
        plot = new FinancialSummaryPlot(this.financials.getEntryTypes());
        plot.addChangeListener(plotListener);
        chart = new JFreeChart(plot);
        chartPanel = new FinsumChartOverlay(this, chart);
        plot.setDomainAxis(domainAxis);
        chart.setBackgroundPaint(Color.BLACK);
        refreshFonts();

        financials.addListener(styleListener);
        refreshDatasets();
    }

    /**
     * Does nothing when attach never ran, since no listener was registered then.
     */
    public void destroy() {
        if (financials == null) {
            return;
        }
        financials.removeListener(styleListener);
    }

    public void applyColorScheme(final WintabColorSchemaStyle scheme) {
        // Only this one scheme is handled; any other scheme logs a warning and leaves the colours
        // unchanged.
        if (scheme == WintabColorSchemaStyle.IBIS_BLACK) {
            chartPanel.applyColorScheme(scheme);
        } else {
            StringUtils.warn("Unexpected color schema style");
        }
    }

    /**
     * Setting the same minimum and maximum draw width makes the panel draw at exactly width
     * pixels; the current height is kept.
     */
    public void setDrawWidth(final int width) {
        chartPanel.setMaximumDrawWidth(width);
        chartPanel.setMinimumDrawWidth(width);
        final Dimension currentSize = chartPanel.getSize();
        final Dimension dimension = new Dimension(width, currentSize.height);
        chartPanel.setSize(dimension);
        chartPanel.setPreferredSize(dimension);
    }

    void handleEvent(final PeriodEvent event) {
        // TOGGLE_EVENT has no break, so after the model data is applied to the plot it falls
        // through and reloads the datasets just as DATA_EVENT and PERIOD_EVENT do. CLEAR_EVENT
        // updates the entries without reloading periods.
        switch (event.getKind()) {
            case TOGGLE_EVENT:
                plot.applyData(financials.getData());
            case DATA_EVENT:
            case PERIOD_EVENT:
                refreshDatasets();
                break;
            case CLEAR_EVENT:
                refreshEntries();
                break;
            case ZOOM_EVENT:
                chartPanel.repaint();
                break;
            case STYLE_EVENT:
                refreshFonts();
                break;
            default:
                break;
        }
    }

    /**
     * Every range axis gets the current label font, not only the visible ones, so a series shown
     * later already matches.
     */
    private void refreshFonts() {
        domainAxis.setTickLabelFont(FinancialSummaryView.getLabelFont());
        for (int index = 0; index < plot.getRangeAxisCount(); index++) {
            plot.getRangeAxis(index).setTickLabelFont(FinancialSummaryView.getLabelFont());
        }
        chartPanel.refreshFonts();
    }

    private void refreshDatasets() {
        // With no visible-entry list or no data, all datasets are removed and a default six-year
        // span is shown; otherwise the periods and domain range are set before any series is
        // rebuilt.
        final List visibleEntries = financials == null ? null : financials.getVisibleEntries();
        if (visibleEntries == null || !financials.hasData()) {
            clearDatasets();
        } else {
            // Load periods
            loadPeriods();
            // Load layers
            for (final CompanyFinancialsEntryType entryType : (List<CompanyFinancialsEntryType>) financials.getEntryTypes()) {
                updateEntry(entryType);
            }
        }
    }

    private void refreshEntries() {
        // Walks all entry types rather than only the current ones, so that hidden types also have
        // their datasets removed through updateEntry.
        for (final CompanyFinancialsEntryType entryType : (Collection<CompanyFinancialsEntryType>) financials.getAllEntryTypes()) {
            updateEntry(entryType);
        }
    }

    private void clearDatasets() {
        // Clears each dataset slot from the last index down to 0, then recomputes which axes are
        // visible.
        for (int index = plot.getDatasetCount() - 1; index >= 0; index--) {
            plot.setDataset(index, null);
        }
        plot.updateAxisVisibility();
        setYearRange(domainAxis, 6);
    }

    /**
     * The axis first drops its schedule. The range then runs from January 1, yearCount years back,
     * to the last day of the last month of next year: in year Y with yearCount 6, that is January
     * 1 of Y-6 through December 31 of Y+1.
     */
    public static void setYearRange(final FinsumDateAxis axis, final int yearCount) {
        final Calendar startDate = Calendar.getInstance();
        final Calendar size = Calendar.getInstance();
        startDate.set(Calendar.MONTH, (startDate.get(Calendar.MONTH) / 3) * 3);
        startDate.add(Calendar.YEAR, -yearCount);
        startDate.set(Calendar.MONTH, Calendar.JANUARY);
        startDate.set(Calendar.DAY_OF_MONTH, 1);
        size.add(Calendar.YEAR, 1);
        size.set(Calendar.MONTH, size.getActualMaximum(Calendar.MONTH));
        size.set(Calendar.DAY_OF_MONTH, size.getActualMaximum(Calendar.DAY_OF_MONTH));
        axis.resetEntryType();
        axis.setRange(startDate.getTime(), size.getTime());
    }

    private void loadPeriods() {
        // Quarterly periods are used only when there are no yearly ones.
        List periods = financials.getPeriodsByType(CompanyFinancialsPeriodType.YEAR);
        if (periods == null || periods.isEmpty()) {
            periods = financials.getPeriodsByType(CompanyFinancialsPeriodType.QUARTER);
        }
        this.periods = periods;

        // With no periods, the timeline is dropped and the axis falls back to the default six-year
        // span.
        if (this.periods == null || this.periods.isEmpty()) {
            timeline = null;
            setYearRange(domainAxis, 6);
        } else {
            timeline = new PeriodSchedule(periods);
            applyDomainRange(domainAxis);
        }
    }

    /**
     * Needs both periods and timeline; without them it only warns. The range runs from the start
     * of the first period to the end of the last, and the axis gets the timeline before the tick
     * positions are recomputed.
     */
    private void applyDomainRange(final FinsumDateAxis axis) {
        if (periods == null || periods.isEmpty() || timeline == null) {
            StringUtils.warn("Should not be invoked with empty periods");
            return;
        }

        final long start = ((FinancialPeriod) periods.get(0)).getStart().getTime();
        final long finish = ((FinancialPeriod) periods.get(periods.size() - 1)).getEnd().getTime();

        axis.setEntryType(timeline);
        axis.setRange(new Date(start), new Date(finish));

        updateDomainPositions(axis);
    }

    /**
     * Maps each dividend date of the timeline to a screen x coordinate in the panel's current data
     * area, so the timeline must not be null. When the new array equals the old one, the method
     * returns early and the scheduler is not triggered again.
     */
    void updateDomainPositions(final FinsumDateAxis axis) {
        final List dates = timeline.getDividendDates();
        final double[] newPositions = new double[dates.size()];
        int counter = 0;
        for (final Date date : (List<Date>) dates) {
            final double value = date.getTime();
            final double position = axis.valueToJava2D(value, chartPanel.getScreenDataArea(), plot.getDomainAxisEdge());
            newPositions[counter++] = position;
        }

        if (Arrays.equals(tickPositions, newPositions)) {
            return;
        }
        tickPositions = newPositions;
        refreshScheduler.trigger();
    }

    /** The bounds of the chart panel changed: the layout is published again. */
    void setPlotBounds(final Rectangle2D bounds) {
        cachedArea = bounds;
        refreshScheduler.trigger();
    }

    /** The plot was drawn over a new data area: the layout is published again. */
    void setDataArea(final Rectangle2D area) {
        dataArea = area;
        refreshScheduler.trigger();
    }

    /** The domain follows the timeline, when it is still the chart's. */
    void applyDomainRange(final PeriodSchedule schedule) {
        if (schedule != null && schedule == timeline) {
            applyDomainRange(domainAxis);
        }
    }

    private boolean isEntryVisible(final CompanyFinancialsEntryType entryType) {
        // An entry counts as visible only when the model enables it and also lists it among the
        // visible entries.
        return financials.isEnabled(entryType) && financials.getVisibleEntries().contains(entryType);
    }

    private void updateEntry(final CompanyFinancialsEntryType entryType) {
        final boolean isVisible = isEntryVisible(entryType);
        if (isVisible) {
            // A price update also rebuilds each of the EPS, dividend and revenue series that is
            // visible.
            switch (entryType) {
                case STOCK_PRICE:
                    updateStockPrice();
                    boolean updateEPS = isEntryVisible(CompanyFinancialsEntryType.EPS);
                    if (updateEPS) {
                        updateFinancialSeries(CompanyFinancialsEntryType.EPS);
                    }
                    boolean updateDIVIDEND = isEntryVisible(CompanyFinancialsEntryType.DIVIDEND);
                    if (updateDIVIDEND) {
                        updateFinancialSeries(CompanyFinancialsEntryType.DIVIDEND);
                    }
                    if (isEntryVisible(CompanyFinancialsEntryType.REVENUE)) {
                        updateFinancialSeries(CompanyFinancialsEntryType.REVENUE);
                    }
                    break;
                case EPS:
                case DIVIDEND:
                case REVENUE:
                    updateFinancialSeries(entryType);
                    break;
                default:
                    break;
            }
        } else {
            // A hidden entry loses its dataset, and its axis is deselected at the index the styles
            // map its type to.
            final int datasetIndex = FinancialSummaryStyles.axisIndexFor(entryType);
            plot.setDataset(datasetIndex, null);
            plot.setAxisSelected(datasetIndex, false);
        }
    }

    private void updateStockPrice() {
        final CompanyFinancialsEntryType entryType = CompanyFinancialsEntryType.STOCK_PRICE;
        final FinsumPriceHistory priceHistory = (FinsumPriceHistory) financials.getEntry(entryType);
        if (priceHistory == null) {
            return;
        }

        final TimeSeries series = new TimeSeries(Tag.PRICE.label());

        // Fill with data
        TimeSeriesDataItem previousItem = null;
        // A point on the same day as the last accepted point is skipped with an info log. A failed
        // add is logged, the loop goes on, and the item still becomes previousItem.
        for (final FinsumPricePoint point : (List<FinsumPricePoint>) priceHistory.getPoints()) {
            final TimeSeriesDataItem item = new TimeSeriesDataItem(new Day(new Date(point.getTime())), point.getValue());
            if (previousItem != null && item.getPeriod().equals(previousItem.getPeriod())) {
                StringUtils.info("Duplicated item is ignored for " + previousItem.getPeriod() + ": Old=" + previousItem.getValue() + " New=" + item.getValue());
                continue;
            }
            try {
                series.add(item);
            } catch (final Exception ex) {
                StringUtils.logError(ex);
            }
            previousItem = item;
        }

        final double max = priceHistory.getMax();
        final double min = priceHistory.getMin();
        // The padding is 5% of the spread, and the axis starts at zero unless the minimum is
        // negative or above the padding. For example, min 20 and max 120 give padding 5 and a
        // range of 15 to 125, while min 3 gives a range of 0 to 125.
        final double padding = (max - min) * PADDING_FRACTION;
        final int axisIndex = FinancialSummaryStyles.axisIndexFor(entryType);

        final double axisMin = min < 0 || min > padding ? min - padding : 0;
        final double axisMax = max + padding;

        final Range axisRange = new Range(axisMin, axisMax);
        final FinsumNumberAxis axis = (FinsumNumberAxis) plot.getRangeAxis(axisIndex);
        axis.setRange(axisRange);
        axis.setNumberFormatOverride(FinancialSummaryStyles.priceRangeFormat(new PriceNumberFormat(financials.getData()), axisMax));
        // The price dataset is built with the axis range it is drawn against.
        final TimeSeriesCollection dataset = new ContractFundamentalsListener(this, axisRange);
        dataset.addSeries(series);
        plot.setDataset(axisIndex, dataset);
        axis.setTickLabelPaint(FinancialSummaryStyles.tickColorFor(entryType));
        plot.setAxisSelected(axisIndex, true);
    }

    private void updateFinancialSeries(final CompanyFinancialsEntryType entryType) {
        final CompanyFinancials entry = (CompanyFinancials) financials.getEntry(entryType);
        if (entry == null) {
            return;
        }

        final String seriesTitle = FinancialSummaryStyles.titleFor(entryType).text();
        final TimeSeries actualSeries = new TimeSeries(seriesTitle);
        final TimeSeries forecastSeries = new TimeSeries(seriesTitle);

        double max = -Double.MAX_VALUE;
        double min = Double.MAX_VALUE;

        TimeSeriesDataItem previousItem = null;

        final List periods = entry.getDistinctPeriods(financials.getSettings().periodType());

        // The period that the entry returns for the first distinct period is put in front of the
        // list before the loop.
        final FinancialPeriod lastPeriod = periods.isEmpty()? null : entry.getPeriodFor((FinancialPeriod) periods.get(0));
        if (lastPeriod != null) {
            periods.add(0, lastPeriod);
        }

        for (final Iterator iterator = periods.iterator(); iterator.hasNext();) {
            final FinancialPeriod period = (FinancialPeriod) iterator.next();
            final FinancialEntry financialEntry = entry.getEntry(period, entryType);
            double value = financialEntry.getValue().doubleValue();
            // An empty entry becomes zero only once either series already holds a point; before
            // that, its own value is kept.
            if (financialEntry == FinancialEntry.EMPTY) {
                    if (!actualSeries.isEmpty() || !forecastSeries.isEmpty()) {
                        value = 0d;
                    }
            }

            // True for a non-empty entry whose source text is present and differs from its
            // currency.
            final boolean isNull = isNullValue(entry, financialEntry);
            if (isNull) {
                // A value without usable text is drawn as zero
                value = 0;
            }

            // Only values that pass StringUtils.isValid count toward min and max and become
            // points.
            if (StringUtils.isValid(value)) {
                max = Math.max(max, value);
                min = Math.min(min, value);

                final TimeSeriesDataItem item = new TimeSeriesDataItem(new Day(period.getDate()), value);
                try {
                    // Each actual point replaces previousItem, so the forecast series starts from
                    // the latest actual point before its first forecast.
                    if (period.isActual()) {
                        actualSeries.add(item);
                        previousItem = item;
                    } else {
                        // Connect the forecast series to the last actual item
                        if (previousItem != null) {
                            forecastSeries.add(previousItem);
                            previousItem = null; // don't add it twice.
                        }
                        forecastSeries.add(item);
                    }
                } catch (final Exception ex) {
                    StringUtils.logError(ex);
                }
            }
        }

        if (max == Double.MIN_VALUE || min == Double.MAX_VALUE) { // The series is not valid
            min = max = 0;
        } else if (min != 0 || max != 0) {
            final double padding = (max - min) * PADDING_FRACTION;
            min = min < 0 || min > padding ? min - padding : 0;
            max = max + padding;
        }
        // A range of 0 to 0 is widened to 0 to 1 so that the axis never has zero width.
        if (min == 0) {
            max = max == 0 ? 1 : max;
        }
        final int axisIndex = FinancialSummaryStyles.axisIndexFor(entryType);
        final FinsumNumberAxis axis = (FinsumNumberAxis) plot.getRangeAxis(axisIndex);
        axis.setRange(new Range(min, max));
        // The format is chosen from the larger of |min| and max; a null format leaves the axis's
        // current format in place.
        final NumberFormat format = FinancialSummaryStyles.rangeFormat(entryType, Math.max(Math.abs(min), max));
        if (format != null) {
            axis.setNumberFormatOverride(format);
        }

        final TimeSeriesCollection dataset = new TimeSeriesCollection();
        dataset.addSeries(actualSeries);
        dataset.addSeries(forecastSeries);
        plot.setDataset(axisIndex, dataset);
        plot.setAxisSelected(axisIndex, true);
    }

    /**
     * EPS, dividend and revenue are all read from the EPS entry's data, at the period of the
     * settings' type for the year of time. Any value not found keeps the not-available text, and
     * the price is formatted only when it is valid.
     */
    FinsumDataPoint createTooltipItem(final long time) {
        // Query data from all series
        String price = Tag.NOT_AVAILABLE.text();
        String revenue = Tag.NOT_AVAILABLE.text();
        String eps = Tag.NOT_AVAILABLE.text();
        String dividend = Tag.NOT_AVAILABLE.text();
        final CompanyFinancials financial = (CompanyFinancials) financials.getEntry(CompanyFinancialsEntryType.EPS);
        if (financial != null) {
            final int year = FinancialPeriod.yearOf(time);
            final FinancialPeriod period = financial.findPeriodAt(financials.getSettings().periodType(), year);
            if (period != null) {
                eps = formatValue(financial, financial.getEntry(period, CompanyFinancialsEntryType.EPS));
                dividend = formatValue(financial, financial.getEntry(period, CompanyFinancialsEntryType.DIVIDEND));
                revenue = formatValue(financial, financial.getEntry(period, CompanyFinancialsEntryType.REVENUE));
            }
        }
        final double priceDouble = getPriceAt(time);
        if (StringUtils.isValid(priceDouble)) {
            price = NUMBER_FORMAT.format(priceDouble);
        }

        return new FinsumDataPoint(time, price, revenue, dividend, eps);
    }

    /**
     * Gives the not-available text whenever isNullValue holds; otherwise the value is formatted by
     * the styles.
     */
    private String formatValue(final CompanyFinancials financial, final FinancialEntry entry) {
        if (isNullValue(financial, entry)) {
            return Tag.NOT_AVAILABLE.text();
        }
        return FinancialSummaryStyles.formatEntry(financial, entry);
    }

    private boolean isNullValue(final CompanyFinancials entry, final FinancialEntry financialEntry) {
        return financialEntry != FinancialEntry.EMPTY
                && StringUtils.isPresent(entry.getText(financialEntry.getSource(), financialEntry.getEntryType()))
                && !entry.getText(financialEntry.getSource(), financialEntry.getEntryType()).equals(financialEntry.getCurrency());
    }

    /**
     * Walks the points in list order and, on reaching the first one later than time, returns the
     * value of the point just before it. Double.MAX_VALUE comes back when there are no points,
     * when the first point is already later, or when no point is later than time.
     */
    private double getPriceAt(final long time) {
        double price = Double.MAX_VALUE; // Missed data
        final CompanyFinancialsEntryType entryType = CompanyFinancialsEntryType.STOCK_PRICE;
        final FinsumPriceHistory priceHistory = (FinsumPriceHistory) financials.getEntry(entryType);
        if (priceHistory != null) {
            double prevPrice = Double.MAX_VALUE; // Missed data
            for (final FinsumPricePoint point : (List<FinsumPricePoint>) priceHistory.getPoints()) {
                if (point.getTime() > time) {
                    price = prevPrice;
                    break;
                }
                prevPrice = point.getValue();
            }
        }
        return price;
    }
}
