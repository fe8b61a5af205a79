/*
 * Implements a value axis for one company-financials entry type, with drawing handed to an
 * AxisDrawer that shares this axis's FinsumAxisListener. The space reserved for tick labels is the
 * measured width of a sample label, not of the actual ticks. That width is cached until the tick
 * label font changes. For a stock-price axis, a PriceNumberFormat is kept aside instead of being
 * passed to NumberAxis, and getNumberFormat returns that kept format first.
 */
package com.ib.chart.finsum;

import com.ib.chart.charting.axis.AxisDrawer;
import com.ib.chart.charting.axis.AxisListener;
import com.ib.chart.charting.axis.CustomAxis;
import com.ib.chart.charting.gui.PriceNumberFormat;

import feature.company.fundamentals.ui.FinancialSummaryStyles;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.List;

import jclient.Contract2;

import cybezo.financials.CompanyFinancialsEntryType;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueTick;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;

public class FinsumNumberAxis extends NumberAxis implements CustomAxis {
    private final CompanyFinancialsEntryType entryType;
    private final AxisListener axisListener;

    /**
     * The drawer is created with the same listener whose draw state drawAxis passes to it.
     */
    private AxisDrawer helper;
    private Contract2 chartInfo;
    /**
     * Zero means the width has not been measured yet; setTickLabelFont resets it to zero.
     */
    private double cachedLabelWidth;
    /**
     * This is the sample text whose width sets the label space, set through setSampleLabel.
     */
    private String label;
    private NumberFormat numberFormat;

    public FinsumNumberAxis(CompanyFinancialsEntryType entryType) {
        super("");
        this.axisListener = new FinsumAxisListener(this);
        this.entryType = entryType;
        this.helper = new AxisDrawer(this, axisListener);

        setTickLabelPaint(Color.WHITE);
        setLabelPaint(Color.WHITE);

        setLabelFont(FinancialSummaryStyles.baseFont());
        setTickLabelFont(FinancialSummaryStyles.baseFont());
    }

    public CompanyFinancialsEntryType getEntryType() {
        return entryType;
    }

    private String groupKey;

    /** Axes with the same group key share one side of the plot. */
    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getGroupKey() {
        return groupKey;
    }

    public void setSampleLabel(String label) {
        this.label = label;
    }

    public void setChartInfo(Contract2 chartInfo) {
        this.chartInfo = chartInfo;
    }

    @Override
    protected double findMaximumTickLabelWidth(List ticks, Graphics2D g2, Rectangle2D plotArea, boolean vertical) {

        // The ticks are ignored, so the axis width does not follow the values shown. A cached
        // width of zero triggers a measurement, and a measured width of zero is measured again on
        // the next call. When FinancialsChart.controlFlag is set, the cached value is returned
        // without measuring.
        double width = this.cachedLabelWidth;
		boolean skip = FinancialsChart.controlFlag;
        if (!skip) {
            if (width == 0) {
                this.cachedLabelWidth = measureLabelWidth(g2);
            }
            width = this.cachedLabelWidth;
        }

        return width;
    }

    private double measureLabelWidth(Graphics2D g2) {
        // The width is measured with the tick label font's metrics, so it matches the font the
        // labels are drawn in.
        FontMetrics fm = g2.getFontMetrics(getTickLabelFont());

        Rectangle2D textBounds = TextUtilities.getTextBounds(label, g2, fm);

        return textBounds.getWidth();
    }

    @Override
    public void setNumberFormatOverride(NumberFormat formatter) {
        // Only a PriceNumberFormat on a STOCK_PRICE axis is kept here and withheld from
        // NumberAxis, unless FinancialsChart.controlFlag is set. Any other formatter, including
        // null, goes to NumberAxis as usual.
        if (formatter != null && CompanyFinancialsEntryType.STOCK_PRICE == entryType
                && formatter instanceof PriceNumberFormat) {
            numberFormat = formatter;
            if (!FinancialsChart.controlFlag) {
                return;
            }
        }
        super.setNumberFormatOverride(formatter);
    }

    @Override
    public void setTickLabelFont(Font font) {
        super.setTickLabelFont(font);
        // Clearing the cache makes the next layout measure the sample label again in the new font.
        this.cachedLabelWidth = 0;
    }

    public NumberFormat getNumberFormat() {
        // A kept price format wins. Otherwise the result is NumberAxis's override, which may be
        // null.
        FinsumNumberAxis current = this;
        if (!FinancialsChart.controlFlag) {
            if (current.numberFormat != null) {
                return numberFormat;
            }
            current = this;
        }
        return current.getNumberFormatOverride();
    }

    @Override
    public float[] calculateAnchorPoint(ValueTick tick, double cursor, Rectangle2D dataArea, RectangleEdge edge) {
        // This override only widens access to public; the anchor itself is NumberAxis's own.
        return super.calculateAnchorPoint(tick, cursor, dataArea, edge);
    }

    public void drawAxis(Graphics2D g2, double xOffset, Rectangle2D plotArea, RectangleEdge location) {
        this.helper.draw(g2, xOffset, plotArea, location, axisListener.getDrawState());
    }

    static Contract2 getChartInfo(FinsumNumberAxis axis) {
        return axis.chartInfo;
    }
}
