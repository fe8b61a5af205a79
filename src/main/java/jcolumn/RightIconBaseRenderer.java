package jcolumn;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import jtable.basic.ColumnedTableModel;

/**
 * A cell renderer that draws an icon beside its text, which the column reacts to on its own,
 * e.g. a click on the icon opens an editor.
 */
public interface RightIconBaseRenderer extends TableCellRenderer {

    /** Whether the mouse of the event is over the icon of the cell. */
    boolean inRenderIcon(ColumnedTableModel model, Object value, MouseEvent event);
}
