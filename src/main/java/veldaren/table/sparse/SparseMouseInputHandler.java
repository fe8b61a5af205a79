/*
 * Mouse presses and releases on the table pass through a hotkey check before the standard Swing
 * selection handling runs. When Shift or Control is held and the event comes from a SparseTable,
 * the owning UI builds a hotkey mouse event for the pointer position. If the application's hotkey
 * manager finds an action for that event, the row under the pointer becomes the only selected row
 * and the inherited handler is skipped. In every other case the inherited handler runs as usual.
 */
package veldaren.table.sparse;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.plaf.basic.BasicTableUI;

import jclient.AppContext;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMouseEvent;

class SparseMouseInputHandler extends BasicTableUI.MouseInputHandler {

    final SparseTableUI owner;

    SparseMouseInputHandler(SparseTableUI owner) {
        // The base handler is an inner class of BasicTableUI, so it must be created with the
        // owning UI as its enclosing instance.
        owner.super();
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        if (handleEvent(e)) {
            super.mousePressed(e);
        }
    }

    /**
     * Returns true when the inherited handling should still run, and false only when a hotkey
     * action matched.
     */
    private boolean handleEvent(MouseEvent event) {
        boolean doStandartHandling = true;
        Point p = event.getPoint();
        int row = SparseTableUI.tableOf(owner).rowAtPoint(p);
        boolean extend = event.isShiftDown();
        boolean extendTo = event.isControlDown();
        boolean selected = extend || extendTo;
        if (selected && (event.getSource() instanceof SparseTable)) {
            SparseTable table = (SparseTable) event.getSource();
            HotkeyMouseEvent hkEvent = SparseTableUI.hotkeyEventFor(owner, event, table);
            if (hkEvent != null) {
                HotkeyAction action = AppContext.getInstance().getHotkeyManager().findAction((HotkeyEvent) hkEvent);
                if (action != null) {
                    table.getSelectionModel().setSelectionInterval(row, row);
                    doStandartHandling = false;
                }
            }
        }
        return doStandartHandling;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if (handleEvent(e)) {
            super.mouseReleased(e);
        }
    }

}
