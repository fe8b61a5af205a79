package jcolumn;

import jclient.Contract2;

import ji18n.Language;

/**
 * Marks rows whose contract is inactive.
 */
final class StatusIconDecorator extends CellDecorator {
	StatusIconDecorator() {
		super(null);
	}

	@Override
	protected trader.common.Icon2 getIcon() {
		return trader.common.ImageCatalog.INACTIVE;
	}

	@Override
	protected boolean showsLabel() {
		return true;
	}

	@Override
	protected String decorate(String text, Layout layout, Row row, CellContent cell) {
		return "";
	}

	@Override
	protected boolean isApplicable(Row row, CellContent cell) {
		Contract2 c = row.getContract();
		// Rows without a contract, such as placeholders, are never marked inactive.
		return c != null && c.isInactive();
	}

	@Override
	protected String getLabelText(Layout layout, Row row) {
		// The label text comes from the language strings under "Inactive_Contract".
		return Language.get("Inactive_Contract");
	}
}
