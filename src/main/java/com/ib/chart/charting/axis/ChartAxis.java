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
        this.axisSettings = graphSettings != null ? graphSettings.getAxisSettings() : new AxisSettings();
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
        if (!(lastClose > 0) || lastClose == Double.MAX_VALUE) {
            setStandardTickUnits(NumberAxis.createStandardTickUnits());
            return;
        }
        TickUnits units = new TickUnits();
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
        contract = null;
    }

    @Override
    public void destroy() {
        dispose();
    }
}
