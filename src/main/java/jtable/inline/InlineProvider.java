package jtable.inline;

import java.awt.Font;

import javax.swing.JComponent;

import jtable.basic.ColumnedTableModel;
import jtable.jtsrow.JtsRow;

/**
 * Supplies the components that a table shows inline under its rows, and keeps them up to date.
 */
public abstract class InlineProvider {

    /** The inline component of the row, or null when none was built. */
    public abstract JComponent getInline(ColumnedTableModel model, JtsRow row);

    /** The inline component of the row, built when there is none yet. */
    public abstract JComponent getOrCreateInline(ColumnedTableModel model, JtsRow row);

    /** Drops the inline component of the row. */
    public abstract void removeInline(JtsRow row);

    /** Whether the component is one of the inline components supplied here. */
    public abstract boolean containsInline(JComponent comp);

    /** Releases an inline component that is no longer shown. */
    public abstract void destroyInline(JComponent comp);

    /** Applies a new font to the inline components. */
    public abstract void updateFont(Font font);
}
