/*
 * Blotter column layout: it builds the superclass layout with sorting on and vertical grid lines
 * off. It sets STATUS as the default column with version 3051, passes the superclass frozen
 * columns through ColumnIndexes.shift, and always reports a color bar.
 */
package feature.blotter;

import jcolumn.ColumnFlag;
import jcolumn.ColumnId;
import jcolumn.ColumnLayoutDef;
import jcolumn.ColumnSet;
import jcolumn.Columns;
import jcolumn.Layout;

/**
 * Column layout used by the blotter.
 */
class BlotterColumnLayout extends ColumnLayoutDef {

	BlotterColumnLayout(String name, int primaryColumnIds[], int secondaryColumnIds[]) {
		super(name, primaryColumnIds, secondaryColumnIds);
	}

    @Override
    public Layout createLayout() {
        Layout layout = super.createLayout();
        layout.setSortable(true);
        layout.setShowVerticalLines(false);

        return layout;
    }

    @Override
	public void setupColumns(Columns columns) {
		columns.setDefaultColumn(ColumnId.STATUS);
		columns.setVersion(3051);
	}

    @Override
    protected int[] getFrozenColumns() {
        // Frozen column indexes come from the superclass and are adjusted by ColumnIndexes.shift
        // before they are returned.
        return ColumnIndexes.shift(super.getFrozenColumns());
    }

	/**
     * Returns true when no column set is given or it lacks the shown flag.
     */
    @Override
	public boolean isColumnHidden(int columnId, ColumnSet columnsList) {
        return columnsList != null ? !columnsList
                .contains(ColumnFlag.SHOWN)
                : true;
	}

    @Override
	public boolean hasColorBar() {
		return true;
	}

}
