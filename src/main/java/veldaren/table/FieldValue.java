package veldaren.table;

import java.awt.Component;

import javax.swing.JLabel;

import jclient.ColumnRow;

/**
 * A table row whose field shows a value that changes by itself, such as a rotating headline.
 * While the mouse is over the row, the table shows the cursor of the row's cursor source.
 */
public abstract class FieldValue extends ColumnRow {
    /**
     * A plain label has the default cursor. One shared instance serves every row without a source
     * of its own.
     */
    private static final Component DEFAULT_SOURCE = new JLabel();

    private Component cursorSource;

    /** Brings the value shown in the row up to date. */
    public abstract void controlRefresh();

    public void setCursorSource(Component cursorSource) {
        this.cursorSource = cursorSource;
    }

    /** The component whose cursor the row shows: the row's own source, else one with the default cursor. */
    static Component getCursorSource(FieldValue row) {
        return row.cursorSource != null ? row.cursorSource : DEFAULT_SOURCE;
    }
}
