package jcolumn;

import java.awt.Component;
import java.awt.event.MouseEvent;

import jtable.basic.ColumnedTableModel;
import jtable.basic.TableFlags;

/**
 * Base of the columns that belong to the ticker side of a page but are not market data: their
 * cells may be edited and they are shown in every mode.
 */
public abstract class SharedTickerColumn extends Column {

    public SharedTickerColumn(int id, int helpId) {
        // The one-argument form files the column under the ticker category.
        this(id, helpId, ColumnCategory.TICKER);
    }

    public SharedTickerColumn(int id, int helpId, ColumnContext context) {
        super(id, helpId, new ColumnContextList(context));
    }

    /** Stores an edited value; subclasses hook in by overriding setValue or applyEdit. */
    @Override
    public void setValue(ColumnedTableModel model, Object row, Object value) {
        // Every edit goes through applyEdit, so a subclass may override either method. The base
        // applyEdit discards the value.
        applyEdit(model, row, value);
    }

    public void applyEdit(ColumnedTableModel model, Object row, Object value) {
    }

    /** True when the column handles the mouse event for the row. */
    public boolean acceptsEvent(ColumnedTableModel model, Object row) {
        // By default the column takes every event; override this to leave events to the table.
        return true;
    }

    /** Takes a state the row was given, such as expanded or collapsed; nothing by default. */
    public void applyState(ColumnedTableModel model, Object row, Object state) {
    }

    /** Puts the text of the cell back after an edit was abandoned; nothing by default. */
    public void resetText(ColumnedTableModel model, Object row, Component comp, boolean selected) {
    }

    public void handleMouseExit(TableFlags table, MouseEvent event) {
    }
}
