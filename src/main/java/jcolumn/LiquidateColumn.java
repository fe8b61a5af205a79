/*
 * Shows the liquidate icon and the liquidate-last action label on rows where that action applies.
 * decorate returns an empty string, so the cell has no other text.
 */
package jcolumn;

import jclient.ColumnRow;

import pelbetec.LiquidateLastAction;

final class LiquidateColumn extends CellDecorator {
	LiquidateColumn() {
		super(null);
	}

	@Override
	protected boolean showsLabel() {
		return true;
	}

	@Override
	protected trader.common.Icon2 getIcon() {
		return trader.common.ImageCatalog.LIQUIDATE;
	}

	@Override
	protected String decorate(String text, Layout layout, Row row, CellContent cell) {
		return "";
	}

	/**
	 * Rows without a position never qualify. A ColumnRow is judged by the action's row-based
	 * check; any other row is judged by its contract alone.
	 */
	@Override
	protected boolean isApplicable(Row row, CellContent cell) {
		if (!row.hasPosition()) {
			return false;
		} else {
			return row instanceof ColumnRow ? LiquidateLastAction.appliesTo((ColumnRow)row) : LiquidateLastAction.appliesToContract(row.getContract());
		}
	}

	@Override
	protected String getLabelText(Layout layout, Row row) {
		return trader.common.tag.ActionTags.LIQUIDATE_LAST.getLabel();
	}
}
