package com.ib.chart.charting.axis;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.NumberTickUnit;
import org.jfree.chart.axis.TickUnits;
import org.jfree.data.Range;

import obtator.trader.common.ConditionComponent;

import jclient.Contract2;

import cybezo.data.series.DataSeries;

import belvalio.chart.AxisSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.charting.ChartContext2;

/**
 * The value axis of one pane of a chart: it shows the values of its series for a contract, labelled
 * as the graph's axis settings say. Its range does not have to include zero.
 */
public class ChartAxis extends NumberAxis implements ConditionComponent {
    private final boolean realtime;
    private final int paneIndex;
    private final ChartContext2 chartContext;
    private final DataSeries series;
    private final TwsGraphSettings graphSettings;
    private Contract2 contract;
    private AxisSettings axisSettings;

    public ChartAxis(boolean realtime, int paneIndex, Contract2 contract, String title, ChartContext2 context,
            DataSeries series, TwsGraphSettings graphSettings) {
        super(title);
        this.realtime = realtime;
        this.paneIndex = paneIndex;
        this.contract = contract;
        this.chartContext = context;
        this.series = series;
        this.graphSettings = graphSettings;
        // Without graph settings, a default AxisSettings is used; the setter likewise replaces
        // null with a default.
        this.axisSettings = graphSettings != null ? graphSettings.getAxisSettings() : new AxisSettings();
        // Prices far from zero would be squashed into a thin band if the range had to include
        // zero.
        setAutoRangeIncludesZero(false);
    }

    public boolean isRealtime() {
        return realtime;
    }

    public int getPaneIndex() {
        return paneIndex;
    }

    public ChartContext2 getChartContext() {
        return chartContext;
    }

    public DataSeries getSeries() {
        return series;
    }

    public TwsGraphSettings getGraphSettings() {
        return graphSettings;
    }

    public Contract2 getContract() {
        return contract;
    }

    public void setContract(Contract2 contract) {
        this.contract = contract;
    }

    public AxisSettings getAxisSettings() {
        return axisSettings;
    }

    public void setAxisSettings(AxisSettings axisSettings) {
        this.axisSettings = axisSettings != null ? axisSettings : new AxisSettings();
    }

    /**
     * Picks tick units that suit the size of the last close: steps of 1, 2.5 and 5 times the powers
     * of ten from a hundred-thousandth of the price up to a hundred times it.
     */
    public void updateTickUnits(double lastClose) {
        // The negated test also catches NaN, along with zero and negatives; Double.MAX_VALUE means
        // no close. log10 of any of these gives no usable base, so the standard units are used.
        if (!(lastClose > 0) || lastClose == Double.MAX_VALUE) {
            setStandardTickUnits(NumberAxis.createStandardTickUnits());
            return;
        }
        TickUnits units = new TickUnits();
        // For a lastClose of 123.45, floor(log10) is 2, so the base is 0.001. The loop then adds
        // 0.001, 0.0025, 0.005 and so on, up to 10000, 25000 and 50000.
        double base = Math.pow(10, Math.floor(Math.log10(lastClose)) - 5);
        for (int i = 0; i < 8; i++, base *= 10) {
            addTickUnit(units, base, 1);
            addTickUnit(units, base * 2.5, 1);
            addTickUnit(units, base, 5);
        }
        setStandardTickUnits(units);
    }

    /** Adds a tick unit of the base times the multiple. */
    protected void addTickUnit(TickUnits units, double base, int multiple) {
        units.add(new NumberTickUnit(base * multiple));
    }

    /**
     * The range widened to hold the values, each with the padding fraction of the range's length
     * around it; Double.MAX_VALUE and NaN stand for no value and are left out.
     */
    protected Range includeInRange(Range range, double padding, double[] values) {
        if (values == null) {
            return range;
        }
        Range result = range;
        for (double v : values) {
            if (Double.isNaN(v) || v == Double.MAX_VALUE) {
                continue;
            }
            // The padding is a fraction of the range as widened so far, so later values get more.
            // With a null range, the first value adds no padding. Example: range 100..110, padding
            // 0.1 and value 120 give a pad of 1, so the range becomes 100..121.
            double pad = result != null ? result.getLength() * padding : 0;
            result = Range.expandToInclude(result, v - pad);
            result = Range.expandToInclude(result, v + pad);
        }
        return result;
    }

    /** Back to the automatic range, dropping a range the user dragged or zoomed to. */
    public void reset() {
        setAutoRange(true);
    }

    public void dispose() {
        // After this, getContract returns null.
        contract = null;
    }

    @Override
    public void destroy() {
        dispose();
    }

    /**
     * This is set during instance initialization, after super(title) returns. It is therefore
     * still null while the NumberAxis constructor runs.
     */
    private final QuoteRenderer quoteRenderer = new QuoteRenderer(this);

    /** Reads the quotes of the axis's contract and draws price labels. */
    public QuoteRenderer getQuoteRenderer() {
        return quoteRenderer;
    }

    /** The range a subclass widens the automatic range to; the range as it is here. */
    protected Range calculateRange(Range in) {
        return in;
    }

    @Override
    protected void autoAdjustRange() {
        // JFreeChart's automatic range comes first; calculateRange then only widens or replaces
        // it.
        super.autoAdjustRange();
        // an axis not yet on a plot (still being built) has no range to widen
        if (getPlot() != null && isAutoRange() && getRange() != null) {
            Range r = calculateRange(getRange());
            // The range is set only when it changed. The two false flags keep auto range on and
            // send no change event from inside the range calculation.
            if (r != null && !r.equals(getRange())) {
                setRange(r, false, false);
            }
        }
    }

    /** The value rounded as the axis shows values; as it is here. */
    public double roundValue(double raw) {
        return raw;
    }

    /**
     * The range of the values of the axis's plot, as the plot's dataset gives it; an empty range
     * at 0 without a dataset.
     */
    public org.jfree.data.RangeInfo getDataset() {
        // Only an XYPlot gives a dataset here; any other plot counts as none.
        org.jfree.data.xy.XYDataset data = getPlot() instanceof org.jfree.chart.plot.XYPlot
                ? ((org.jfree.chart.plot.XYPlot) getPlot()).getDataset() : null;
        if (data instanceof org.jfree.data.RangeInfo) {
            return (org.jfree.data.RangeInfo) data;
        }
        // A null bounds result, such as for an empty dataset, falls back to the empty range at 0.
        Range r = data == null ? null : org.jfree.data.general.DatasetUtilities.findRangeBounds(data);
        final Range range = r == null ? new Range(0, 0) : r;
        // includeInterval is ignored; every call answers with the same range.
        return new org.jfree.data.RangeInfo() {
            public double getRangeLowerBound(boolean includeInterval) { return range.getLowerBound(); }
            public double getRangeUpperBound(boolean includeInterval) { return range.getUpperBound(); }
            public Range getRangeBounds(boolean includeInterval) { return range; }
        };
    }

    @Override
    public org.jfree.chart.axis.AxisState draw(java.awt.Graphics2D g2, double cursor, java.awt.geom.Rectangle2D plotArea,
            java.awt.geom.Rectangle2D dataArea, org.jfree.ui.RectangleEdge edge, org.jfree.chart.plot.PlotRenderingInfo plotState) {
        org.jfree.chart.axis.AxisState state = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
        // Markers are drawn only on a visible axis, and after super.draw so they sit over the tick
        // labels.
        if (isVisible()) {
            drawMarkers(g2, cursor, dataArea, edge);
        }
        return state;
    }

    /** Draws the labels of the markers on the axis, after its ticks; the plain axis has none. */
    public void drawMarkers(java.awt.Graphics2D g2, double cursor, java.awt.geom.Rectangle2D dataArea, org.jfree.ui.RectangleEdge edge) {
    }

    /** Where tick labels are anchored on the edge: towards the plot. */
    public org.jfree.ui.TextAnchor getTickTextAnchor(org.jfree.ui.RectangleEdge edge) {
        // Vertical labels on a side edge are anchored at bottom centre and turned by getTickAngle.
        if (edge == org.jfree.ui.RectangleEdge.LEFT)
            return isVerticalTickLabels() ? org.jfree.ui.TextAnchor.BOTTOM_CENTER : org.jfree.ui.TextAnchor.CENTER_RIGHT;
        if (edge == org.jfree.ui.RectangleEdge.RIGHT)
            return isVerticalTickLabels() ? org.jfree.ui.TextAnchor.BOTTOM_CENTER : org.jfree.ui.TextAnchor.CENTER_LEFT;
        return edge == org.jfree.ui.RectangleEdge.TOP ? org.jfree.ui.TextAnchor.BOTTOM_CENTER : org.jfree.ui.TextAnchor.TOP_CENTER;
    }

    /** The point tick labels are rotated around: their anchor. */
    public org.jfree.ui.TextAnchor getTickRotationAnchor(org.jfree.ui.RectangleEdge edge) {
        return getTickTextAnchor(edge);
    }

    /** The angle of tick labels: a quarter turn for vertical labels on a side edge, else none. */
    public double getTickAngle(org.jfree.ui.RectangleEdge edge) {
        if (!isVerticalTickLabels())
            return 0.0;
        // Vertical labels turn +π/2 on the RIGHT edge and -π/2 on every other edge.
        return edge == org.jfree.ui.RectangleEdge.RIGHT ? Math.PI / 2.0 : -Math.PI / 2.0;
    }

    /** The point a tick's label is drawn at. */
    float[] anchorOf(org.jfree.chart.axis.ValueTick tick, double cursor, java.awt.geom.Rectangle2D dataArea, org.jfree.ui.RectangleEdge edge) {
        // This uses the ValueAxis placement, so labels line up with where the axis itself draws
        // them.
        return calculateAnchorPoint(tick, cursor, dataArea, edge);
    }
}
