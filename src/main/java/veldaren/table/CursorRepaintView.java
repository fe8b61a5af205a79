/*
 * A rotator view tied to one row: each repaint calls the row's controlRefresh, sets the table
 * cursor from the row's cursor source when the mouse is over that same row object, then runs the
 * normal repaint.
 */
package veldaren.table;

import feature.rss.rotator.RotatorSettings;
import feature.rss.rotator.RotatorView;

import jclient.ColumnRow;
import jclient.Contract2;
import jclient.TablePanel;

/**
 * Updates the table cursor when the row under the mouse repaints.
 */
class CursorRepaintView extends RotatorView {
    final TablePanel table;
    final FieldValue owner2;

    CursorRepaintView(FieldValue owner, Contract2 contract, RotatorSettings settings, TablePanel table) {
        super(contract, settings);
        this.owner2     = owner;
        this.table = table;
    }

    @Override
    public void repaint() {
        owner2.controlRefresh();
        ColumnRow current = table.getRowAt(table.getMouseX(), table.getMouseY());
        if (current == owner2)
            table.getTable().setCursor(FieldValue.getCursorSource(owner2).getCursor());
        super.repaint();
    }
}
