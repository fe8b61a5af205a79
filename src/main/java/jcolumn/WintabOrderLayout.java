/*
 * A fixed order layout kind that reports itself as sortable, resizable and summarized, and as
 * neither editable nor collapsible. It contributes no default columns and a fixed protected column
 * set. Each layout it creates is styled with Wintab colors and fixed column widths, and the
 * default layout is also locked against changes.
 */
package jcolumn;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Colors;

public final class WintabOrderLayout extends StandardLayoutKind {
	@Override
	public boolean isSortable() {
		return true;
	}

	@Override
	public boolean isResizable() {
		return true;
	}

	@Override
	public boolean isCollapsible() {
		return false;
	}

	@Override
	public boolean isSummary() {
		return true;
	}

	@Override
	public boolean isEditable() {
		return false;
	}

	@Override
	public WintabColorSchemaStyle getColorSchemaStyle() {
		return WintabColorSchemaStyle.DEFAULT;
	}

	public WintabOrderLayout(String name, int[] forPro, int[] forMM) {
		super(name, forPro, forMM);
	}

	@Override
	public void addProtectedColumns(Columns columns) {
		columns.addColumn(3900);
		columns.addColumns(ColumnGroups.WINTAB_ORDER);
	}

	/**
	 * Only column 3004 is flagged; every other id returns false.
	 */
	@Override
	public boolean isFlagged(int columnId) {
		int flags = columnId == 3004 ? 1 : 0;
		return (flags & 1) != 0;
	}

	/**
	 * The row and alternate-row backgrounds are set to the same color, so rows are not striped.
	 * Widths are applied after the colors, on the finished layout.
	 */
	@Override
	public Layout createLayout() {
		Layout layout = super.createLayout();
		layout.setBackground(Colors.WINTAB_BACKGROUND);
		layout.setForeground(Colors.WINTAB_TEXT);
		layout.setRowBackground(Colors.WINTAB_ROW);
		layout.setAlternateRowBackground(Colors.WINTAB_ROW);
		layout.setSelectionBackground(Colors.WINTAB_SELECTION);
		this.applyColumnWidths(layout);
		return layout;
	}

	/**
	 * Each width is set only if the column exists in the layout; absent columns are skipped
	 * silently. Column 3900 also gets a minimum width of zero, so it may be narrowed to nothing.
	 */
	private void applyColumnWidths(Layout layout) {
		Column col = layout.getColumn(3692);
		if (col != null) {
			col.setWidth(16);
		}

		col = layout.getColumn(3004);
		if (col != null) {
			col.setWidth(90);
		}

		col = layout.getColumn(3090);
		if (col != null) {
			col.setWidth(34);
		}

		col = layout.getColumn(3210);
		if (col != null) {
			col.setWidth(55);
		}

		col = layout.getColumn(3900);
		if (col != null) {
			col.setWidth(16);
			col.setMinWidth(0);
		}

		col = layout.getColumn(3211);
		if (col != null) {
			col.setWidth(80);
		}

		col = layout.getColumn(3131);
		if (col != null) {
			col.setWidth(72);
		}

		col = layout.getColumn(3274);
		if (col != null) {
			col.setWidth(55);
		}

		col = layout.getColumn(3301);
		if (col != null) {
			col.setWidth(50);
		}
	}

	/**
	 * Empties whatever columns are passed in, so this layout kind adds no default columns.
	 */
	@Override
	public void addDefaultColumns(Columns columns) {
		columns.removeAllElements();
	}

	/**
	 * After the superclass builds the default layout, it is made read-only and frozen.
	 */
	@Override
	public Layout createDefaultLayout() {
		Layout layout = super.createDefaultLayout();
		layout.setReadOnly(true);
		layout.setFrozen(true);
		return layout;
	}
}
