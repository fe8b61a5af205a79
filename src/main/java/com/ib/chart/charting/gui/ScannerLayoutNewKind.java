package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;

import com.ib.chart.ChartWindow2;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot3;
import com.ib.chart.charting.quote.QuoteZone;
import com.ib.chart.settings.gui.LoadTask;
import com.ib.chart.settings.gui.TooltipInfo;

import solleza.data.HighLowDataItem;

import cybezo.data.series.ChartSeries;
import cybezo.data.series.SeriesDefinition;

import ji18n.Language;

import belvalio.chart.TwsAxisMarker;
import belvalio.chart.TwsChartAnnotation;
import belvalio.chart.TwsChartMarker;
import belvalio.chart.TwsTextAnnotation;

/**
 * The menu of what lies under the mouse on a chart, opened by a right click: the marker (edit,
 * arrow head at the end under the mouse, delete), the bar (replace), the series (hide or show),
 * the colour of the item under the mouse, and the price range marked on the axis.
 */
class ScannerLayoutNewKind extends JPopupMenu {

    /**
     * Entries are added only for what the arguments hold; marker, arrowEnd, item, series and
     * tooltipInfo are null when nothing of that kind is under the mouse.
     */
    ScannerLayoutNewKind(final ChartContext2 chart, final ChartMouseController controller, MouseEvent e,
            Rectangle2D dataArea, ChartPlot3 plot, final TwsChartMarker marker,
            final TwsChartAnnotation.ArrowEnd arrowEnd, final HighLowDataItem item, SeriesDefinition definition,
            final ChartSeries series, TooltipInfo tooltipInfo, boolean rangeActive, boolean nearLastPrice,
            QuoteZone quoteZone, boolean nearAxis, boolean hasHitTarget) {
        final ChartWindow2 window = chart.getOwnerFrame();
        // No window means no frame, and then the entries that open a dialog on the frame are left
        // out.
        final JFrame frame = window == null ? null : window.getFrame();

        // Edit exists only for text annotations and axis markers; each goes to its own editor.
        if (marker instanceof TwsTextAnnotation || marker instanceof TwsAxisMarker) {
            add(new AbstractAction(Language.get("Edit")) {
                public void actionPerformed(ActionEvent ev) {
                    if (marker instanceof TwsTextAnnotation)
                        controller.editTextAnnotation((TwsTextAnnotation) marker);
                    else
                        controller.getAxisMarkerEditor().edit((TwsAxisMarker) marker);
                }
            });
        }
        // Arrow needs the end under the mouse; without it the entry is left out.
        if (marker instanceof TwsChartAnnotation && arrowEnd != null) {
            add(new AbstractAction(Language.get("Arrow")) {
                public void actionPerformed(ActionEvent ev) {
                    controller.getPlot().setAnnotationArrowEnd((TwsChartAnnotation) marker, arrowEnd);
                }
            });
        }
        if (marker != null) {
            add(new AbstractAction(Language.get("Delete")) {
                public void actionPerformed(ActionEvent ev) {
                    // The chart is refreshed after the removal so the marker leaves the screen.
                    controller.getPlot().removeMarker(marker, true);
                    chart.refresh();
                }
            });
        }
        if (item != null && frame != null) {
            add(new AbstractAction(Language.get("Replace_bar")) {
                public void actionPerformed(ActionEvent ev) {
                    new BarReplacementDialog(frame, chart, item).setVisible(true);
                }
            });
        }
        if (series != null) {
            // The label is picked when the menu is built, so it names the opposite of the series'
            // state at that moment.
            add(new AbstractAction(Language.get(series.isInactive() ? "Show" : "Hide")) {
                public void actionPerformed(ActionEvent ev) {
                    series.setInactive(!series.isInactive());
                    chart.refresh();
                }
            });
        }
        // Only tooltips that carry a colour get an entry, labelled with the tooltip's text.
        if (tooltipInfo instanceof ColoredTooltipInfo && frame != null) {
            final ColoredTooltipInfo colored = (ColoredTooltipInfo) tooltipInfo;
            add(new AbstractAction(Language.get("Color") + ": " + colored.getText()) {
                public void actionPerformed(ActionEvent ev) {
                    new LoadTask(frame, chart.getColorMgr(), colored.getColor(), colored.getText()).setVisible(true);
                    chart.refresh();
                }
            });
        }
        if (rangeActive) {
            add(new AbstractAction(Language.get("Clear_range")) {
                public void actionPerformed(ActionEvent ev) {
                    // Clearing only turns the axis range selection off; the refresh then redraws
                    // without it.
                    chart.getPriceAxis().getRangeSelection().setActive(false);
                    chart.refresh();
                }
            });
        }
    }
}
