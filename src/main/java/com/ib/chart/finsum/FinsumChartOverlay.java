/*
 * Embeds the financial-summary chart and keeps its owning FinancialsChart in step with where the
 * chart sits and how large its plot is. Moving or resizing the panel hands the owner new bounds
 * and then re-syncs the chart. Painting compares the plot's current screen data area with the one
 * the owner last stored, and only a change is stored and synced. A sync applies the owner's domain
 * range from its timeline once tick positions exist. The static helpers reach the private tooltip
 * methods, which route a data point built by the owner, or null, to the hover controller.
 */
package com.ib.chart.finsum;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.List;

import jutils.StringUtils;

import org.jfree.chart.JFreeChart;

class FinsumChartOverlay extends FinsumChartPanel {
    
    /**
     * The controller is built around this panel, so the tooltip it shows is tied to this chart.
     */
    private final FinsumHoverController hoverController = new FinsumHoverController(this);
    
    final FinancialsChart owner;

    FinsumChartOverlay(FinancialsChart owner, JFreeChart chart) {
        super(chart);
        this.owner = owner;
        this.addMouseMotionListener(new FinsumMouseHandler(this, owner));
    }

    private void hideTooltip() {
        // Null stands for no data point under the mouse; the cast fixes which showData the null
        // goes to.
        hoverController.showData((FinsumDataPoint) null);
    }

    private void showTooltipAt(long time) {
        // The owner turns the hovered time into the data point the tooltip shows.
        FinsumDataPoint dataPoint = owner.createTooltipItem(time);
        hoverController.showData(dataPoint);
    }

    @Override
    public void setSize(int width, int height) {
        super.setSize(width, height);
        // The bounds combine the current location with the new size, so the owner always receives
        // a full rectangle.
        owner.setPlotBounds(new Rectangle(getX(), getY(), width, height));
        syncChart();
    }

    @Override
    public void setLocation(int x, int y) {
        super.setLocation(x, y);
        owner.setPlotBounds(new Rectangle(x, y, getWidth(), getHeight()));
        syncChart();
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Rectangle2D screenDataArea = owner.plot.getScreenDataArea();
		boolean skip = FinancialsChart.controlFlag;
        if (!skip) {
            // An unchanged data area ends painting here, so the domain range is not re-applied on
            // every repaint.
            if (StringUtils.areEqual(screenDataArea, owner.dataArea)) {
                return;
            }
            owner.setDataArea(screenDataArea);
        }
        // When FinancialsChart.controlFlag is set, the data area is never stored and every paint
        // syncs.
        syncChart();
    }
    
    private void syncChart() {
		boolean skip = FinancialsChart.controlFlag;

        // The sync does nothing until the owner has a timeline and a non-empty tickPositions
        // array. When FinancialsChart.controlFlag is set, the two null checks are bypassed and
        // only the empty-array check remains.
        if (!skip && owner.timeline == null) {
            return;
        }
        double[] tickPositions = owner.tickPositions;
        if (!skip && tickPositions == null) {
            return;
        }
        if (tickPositions.length == 0) {
            return;
        }
        owner.applyDomainRange(owner.timeline);
    }

    public void refreshFonts() {
        hoverController.refreshFonts();
    }

    /**
     * These package-level static wrappers give other classes access to the private tooltip methods
     * without making them public.
     */
    static void showTooltipAt(FinsumChartOverlay overlay, long time) {
        overlay.showTooltipAt(time);
    }

    static void hideTooltip(FinsumChartOverlay overlay) {
        overlay.hideTooltip();
    }
}
