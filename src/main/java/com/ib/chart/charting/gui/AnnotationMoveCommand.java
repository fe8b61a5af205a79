package com.ib.chart.charting.gui;

import belvalio.chart.TwsChartAnnotation;

import com.ib.chart.charting.UndoableCommand;

/**
 * The move of an annotation by its drag tool: execute puts the annotation at its new end points,
 * undo back where it was before the drag.
 */
class AnnotationMoveCommand implements UndoableCommand {
    private final AnnotationTool tool;
    private final double x1;
    private final double y1;
    private final double x2;
    private final double y2;

    AnnotationMoveCommand(AnnotationTool tool, double x1, double y1, double x2, double y2) {
        this.tool = tool;
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public void execute() {
        // The command holds the new end points, so execute can run again after an undo.
        AnnotationTool.getAnnotation(tool).setCoordinates(x1, y1, x2, y2);
        tool.getContext().repaint();
    }

    public void undo() {
        // Undo reads the original when it runs; the original must still hold the pre-drag end
        // points for undo to return there.
        TwsChartAnnotation original = AnnotationTool.getOriginalAnnotation(tool);
        AnnotationTool.getAnnotation(tool).setCoordinates(original.getX1(), original.getY1(), original.getX2(), original.getY2());
        tool.getContext().repaint();
    }
}
