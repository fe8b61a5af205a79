/*
 * Forwards hover changes to the column of the cell under the pointer, but only when the event
 * source is a TableFlags table. On each move it sends an exit for the last recorded cell, sends an
 * enter for the new cell, and then records the new cell. Leaving the table sends a final exit and
 * clears the record. Before each call the model and column types are checked, except when
 * SparseTable.skipChecks is set, where the casts are made directly. The table is repainted after
 * each notification. The press, click, drag and enter callbacks do nothing.
 */
package veldaren.table.sparse;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import jclient.ColumnRow;

import jcolumn.Column;

import jtable.basic.TableFlags;
import jtable.row.AbstractTableRow;

import trader.quotematrix.QuoteMatrixView;

/**
 * Tracks move and exit events from mouse through hovered column implementors
 */
public class SparseMouseTracker implements MouseListener, MouseMotionListener {

    /**
     * A value of -1 means no cell is recorded. Both values are reset together when the pointer
     * leaves the table.
     */
    private int lastRow = -1, lastColumn = -1;

    @Override
    public void mouseDragged(MouseEvent e) {
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        if (!(e.getSource() instanceof TableFlags)) {
            return;
        }
        TableFlags table = (TableFlags) e.getSource();
        int newRow = table.rowAtPoint(e.getPoint());
        int newColumn = table.columnAtPoint(e.getPoint());
        // An exit followed by an enter is sent on every move, even while the pointer stays inside
        // the same cell.
        if (lastRow != -1) {
            if (lastColumn != -1) {
                notifyExited(table, lastRow, lastColumn, e);
            }
        }
        // The row and column from rowAtPoint and columnAtPoint are passed on unchanged, including
        // -1 when the pointer is outside any cell.
        notifyEntered(table, newRow, newColumn, e);
        lastRow = newRow;
        lastColumn = newColumn;
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (!(e.getSource() instanceof TableFlags)) {
            return;
        }
        // An exit is sent when either recorded index is set, and skipped only when both are -1.
        if (lastRow == -1) {
            if (lastColumn != -1) {
                notifyExited((TableFlags) e.getSource(), lastRow, lastColumn, e);
            }
        } else {
            notifyExited((TableFlags) e.getSource(), lastRow, lastColumn, e);
        }
        lastRow = -1;
        lastColumn = -1;
    }

    private void notifyEntered(TableFlags table, int row, int column, MouseEvent e) {
        // Enter requires a QuoteMatrixView model, while exit requires an AbstractTableRow model.
        if (!SparseTable.skipChecks && !(table.getModel() instanceof QuoteMatrixView)) {
            return;
        }
        QuoteMatrixView model = (QuoteMatrixView) table.getModel();
        ColumnRow rowData = model.getRow(row);

        Column cellColumn = model.getColumn(column, row);
        if (!SparseTable.skipChecks && !(cellColumn instanceof HoverColumn)) {
            return;
        }
        HoverColumn hoverColumn = (HoverColumn) cellColumn;
        hoverColumn.onMouseEnter(rowData, e);

        table.repaint();
    }

    private void notifyExited(TableFlags table, int row, int column, MouseEvent e) {
        if (!SparseTable.skipChecks && !(table.getModel() instanceof AbstractTableRow)) {
            return;
        }
        AbstractTableRow model = (AbstractTableRow) table.getModel();
        ColumnRow rowData = model.getRow(row);

        Column cellColumn = model.getColumn(column, row);
        if (!SparseTable.skipChecks && !(cellColumn instanceof HoverColumn)) {
            return;
        }
        HoverColumn hoverColumn = (HoverColumn) cellColumn;
        hoverColumn.onMouseExit(rowData, e);

        table.repaint();
    }

}
