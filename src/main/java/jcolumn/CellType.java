package jcolumn;

import javax.swing.table.TableCellEditor;

/**
 * The kind of value a column's cells hold, which decides how they are edited.
 */
public interface CellType {
	/**
	 * Called each time a column's cell type is set, so every call should give that column its own
	 * editor.
	 */
	TableCellEditor createEditor();
}
