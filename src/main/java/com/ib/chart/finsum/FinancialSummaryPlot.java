package com.ib.chart.finsum;

import feature.company.fundamentals.ui.FinancialSummaryTable;
import feature.company.fundamentals.ui.FinancialSummaryStyles;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jclient.Contract2;

import cybezo.financials.CompanyFinancialsEntryType;

import com.ib.chart.charting.axis.AxisLabelPainter;

import org.jfree.chart.axis.AxisLocation;
import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.chart.renderer.xy.AbstractXYItemRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.data.Range;
import org.jfree.ui.RectangleEdge;

/**
 * A plot designed to specifically render financial summary data.
 * This is a custom XYPlot that manages all the axes necessary for the financial summary chart.
 */
public class FinancialSummaryPlot extends XYPlot {

    /**
     * Axes that share this group key are treated as one group; every data axis except stock price
     * uses it, and so does the left virtual axis.
     */
    private static final String DEFAULT_GROUP_KEY = "999111";
    /**
     * Stock price gets a group key of its own so its axis stays apart from the left-side group;
     * the right virtual axis shares it.
     */
    private static final String STOCK_PRICE_GROUP_KEY = "99999911";

    private final FinsumNumberAxis leftAxis = new FinsumNumberAxis(CompanyFinancialsEntryType.NULL);
    private final FinsumNumberAxis rightAxis = new FinsumNumberAxis(CompanyFinancialsEntryType.NULL);
    private final int leftAxisIndex;
    private final int rightAxisIndex;

    /**
     * Order matters: when several selected axes share a side, the one whose entry type comes first
     * in this list is shown.
     */
    private final List entryTypes; // The entry types present on the current chart.
    /**
     * Despite the name, this holds entry types, not group keys; it is added to and removed from in
     * setAxisSelected.
     */
    private final Set visibleGroupKeys = new HashSet();

    private final Paint gridlinePaint = Color.WHITE;
    private final Stroke gridlineStroke = new BasicStroke(0);

    private Rectangle2D screenDataArea;

    /** The data area the plot was last drawn over; null before the first drawing. */
    public Rectangle2D getScreenDataArea() {
        return screenDataArea;
    }

    /** The plot draws its background over the data area first, which is recorded here. */
    @Override
    public void drawBackground(Graphics2D g2, Rectangle2D area) {
        screenDataArea = (Rectangle2D) area.clone();
        super.drawBackground(g2, area);
    }

    // do not let this plot be zoomed
    @Override
    public boolean isDomainZoomable() {
        return false;
    }

    // do not let this plot be zoomed
    @Override
    public boolean isRangeZoomable() {
        return false;
    }

    /**
     * Renderers and data axes are keyed by FinancialSummaryStyles.axisIndexOf(entryType), so two
     * entry types mapping to one index would overwrite each other.
     */
    public FinancialSummaryPlot(List entryTypes) {
        this.entryTypes = entryTypes;

        setBackgroundPaint(Color.BLACK);
        setDomainGridlinePaint(FinancialSummaryTable.GRID_COLOR);
        setDomainGridlineStroke(new BasicStroke(1));

        setOutlineVisible(true);
        setOutlinePaint(FinancialSummaryTable.GRID_COLOR);

        // Create data renderers
        for (Object obj : entryTypes) {
            CompanyFinancialsEntryType entryType = (CompanyFinancialsEntryType) obj;
            addRendererFor(entryType);
        }

        // Create a hidden, normalized numeric (range) axis for each entry type
        FinsumNumberAxis rangeAxis;
        for (Object obj : entryTypes) {
            CompanyFinancialsEntryType entryType = (CompanyFinancialsEntryType) obj;
            int index = FinancialSummaryStyles.axisIndexOf(entryType);
            rangeAxis = new FinsumNumberAxis(entryType);
            rangeAxis.setVisible(false);
            // Each data axis is fixed to 0..1, so the data it maps to must already be normalized
            // into that range.
            rangeAxis.setRange(new Range(0.0, 1.0));
            if (entryType == CompanyFinancialsEntryType.STOCK_PRICE) {
                rangeAxis.setGroupKey(STOCK_PRICE_GROUP_KEY);
            } else {
                rangeAxis.setGroupKey(DEFAULT_GROUP_KEY);
            }
            setRangeAxis(index, rangeAxis);
            // and map the data to them
            mapDatasetToRangeAxis(index, index);
        }

        // Finally, the virtual left / right axes
        leftAxisIndex = getRangeAxisCount();
        leftAxis.setTickLabelPaint(Color.BLACK);
        // With black tick labels on a black background, this axis only reserves space on its
        // side; its range must still have a positive length.
        leftAxis.setRange(0., 1.);
        leftAxis.setGroupKey(DEFAULT_GROUP_KEY);
        setRangeAxis(leftAxisIndex, leftAxis);
        setRangeAxisLocation(leftAxisIndex, AxisLocation.BOTTOM_OR_LEFT);
        leftAxis.setVisible(true);

        rightAxisIndex = getRangeAxisCount();
        rightAxis.setTickLabelPaint(Color.BLACK);
        rightAxis.setRange(0., 1.);
        rightAxis.setGroupKey(STOCK_PRICE_GROUP_KEY);
        setRangeAxis(rightAxisIndex, rightAxis);
        setRangeAxisLocation(rightAxisIndex, AxisLocation.BOTTOM_OR_RIGHT);
        rightAxis.setVisible(true);

        // Place the data axes on their sides: stock price on the right, the rest on the left
        setRangeAxisLocation(FinancialSummaryStyles.axisIndexOf(CompanyFinancialsEntryType.STOCK_PRICE), AxisLocation.BOTTOM_OR_RIGHT);
        setRangeAxisLocation(FinancialSummaryStyles.axisIndexOf(CompanyFinancialsEntryType.EPS), AxisLocation.BOTTOM_OR_LEFT);
        setRangeAxisLocation(FinancialSummaryStyles.axisIndexOf(CompanyFinancialsEntryType.REVENUE), AxisLocation.BOTTOM_OR_LEFT);
        setRangeAxisLocation(FinancialSummaryStyles.axisIndexOf(CompanyFinancialsEntryType.DIVIDEND), AxisLocation.BOTTOM_OR_LEFT);
    }

    public void applyData(Contract2 overview) {
        int index = FinancialSummaryStyles.axisIndexOf(CompanyFinancialsEntryType.STOCK_PRICE);
        ValueAxis axis = getRangeAxis(index);
        // The axis at the stock price index is checked before the cast because that index may have
        // no axis set when STOCK_PRICE is not in entryTypes.
        if (axis instanceof FinsumNumberAxis) {
            ((FinsumNumberAxis) axis).setChartInfo(overview);
        }
    }

    private void addRendererFor(CompanyFinancialsEntryType entryType) {
        if (entryType == CompanyFinancialsEntryType.STOCK_PRICE) { // difference chart
            FinancialSummaryRenderer renderer = new FinancialSummaryRenderer(entryType);
            setRenderer(renderer.getAxisIndex(), renderer);
        } else {
            FinancialSummaryLineRenderer renderer = new FinancialSummaryLineRenderer(entryType);
            setRenderer(renderer.getAxisIndex(), renderer);
        }
    }

    /**
     * Draws major ticks as regular domain gridlines and all other ticks as thin white lines.
     */
    @Override
    protected void drawDomainGridlines(Graphics2D g2, Rectangle2D dataArea, List ticks) {

        // draw the domain grid lines, if any...
        if (getRenderer() == null) {
            return;
        }
        if (isDomainGridlinesVisible()) {
            Stroke gridStroke = getDomainGridlineStroke();
            Paint gridPaint = getDomainGridlinePaint();
            if ((gridStroke != null) && (gridPaint != null)) {

                Iterator iterator = ticks.iterator();

                while (iterator.hasNext()) {
                    ValueTick tick = (ValueTick) iterator.next();
                    if (TickType.MAJOR.equals(tick.getTickType())) {
                        // Only major ticks use the plot's gridline paint and stroke; every other
                        // tick type gets the thin white line from gridlinePaint/gridlineStroke.
                        getRenderer().drawDomainGridLine(g2, this, getDomainAxis(), dataArea, tick.getValue());
                    } else {
                        ((AbstractXYItemRenderer) getRenderer()).drawDomainLine(g2, this, getDomainAxis(), dataArea, tick.getValue(), gridlinePaint, gridlineStroke);
                    }
                }
            }
        }
    }

    /**
     * Hides all data axes and shows only the virtual left / right axes.
     */
    public void updateAxisVisibility() {

        // Hide data axes that we do not show
        for (int i = 0; i < getRangeAxisCount(); i++) {
            if (i != leftAxisIndex) {
                if (i == rightAxisIndex) {
                    continue;
                }
                getRangeAxis(i).setVisible(false);
            }
        }
        // Show the virtual axes
        leftAxis.setVisible(true);
        rightAxis.setVisible(true);
    }

    /**
     * Select or clear an axis group
     *
     * @param axisId   the axis id
     * @param selected whether or not it should be selected
     */
    public void setAxisSelected(int axisId, boolean selected) {

        // This method deals with deciding which of the non-visible axes
        // (i.e. the true, physical axes) need to be shown when the
        // selection changes.

        FinsumNumberAxis selectedAxis = (FinsumNumberAxis) getRangeAxis(axisId);

        // If the passed-in axis ID was selected, show it in the list.
        if (selected) {
            visibleGroupKeys.add(selectedAxis.getEntryType());
        } else {
            visibleGroupKeys.remove(selectedAxis.getEntryType());
        }

        // note the left / right location of the axis we are working with
        AxisLocation sideId = getRangeAxisLocation(axisId);

        List listToCompare = new ArrayList();

        for (int i = 0; i < getRangeAxisCount(); i++) {

            // ignore the virtual axis
            if (i == leftAxisIndex) {
                continue;
            }
            if (i == rightAxisIndex) {
                continue;
            }

            FinsumNumberAxis thisAxis = (FinsumNumberAxis) getRangeAxis(i);

            // Stop considering axes that are unselected
            if (!visibleGroupKeys.contains(thisAxis.getEntryType())) {
                continue;
            }

            // Only consider axes that are on the same side as the one we are
            // working with
            if (getRangeAxisLocation(i) != sideId) continue;

            listToCompare.add(thisAxis);
        }
        // Any side other than the left virtual axis's side is treated as the right side.
        FinsumNumberAxis virtualAxis = sideId == getRangeAxisLocation(leftAxisIndex) ? leftAxis : rightAxis;

        // With two or more selected axes on one side, only the earliest in entryTypes is shown,
        // coloured for its entry type. The virtual axis and all the others are hidden.
        if (listToCompare.size() > 1) {
            virtualAxis.setVisible(false);

            // we have some work to do
            Iterator iter = listToCompare.iterator();
            FinsumNumberAxis oneToShow = null;
            FinsumNumberAxis other = null;
            while (iter.hasNext()) {
                other = (FinsumNumberAxis) iter.next();
                // we want to show the axis that is closest to the top in the pick list
                if (oneToShow == null || (entryTypes.indexOf(other.getEntryType()) < entryTypes.indexOf(oneToShow.getEntryType()))) {
                    oneToShow = other;
                }
            }

            // Now hide all the others (if any) and show oneToShow
            iter = listToCompare.iterator();
            while (iter.hasNext()) {
                other = (FinsumNumberAxis) iter.next();
                if (oneToShow == other) {
                    other.setTickLabelPaint(FinancialSummaryStyles.labelColorFor((other.getEntryType())));
                    other.setVisible(true);
                    // hide the axis that was changed unless it is the one shown
                    if (oneToShow != selectedAxis) {
                        selectedAxis.setVisible(false);
                    }
                } else {
                    other.setVisible(false);
                }
            }
            return;
        }

        // With no selected axis on this side show the virtual axis,
        // with exactly one show that axis instead.
        if (listToCompare.size() != 1) {
            virtualAxis.setVisible(true);
            selectedAxis.setVisible(false);
            return;
        }
        virtualAxis.setVisible(false);
        ValueAxis finalAxis = (ValueAxis) listToCompare.get(0);
        if (finalAxis != selectedAxis) {
            selectedAxis.setVisible(false);
        }
        // A single selected axis is labelled with the NULL entry type's colour, unlike the
        // multi-axis case, which uses the axis's own colour.
        finalAxis.setTickLabelPaint(FinancialSummaryStyles.labelColorFor(CompanyFinancialsEntryType.NULL));
        finalAxis.setVisible(true);
    }

    /**
     * Draws the axes, then paints the stock price axis on the right and
     * updates the gradient fill of the stock price renderers.
     */
    @Override
    protected Map drawAxes(Graphics2D g2, Rectangle2D plotArea, Rectangle2D dataArea, PlotRenderingInfo plotState) {

        // The stock price axis is drawn again on the right after the standard layout, but only
        // when its dataset is present.
        Map result = super.drawAxes(g2, plotArea, dataArea, plotState);

        int ix = FinancialSummaryStyles.axisIndexOf(CompanyFinancialsEntryType.STOCK_PRICE);

        if (getDataset(ix) != null) {
            ValueAxis  axis = getRangeAxis(ix);
            if (axis instanceof AxisLabelPainter) {
                AxisLabelPainter labelPainter = (AxisLabelPainter) axis;
                // draw the stock price axis on the right
                double ax = dataArea.getMaxX() + getAxisOffset().calculateRightOutset(dataArea.getWidth());
                labelPainter.drawAxis(g2, ax, dataArea, RectangleEdge.RIGHT);
            }
        }
        int dataCount = getDatasetCount();
        for (int i = 0; i < dataCount; i++) {
            XYItemRenderer renderer = getRenderer(i);
            if (renderer instanceof FinancialSummaryRenderer) {
                FinancialSummaryRenderer itemRenderer = (FinancialSummaryRenderer) renderer;
                // This runs on every repaint; the renderer skips the work when the area has not
                // changed since the last call.
                itemRenderer.updateGradientFill(dataArea);
            }
        }
        return result;
    }
}
