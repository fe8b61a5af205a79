package com.ib.chart.charting;

/**
 * An undoable change made on a chart: undo puts back the state before it, redo applies it again.
 * Each returns whether it took effect.
 */
abstract class TickFlags {

    /**
     * Puts back the state before the change; returns whether it took effect.
     */
    public abstract boolean undo();

    /**
     * Applies the change again; returns whether it took effect.
     */
    public abstract boolean redo();
}
