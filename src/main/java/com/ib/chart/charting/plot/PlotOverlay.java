/*
 * Base class for items painted on top of a plot and hit-tested by position. draw stores the
 * graphics, plot area and rendering info for the current pass. It then copies computeArea() into
 * paintBounds and bounds, grows paintBounds by the padding on every side, and calls drawContent.
 * By default drawContent draws the image at the bounds origin and registers a chart entity under
 * the overlay's label. contains tests the padded paintBounds, so its answer reflects the last
 * draw. Subclasses supply computeArea and paintOverlay, and may override isVisible, drawContent or
 * draw.
 */
package com.ib.chart.charting.plot;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.PlotRenderingInfo;

public abstract class PlotOverlay {
    private final Image image;
    private final String label;
    /**
     * bounds holds the unpadded area and paintBounds the padded hit and entity area. Both are
     * mutated in place and returned directly by their getters, so callers share these objects.
     */
    private final Rectangle2D bounds = new Rectangle2D.Double();
    private final Rectangle2D paintBounds = new Rectangle2D.Double();
    /**
     * These three fields are assigned only by draw and hold the values of the last visible pass;
     * they are null before the first one.
     */
    private Graphics2D graphics;
    private Rectangle2D area;
    private PlotRenderingInfo renderingInfo;
    /**
     * Pixels added on each side of paintBounds. A value of zero or less disables the enlargement.
     */
    private int padding = 1;

    public abstract void paintOverlay();

    protected abstract Rectangle2D computeArea();

    protected Rectangle2D getArea() {
        return this.area;
    }

    protected Rectangle2D getPaintBounds() {
        return this.paintBounds;
    }

    protected Graphics2D getGraphics() {
        return this.graphics;
    }

    protected void setPadding(int padding) {
        this.padding = padding;
    }

    protected Image getImage() {
        return this.image;
    }

    protected String getLabel() {
        return this.label;
    }

    protected boolean isVisible() {
        return true;
    }

    protected Rectangle2D getBounds() {
        return this.bounds;
    }

    public boolean isEnabled() {
        return true;
    }

    public PlotOverlay(Image image, String label) {
        this.image = image;
        this.label = label;
    }

    public void draw(Graphics2D graphics2D, Rectangle2D rectangle2D, PlotRenderingInfo info) {
        PlotOverlay plotOverlay = this;
        if (!ChartPlot3.flag) {
            if (!plotOverlay.isVisible()) {
                return;
            }
            this.graphics = graphics2D;
            this.area = rectangle2D;
            this.renderingInfo = info;
            // If computeArea returns null, paintBounds keeps its value from the previous pass.
            PlotOverlay.copyRect(this.paintBounds, this.computeArea());
            // bounds is copied before padding is applied, so it stays the exact area that
            // drawContent uses for the image origin.
            PlotOverlay.copyRect(this.bounds, this.paintBounds);
            this.updatePaintBounds();
            plotOverlay = this;
        }
        plotOverlay.drawContent();
    }

    public boolean contains(int x, int y) {
        boolean flag = ChartPlot3.flag;
        boolean inside = this.isVisible();
        if (!flag) {
            if (!inside) {
                return false;
            }
            inside = this.paintBounds.contains(x, y);
        }
        return inside;
    }

    protected void drawContent() {
        Rectangle2D rectangle2D = this.getBounds();
        if (!ChartPlot3.flag) {
            if (rectangle2D != null) {
                this.graphics.drawImage(this.getImage(), (int)rectangle2D.getMinX(), (int)rectangle2D.getMinY(), null);
            }
            // The entity uses the padded rectangle, matching what contains tests.
            PlotOverlay.addEntity(this.renderingInfo, this.paintBounds, this.getLabel());
        }
    }

    /**
     * Adds an OverlayEntity to the chart's entity collection. It skips when no rendering info is
     * given, when the rectangle is empty, or when the owning ChartRenderingInfo has no entity
     * collection.
     */
    protected static void addEntity(PlotRenderingInfo plotRenderingInfo, Rectangle2D rectangle2D, String string) {
        if (plotRenderingInfo != null && !rectangle2D.isEmpty()) {
            EntityCollection entityCollection = plotRenderingInfo.getOwner().getEntityCollection();
            EntityCollection entityCollection2 = entityCollection;
            if (!ChartPlot3.flag) {
                if (entityCollection2 == null) {
                    return;
                }
                entityCollection2 = entityCollection;
            }
            entityCollection2.add(new OverlayEntity(rectangle2D, string));
        }
    }

    /**
     * Example: an area of (10, 20, 30, 15) with padding 1 becomes (9, 19, 32, 17). An empty
     * rectangle is left unpadded, so it stays empty and addEntity skips it.
     */
    private void updatePaintBounds() {
        boolean flag = ChartPlot3.flag;
        int empty = this.paintBounds.isEmpty() ? 1 : 0;
        PlotOverlay plotOverlay = this;
        if (!flag) {
            if (empty != 0) {
                return;
            }
            plotOverlay = this;
            if (!flag) {
                empty = plotOverlay.padding;
            }
        }
        if (empty > 0) {
            plotOverlay = this;
        } else {
            return;
        }
        plotOverlay.paintBounds.setRect(this.paintBounds.getMinX() - this.padding, this.paintBounds.getMinY() - this.padding, this.paintBounds.getWidth() + 2 * this.padding, this.paintBounds.getHeight() + 2 * this.padding);
    }

    /**
     * Copies the second rectangle into the first. A null source leaves the target untouched.
     */
    protected static void copyRect(Rectangle2D rectangle2D, Rectangle2D rectangle2D2) {
        Rectangle2D target = rectangle2D2;
        if (!ChartPlot3.flag) {
            if (target == null) {
                return;
            }
            target = rectangle2D;
        }
        if (!ChartPlot3.flag && target == null) {
            return;
        }
        target.setRect(rectangle2D2);
    }
}
