/*
 * Draws the glyph rows of one order along the plot's left side, each row at the price it reports.
 * It also records where each row landed, so the rows can be hit-tested for selection and dragging.
 * Rows run left to right from a small padding, except that a stacked row does not advance x for
 * the next one.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.gui.HmdsChartPanel;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.gui.ChartView;
import com.ib.chart.order.Order;
import com.ib.chart.order.OrderGlyph;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.List;

import cybezo.settings.ChartColorMgr;

import jutils.StringUtils;

import org.jfree.chart.annotations.XYAnnotation;
import org.jfree.chart.event.AnnotationChangeListener;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;

public class OrderAnnotation implements XYAnnotation, Interactive {
    private static final int PADDING = 5;

    private final ChartContext chartModel;
    private final ChartColorMgr colorMgr;
    private final Order order;
    private final List orders;
    private final OrderGlyph orderRow;
    private final ChartPlot axisMapper;
    private final Font font;
    private final ChartView chartPanel;

    public boolean isSelectable() {
        return true;
    }

    public boolean isDraggable() {
        return true;
    }

    public Font getFont() {
        return font;
    }

    public Order getOrder() {
        return order;
    }

    public OrderGlyph getOrderRow() {
        return orderRow;
    }

    public ChartContext getChartModel() {
        return chartModel;
    }

    public ChartColorMgr getColorMgr() {
        return colorMgr;
    }

    public OrderAnnotation(Order order, List orders, OrderGlyph orderRow, ChartPlot axisMapper, ChartColorMgr colorMgr, ChartContext chartModel, Font font) {
        this.order = order;
        this.orders = orders;
        this.orderRow = orderRow;
        this.axisMapper = axisMapper;
        this.colorMgr = colorMgr;
        this.chartModel = chartModel;
        this.font = font;
        this.chartPanel = this.axisMapper.getMainPlot().getChartView();
        // The main plot must already have a chart view when this annotation is built.
        StringUtils.assertTrue(chartPanel != null);
    }

    public void draw(Graphics2D g2, XYPlot plot, Rectangle2D dataArea, ValueAxis domainAxis, ValueAxis rangeAxis, int rendererIndex, PlotRenderingInfo info) {
        int minX = (int) dataArea.getMinX();
        int x = minX + PADDING;
        // Rows are drawn only for an active order, or for one whose time maps to the right of the
        // data area's left edge. Otherwise every row just has its bounds reset and nothing is
        // drawn.
        boolean dropLine = order.isActive() || minX < axisMapper.valueToJava2D(order.getTime(), dataArea, plot);
        for (OrderGlyph orderRow : (List<OrderGlyph>) this.orders) {
            if (!dropLine) {
                orderRow.resetBounds();
                continue;
            }
            // Each row supplies its own price for the order, which is mapped to a y position using
            // the contract's price scale.
            int y = (int) axisMapper.toJava2DRange(orderRow.getPrice((com.ib.chart.order.ChartOrder) order), dataArea, plot, order.getContract().getPriceScale());
            boolean frozen = axisMapper.getMainPlot().getHitAreas().isFrozen();
            Rectangle2D rowBounds = orderRow.draw(this, g2, x, y, frozen);
            if (!orderRow.isStacked()) {
                // For example, a row ending at x 80 with a gap of 4 starts the next row at 84.
                x = (int) rowBounds.getMaxX() + orderRow.getGap();
            }
            HmdsChartPanel p = chartPanel.getChartPanel();
            // Row bounds are stored in the panel's scaled coordinates when a panel exists; without
            // one, the row keeps its previous bounds.
            if (p != null) {
                orderRow.setBounds(p.scale(rowBounds));
            }
            // While the hit areas are frozen, no new bounds are added to them.
            if (!frozen) addBounds(rowBounds);
        }
    }

    private void addBounds(Rectangle2D bounds) {
        // Bounds go into the hit area list keyed by the primary plot's id.
        axisMapper.getMainPlot().getHitAreas().get(axisMapper.getPrimaryPlot().getId()).add(bounds);
    }

    /** The chart redraws its annotations itself; no change is told to listeners. */
    public void addChangeListener(AnnotationChangeListener listener) {
    }

    public void removeChangeListener(AnnotationChangeListener listener) {
    }
}
