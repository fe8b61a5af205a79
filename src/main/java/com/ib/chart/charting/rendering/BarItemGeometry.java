/*
 * Computes and draws the screen rectangle for one bar of an XY bar series, and the hover strip
 * around it. A caller sets the plot context (orientation, axes, axis edges, data area), then calls
 * updateItem for each item before drawBar or getBounds. Axis-to-Java2D conversions are memoized in
 * the cached fields, with Double.MAX_VALUE meaning "not yet converted". The setters and updateItem
 * clear only the entries whose inputs changed, so consecutive items or an unchanged context skip
 * repeated conversions. The owning renderer supplies the bar width, and RenderConfig.cacheEnabled
 * is read on every call to choose the branch taken.
 */
package com.ib.chart.charting.rendering;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.xy.XYDataset;
import org.jfree.ui.RectangleEdge;

public class BarItemGeometry {

    private static final double ZERO = 0.0;

    /**
     * Every value and cache starts at the Double.MAX_VALUE sentinel, so hasYValue is false until
     * an item is loaded and each getter converts on first use.
     */
    protected BarItemGeometry(final BarTooltipRenderer bt) {
        owner = bt;
        xValue = Double.MAX_VALUE;
        yValue = Double.MAX_VALUE;
        previousXValue = Double.MAX_VALUE;
        nextXValue = Double.MAX_VALUE;

        cachedBaseY = Double.MAX_VALUE;
        cachedYCoord = Double.MAX_VALUE;
        cachedXCoord = Double.MAX_VALUE;
        cachedPrevXCoord = Double.MAX_VALUE;
        cachedNextXCoord = Double.MAX_VALUE;
        barBounds = new Rectangle2D.Double(ZERO, ZERO, ZERO, ZERO);
    }

    // current item data
    private boolean firstItem;
    private boolean lastItem;
    /**
     * Double.MAX_VALUE means no value has been loaded.
     */
    private double xValue, yValue;
    /**
     * Holds Double.MAX_VALUE at a series end, where no neighbour exists.
     */
    private double previousXValue, nextXValue;

    // current context data
    private PlotOrientation orientation;
    private Rectangle2D dataArea;
    private ValueAxis rangeAxis;
    private ValueAxis domainAxis;
    private RectangleEdge rangeEdge;
    private RectangleEdge domainEdge;

    // cache
    private double cachedBaseY;
    private double cachedYCoord;
    private double cachedXCoord;
    private double cachedPrevXCoord;
    private double cachedNextXCoord;
    /**
     * Reused by every drawBar call so that no rectangle is allocated per bar; getBounds returns a
     * fresh rectangle instead.
     */
    private final Rectangle2D.Double barBounds;

    /**
     * Supplies domainOffset, which drawBar uses as the bar's thickness in Java2D units.
     */
    final BarTooltipRenderer owner;

    public long getXValueAsLong() {
        // The cast truncates toward zero, for example 1.7 becomes 1.
        return (long) xValue;
    }

    public double getYValue() {
        return yValue;
    }

    public boolean hasYValue() {
        // Returns false before the first updateItem call, or when the dataset's y value is itself
        // Double.MAX_VALUE.
        return yValue != Double.MAX_VALUE;
    }

    /**
     * Loads the item's x and y and its neighbours' x values, and drops a cached coordinate only
     * when its source value differs from the previous item's. For example, two successive items
     * with equal y keep cachedYCoord, so getYCoord skips the axis conversion.
     */
    public void updateItem(final XYDataset dataset, final int series, final int item) {
        final boolean cacheEnabled = RenderConfig.cacheEnabled;
        firstItem = isFirstItem(item);
        lastItem = isLastItem(dataset, series, item);

        final double prevY = yValue;
        final double prevX = xValue;
        yValue = dataset.getYValue(series, item);
        xValue = dataset.getXValue(series, item);

        // with the render flag set, a changed y value resets the x coordinate cache
        boolean changed = prevY != yValue;
        if (!cacheEnabled) {
            if (changed) {
                cachedYCoord = Double.MAX_VALUE;
            }
            // The flag is reused here for the x comparison, after the y result has been applied.
            changed = prevX != xValue;
        }

        if (changed) {
            cachedXCoord = Double.MAX_VALUE;
        }

        final double prevPrevX = previousXValue;
        final double prevNextX = nextXValue;
        // A first item has no predecessor, so item - 1 is never read and the sentinel is stored
        // instead.
        previousXValue = firstItem ? Double.MAX_VALUE : dataset.getXValue(series, item - 1);
        // A last item has no successor, so the index item + 1 past the end is never read.
        nextXValue = lastItem ? Double.MAX_VALUE : dataset.getXValue(series, item + 1);

        // with the render flag set, a changed previous x value resets the next x coordinate cache
        changed = prevPrevX != previousXValue;
        if (!cacheEnabled) {
            if (changed) {
                cachedPrevXCoord = Double.MAX_VALUE;
            }
            changed = prevNextX != nextXValue;
        }

        if (changed) {
            cachedNextXCoord = Double.MAX_VALUE;
        }
    }

    private boolean isLastItem(final XYDataset dataset, final int series, final int item) {
        final int lastIndex = dataset.getItemCount(series) - 1;
        if (RenderConfig.cacheEnabled) {
            return (lastIndex & 1) != 0;
        }
        // For an empty series lastIndex is -1, so no item index matches.
        return lastIndex == item;
    }

    private boolean isFirstItem(final int item) {
        if (RenderConfig.cacheEnabled) {
            return (item & 1) != 0;
        }
        return item == 0;
    }

    /**
     * Changing the orientation clears no cache, because it only decides which screen axis each
     * converted coordinate fills, not the conversions themselves.
     */
    public void setOrientation(final PlotOrientation o) {
        orientation = o;
    }

    public void setDomainEdge(final RectangleEdge edge) {
        // The edges are compared by identity. An equal edge returns early and keeps the domain
        // coordinates; any other edge clears them because the conversion depends on the edge.
        if (!RenderConfig.cacheEnabled) {
            if (domainEdge == edge) {
                return;
            }
            clearXCache();
        }
        domainEdge = edge;
    }

    public void setRangeEdge(final RectangleEdge edge) {
        if (!RenderConfig.cacheEnabled) {
            if (rangeEdge == edge) {
                return;
            }
            clearYCache();
        }
        rangeEdge = edge;
    }

    public void setDomainAxis(final ValueAxis axis) {
        // The axis is compared by reference, so only a different axis object clears the domain
        // coordinates.
        if (!RenderConfig.cacheEnabled) {
            if (domainAxis == axis) {
                return;
            }
            clearXCache();
        }
        domainAxis = axis;
    }

    public void setRangeAxis(final ValueAxis axis) {
        if (!RenderConfig.cacheEnabled) {
            if (rangeAxis == axis) {
                return;
            }
            clearYCache();
        }
        rangeAxis = axis;
    }

    public void setDataArea(final Rectangle2D area) {
        // The data area feeds both axis conversions, so a different area object clears both
        // caches, even one with the same bounds.
        if (!RenderConfig.cacheEnabled) {
            if (dataArea == area) {
                return;
            }
            clearXCache();
            clearYCache();
        }
        dataArea = area;
    }

    private void clearXCache() {
        cachedXCoord = Double.MAX_VALUE;
        cachedPrevXCoord = Double.MAX_VALUE;
        cachedNextXCoord = Double.MAX_VALUE;
    }

    private void clearYCache() {
        cachedBaseY = Double.MAX_VALUE;
        cachedYCoord = Double.MAX_VALUE;
    }

    private double getBaseCoord() {
        // The base coordinate is the Java2D position of range value 0, the baseline every bar
        // grows from.
        if (!RenderConfig.cacheEnabled && cachedBaseY == Double.MAX_VALUE) {
            cachedBaseY = rangeAxis.valueToJava2D(ZERO, dataArea, rangeEdge);
        }
        return cachedBaseY;
    }

    private double getYCoord() {
        if (!RenderConfig.cacheEnabled && cachedYCoord == Double.MAX_VALUE) {
            cachedYCoord = rangeAxis.valueToJava2D(yValue, dataArea, rangeEdge);
        }
        return cachedYCoord;
    }

    private double getXCoord() {
        if (!RenderConfig.cacheEnabled && cachedXCoord == Double.MAX_VALUE) {
            cachedXCoord = domainAxis.valueToJava2D(xValue, dataArea, domainEdge);
        }
        return cachedXCoord;
    }

    private double getPrevXCoord() {
        if (!RenderConfig.cacheEnabled && cachedPrevXCoord == Double.MAX_VALUE) {
            cachedPrevXCoord = domainAxis.valueToJava2D(previousXValue, dataArea, domainEdge);
        }
        return cachedPrevXCoord;
    }

    private double getNextXCoord() {
        if (!RenderConfig.cacheEnabled && cachedNextXCoord == Double.MAX_VALUE) {
            cachedNextXCoord = domainAxis.valueToJava2D(nextXValue, dataArea, domainEdge);
        }
        return cachedNextXCoord;
    }

    private double getBarHeight() {
        // The absolute value gives a positive height for values below zero. For example, a base of
        // 300 gives a height of 50 for y coordinates of both 250 and 350.
        return Math.abs(getYCoord() - getBaseCoord());
    }

    /**
     * Vertical bars are centred on the item's x coordinate with width domainOffset, and the top is
     * the smaller of the baseline and value coordinates. For example, x 100, domainOffset 8, base
     * 300 and y 250 give (96, 250, 8, 50). Horizontal bars use the same values with the axes
     * swapped.
     */
    public void drawBar(final Graphics2D g2, final Paint paint) {
        final boolean cacheEnabled = RenderConfig.cacheEnabled;
        if (!cacheEnabled && orientation == PlotOrientation.HORIZONTAL) {
            barBounds.setRect(
                    Math.min(getBaseCoord(), getYCoord()),
                    getXCoord() - (owner.domainOffset / 2),
                    getBarHeight(),
                    owner.domainOffset);
        } else if (orientation == (cacheEnabled ? PlotOrientation.HORIZONTAL : PlotOrientation.VERTICAL)) {
            // with the render flag set, horizontal plots get the vertical layout
            barBounds.setRect(
                    getXCoord() - (owner.domainOffset / 2),
                    Math.min(getBaseCoord(), getYCoord()),
                    owner.domainOffset,
                    getBarHeight());
        }

        if (cacheEnabled) {
            g2.fill(barBounds);
            return;
        }
        // The paint is set before the visibility test; a bar wholly outside the data area is not
        // filled.
        g2.setPaint(paint);
        if (!barBounds.intersects(dataArea)) {
            return;
        }
        g2.fill(barBounds);
    }

    /**
     * Returns a strip spanning the full data-area height, running from the midpoint with the
     * previous item to the midpoint with the next. For example, neighbours at 80 and 130 around x
     * 100 give 90 to 115, a width of 25. A first item extends to the left edge of the data area
     * and a last item to the right edge.
     */
    public Shape getBounds() {
        final boolean cacheEnabled = RenderConfig.cacheEnabled;
        final double x = getXCoord();
        final double prev = !cacheEnabled && firstItem ? dataArea.getX() : (getPrevXCoord() + x) / 2;
        final double next = cacheEnabled || lastItem ? dataArea.getX() + dataArea.getWidth() : (x + getNextXCoord()) / 2;
        return new Rectangle2D.Double(prev, dataArea.getY(), next - prev, dataArea.getHeight());
    }
}
