package com.ib.chart.charting.gui;

import static org.junit.Assert.*;

import java.awt.event.MouseEvent;

import javax.swing.JPanel;

import belvalio.chart.ChartArrow;
import belvalio.chart.TwsChartAnnotation;
import com.ib.chart.charting.ChartContext2;
import com.ib.chart.charting.plot.ChartPlot;
import com.ib.chart.charting.plot.ChartPlot2;
import com.ib.chart.charting.plot.ChartPlot3;

import org.junit.Test;

/** Dragging an arrow head of a chart annotation: only a drag on the annotation's own plot moves it; a release elsewhere drops the drag. */
public class ArrowAnnotationToolTest {

    private final JPanel source = new JPanel();
    private final ChartContext2 chart = new ChartContext2();
    private final TwsChartAnnotation annotation = new TwsChartAnnotation("main", 1, 10, 5, 20, true);
    /**
     * head is the annotation's P2 end, which is the one the tool drags.
     */
    private final ChartArrow head = TwsChartAnnotation.ArrowEnd.P2.access(annotation);
    private final ArrowAnnotationTool tool = new ArrowAnnotationTool(new ChartPlot2(null, new ChartPlot(), null), annotation,
            TwsChartAnnotation.ArrowEnd.P2);

    private MouseEvent at(int x, int y) {
        // There are no modifiers and no click count; the tool reacts to which method receives the
        // event, not to its id.
        return new MouseEvent(source, MouseEvent.MOUSE_DRAGGED, 0L, 0, x, y, 0, false);
    }

    @Test
    public void grabbingTheHeadHoversItAndAReleaseOffItsPlotPutsItBack() {
        // Building the tool already marks the head as hovered.
        assertTrue(head.isHovered());
        ChartPlot3 other = ChartPlot3.create(chart, null, null, null, "volume");
        // Drags over another plot, or over no plot, leave the annotation's arrow head as the same
        // object.
        tool.mouseDragged(at(40, 40), null, other);
        tool.mouseDragged(at(40, 40), null, null);
        assertSame(head, TwsChartAnnotation.ArrowEnd.P2.access(annotation));

        head.setSelected(true);
        // A release off the annotation's plot drops the drag and clears hover and selection on the
        // head.
        tool.mouseReleased(at(50, 50), null, other);
        assertSame(head, TwsChartAnnotation.ArrowEnd.P2.access(annotation));
        assertFalse(head.isHovered());
        assertFalse(head.isSelected());
    }
}
