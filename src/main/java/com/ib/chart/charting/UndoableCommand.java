package com.ib.chart.charting;

/**
 * A change the user made on a chart that can be taken back: execute makes the change, undo puts
 * back the state before it.
 */
public interface UndoableCommand {

    /**
     * Makes the change.
     */
    void execute();

    /**
     * Puts back the state before execute.
     */
    void undo();
}
