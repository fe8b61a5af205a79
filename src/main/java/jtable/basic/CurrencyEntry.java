package jtable.basic;

import java.beans.PropertyChangeEvent;

import javax.swing.event.TableModelEvent;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * A table that fits its columns itself: it owns a ColumnAutoResizer bound to it and hands it a
 * change whenever the model's structure (its columns) changes, so new columns get fitted.
 */
public class CurrencyEntry extends CurrencyListener {
    private ColumnAutoResizer autoResizer;

    public CurrencyEntry() {
        super();
        autoResizer = new ColumnAutoResizer(this);
    }

    public CurrencyEntry(TableModel model) {
        super(model);
        autoResizer = new ColumnAutoResizer(this);
    }

    public CurrencyEntry(TableModel model, TableColumnModel columnModel) {
        super(model, columnModel);
        autoResizer = new ColumnAutoResizer(this);
    }

    public ColumnAutoResizer getAutoResizer() {
        return autoResizer;
    }

    /** Fits all columns now. */
    public void resizeColumns(boolean fitToWidth) {
        // Null only while the JTable constructor runs, so a call made from there fits nothing.
        if (autoResizer != null) {
            autoResizer.resizeTable(this, fitToWidth, null, true);
        }
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);
        // called from the JTable constructor before the resizer exists
        if (autoResizer != null && (e == null || e.getFirstRow() == TableModelEvent.HEADER_ROW)) {
            // A null event or one for the header row means the columns changed. The resizer gets
            // it as a "columns" property change with neither an old nor a new value.
            autoResizer.propertyChange(new PropertyChangeEvent(this, "columns", null, null));
        }
    }
}
