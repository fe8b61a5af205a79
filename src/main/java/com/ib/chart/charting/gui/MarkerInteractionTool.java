/*
 * Plot tool that chooses the cursor from the hover and selection state held by the owning
 * ChartMouseController, opens an editor when a selected marker is double-clicked, and resets that
 * state when the plot under the mouse changes. Other components set the controller's state; this
 * class only reads it, except in onHoverChanged, which clears it and then makes the new plot the
 * active one in the tool context.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.charting.plot.PlotOverlay;
import com.ib.chart.charting.quote.QuoteZone;
import com.ib.chart.order.ChartOrder;
import com.ib.chart.order.OrderGlyph;
import com.ib.chart.settings.gui.TooltipInfo;

import solleza.data.HighLowDataItem;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import cybezo.data.series.ChartSeries;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

class MarkerInteractionTool extends PlotToolAdapter {
    final ChartMouseController owner2;

    MarkerInteractionTool(ChartMouseController owner, ChartToolContext context) {
        super(context);
        this.owner2 = owner;
    }

    @Override
    public Cursor getCursor() {
        // In mode 0 the checks run in a fixed order and the first match wins: a non-selectable
        // hovered item, a draggable selected order, an active plot panel, then a selected marker.
        // If none match, a hovered plot item gives the marker cursor and anything else gives the
        // base cursor.
        if (ChartCustomizePanel.fallbackMode == 0) {
            if (this.owner2.getHoveredItem() != null && !this.owner2.getHoveredItem().isSelectable()) {
                return CursorTypes.ITEM_CURSOR;
            }

            if (this.owner2.getSelectedOrder() != null && this.owner2.getSelectedOrder().isDraggable()) {
                return OrderDragTool.dragCursor();
            }

            if (this.owner2.getPlotPanelOf().isActive()) {
                return this.owner2.getAnnotationState().getCursor();
            }

            if (this.owner2.getSelectedMarker() != null) {
                return CursorTypes.MARKER_CURSOR;
            }
        }

        return this.owner2.getHoverPlotItem() != null ? CursorTypes.MARKER_CURSOR : super.getCursor();
    }

    @Override
    public void mousePressed(MouseEvent event, Rectangle2D area) {
        // Only double-clicks (click count above 1) act here; single presses do nothing.
        if (event.getClickCount() > 1) {
            TwsChartMarker marker = this.owner2.getSelectedMarker();
            if (ChartCustomizePanel.fallbackMode == 0 && marker == null) {
                return;
            }

            // In mode 0 a selected text annotation opens the text editor and stops there. Any
            // other marker is tested again as a TwsAxisMarker, and a match opens the axis marker
            // editor.
            boolean matches = this.owner2.getSelectedMarker() instanceof TwsTextAnnotation;
            if (ChartCustomizePanel.fallbackMode == 0) {
                if (matches) {
                    this.getToolContext().editTextAnnotation((TwsTextAnnotation) this.owner2.getSelectedMarker());
                    if (ChartCustomizePanel.fallbackMode == 0) {
                        return;
                    }
                }

                if (ChartCustomizePanel.fallbackMode != 0) {
                    return;
                }

                matches = this.owner2.getSelectedMarker() instanceof TwsAxisMarker;
            }

            if (matches) {
                this.getToolContext().getAxisMarkerEditor().edit((TwsAxisMarker) this.owner2.getSelectedMarker());
            }
        }

    }

    @Override
    protected void onHoverChanged(ChartPlot3 plot) {
        // Every hover and selection field is cleared before the new plot becomes active, so
        // nothing selected on the previous plot stays selected or drives the cursor.
        this.owner2.setHoveredItem((HighLowDataItem) null);
        this.owner2.setSelectedMarker((TwsChartMarker) null);
        this.owner2.setSelectedSeries((ChartSeries) null);
        this.owner2.setOrder((ChartOrder) null);
        this.owner2.setSelectedOrderLine((OrderGlyph) null);
        this.owner2.setSettingsItem((TooltipInfo) null);
        this.owner2.setPlotOverlay((PlotOverlay) null);
        this.owner2.getPlotPanelOf().setActive(false);
        this.getToolContext().setActivePlot(plot);
        this.owner2.setNearLastPrice(false);
        this.owner2.setQuoteZone((QuoteZone) null);
        this.owner2.setNearAxis(false);
        this.owner2.setHasHitTarget(false);
    }
}
