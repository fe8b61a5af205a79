/*
 * Sets up one key dispatcher per chart window, chained in front of the dispatcher that was there
 * before. Events aimed at a live chart window are checked for Escape; every other event goes down
 * the chain, and when the chain ends the event is left undispatched.
 */
package com.ib.chart;

import java.awt.KeyEventDispatcher;
import java.awt.event.KeyEvent;

import javax.swing.SwingUtilities;

/**
 * Sees the key events of a chart window before its components do: Escape leaves the crosshair
 * mode of the window's charts. Other keys, and the keys of other windows, go on to the next
 * dispatcher, if there is one.
 */
class ChartKeyDispatcher implements KeyEventDispatcher {
    final ChartWindow chartWindow;
    final KeyEventDispatcher next;

    ChartKeyDispatcher(ChartWindow chartWindow, KeyEventDispatcher next) {
        this.chartWindow = chartWindow;
        this.next = next;
    }

    public boolean dispatchKeyEvent(KeyEvent e) {
        // An event is foreign only when neither its component nor that component's window is the
        // chart window, because && binds tighter than ||. Once the window is destroyed, every
        // event is passed on.
        if (ChartWindow.isDestroyedOf(chartWindow) || SwingUtilities.getWindowAncestor(e.getComponent()) != chartWindow
                && e.getComponent() != chartWindow) {
            return next != null && next.dispatchKeyEvent(e);
        }
        if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            chartWindow.onRemoveCrosshair();
            // Returning false lets Escape still reach the focused component after the crosshair is
            // removed.
            return false;
        }
        return next != null && next.dispatchKeyEvent(e);
    }
}
