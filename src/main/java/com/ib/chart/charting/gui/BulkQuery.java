package com.ib.chart.charting.gui;

import com.ib.chart.charting.EndEventWatcher;

/**
 * Ends an arrow drag: the arrow under the pointer is put at the dragged end of the annotation and
 * the chart is drawn again; once that redraw is done the arrow is shown plain.
 */
class BulkQuery implements EndEventWatcher {
    final ArrowAnnotationTool tool;

    BulkQuery(ArrowAnnotationTool tool) {
        this.tool = tool;
    }

    public void start() {
        // The arrow is moved and the redraw started here; hover and selection stay set through
        // that redraw.
        ArrowAnnotationTool.getArrowEnd(tool).modify(ArrowAnnotationTool.getAnnotation(tool), ArrowAnnotationTool.getHoverArrow(tool));
        tool.getChartPanel().repaintView();
    }

    public void onEnd() {
        // Cleared only after the redraw, so the frame drawn in start still shows the arrow marked.
        ArrowAnnotationTool.getHoverArrow(tool).setHovered(false);
        ArrowAnnotationTool.getHoverArrow(tool).setSelected(false);
    }
}
