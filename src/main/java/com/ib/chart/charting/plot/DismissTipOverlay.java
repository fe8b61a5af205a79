/*
 * Small "x" overlay drawn next to a tip. paintOverlay marks the tip as dismissed in the plot
 * context's settings, removes this overlay from the plot's overlay list and redraws the canvas. It
 * is visible only while the context's tips are showing. Its hit area is the measured bounds of the
 * "x" glyph placed at (x, y). Equality and hash code depend only on the plot, so two instances on
 * the same plot compare equal.
 */
package com.ib.chart.charting.plot;

import java.awt.geom.Rectangle2D;

import ji18n.Language;

import com.ib.chart.charting.rendering.ChartLabelRenderer;

class DismissTipOverlay
extends PlotOverlay {
    private final int x;
    private final int y;
    private Rectangle2D textBounds;
    final ChartPlot3 plot;

    public DismissTipOverlay(ChartPlot3 plot, int x, int y) {
        super(null, Language.getText("Dont_Show_Again_Tip"));
        this.plot = plot;
        this.x = x;
        this.y = y;
    }

    @Override
    public void paintOverlay() {
        // The dismissal is stored in settings before the overlay is removed, so the redraw that
        // follows already sees it.
        ChartPlot3.contextOf(this.plot).getSettings().setTipDismissed(true);
        ChartPlot3.overlaysOf(this.plot).remove(this);
        ChartPlot3.contextOf(this.plot).getCanvas().redraw();
    }

    @Override
    protected Rectangle2D computeArea() {
        boolean flag = ChartPlot3.flag;
        Rectangle2D rectangle2D = this.textBounds;
        if (!flag) {
            DismissTipOverlay dismissTipOverlay;
            // bounds are measured lazily once a graphics context is available
            if (rectangle2D == null && (dismissTipOverlay = this).getGraphics() != null) {
                // Measures "x" with the current font and positions the rectangle at (x, y). The
                // result is cached in textBounds, so later font changes do not resize the hit
                // area.
                this.textBounds = ChartLabelRenderer.positionAt(this.getGraphics().getFontMetrics().getStringBounds("x", this.getGraphics()), this.x, this.y);
            }
            dismissTipOverlay = this;
            rectangle2D = dismissTipOverlay.textBounds;
        }
        // Until draw has supplied a graphics context this returns null, and PlotOverlay.copyRect
        // then leaves the paint bounds as they were.
        return rectangle2D;
    }

    @Override
    protected void drawContent() {
        // Draws only the glyph at its stored position; unlike the base drawContent, no chart
        // entity is added.
        this.getGraphics().drawString("x", this.x, this.y);
    }

    @Override
    protected boolean isVisible() {
        return ChartPlot3.contextOf(this.plot).getTips().isShowing();
    }

    @Override
    public int hashCode() {
        // Hashes the plot to stay consistent with equals, which compares plots by identity.
        return ((Object) this.getPlot()).hashCode();
    }

    @Override
    public boolean equals(Object object) {
        boolean flag = ChartPlot3.flag;
        Object other = object;
        if (!flag) {
            if (other == this) {
                return true;
            }
            other = object;
        }
        boolean sameType = other instanceof DismissTipOverlay;
        if (!flag) {
            if (sameType) {
                return this.getPlot() == ((DismissTipOverlay)object).getPlot();
            }
            sameType = false;
        }
        return sameType;
    }

    private ChartPlot3 getPlot() {
        return this.plot;
    }
}
