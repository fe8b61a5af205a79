/*
 * Marks halted instruments with the halted icon and a localized tip label. decorate returns an
 * empty string, so the cell shows no text of its own.
 */
package jcolumn;

import jclient.Contract2;

import ji18n.Language;

final class HaltedStockColumn extends CellDecorator {
	HaltedStockColumn() {
		super(null);
	}

	@Override
	protected trader.common.Icon2 getIcon() {
		return trader.common.ImageCatalog.HALTED;
	}

	@Override
	protected boolean showsLabel() {
		return true;
	}

	@Override
	protected String decorate(String text, Layout layout, Row row, CellContent cell) {
		return "";
	}

	/**
	 * A row with no contract is never treated as halted; otherwise the contract's auction data
	 * decides.
	 */
	@Override
	protected boolean isApplicable(Row row, CellContent cell) {
		Contract2 c = row.getContract();
		return c == null ? false : c.getAuctionData().isHalted();
	}

	@Override
	protected String getLabelText(Layout layout, Row row) {
		return Language.get("Halted_Stock_Tip");
	}
}
