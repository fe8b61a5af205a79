package jcolumn;

import jclient.Contract2;

import ji18n.Language;

/**
 * Badges rows whose contract has an active request for quote.
 */
final class BadgeIconDecorator extends CellDecorator {
	BadgeIconDecorator() {
		super(null);
	}

	@Override
	protected trader.common.Icon2 getIcon() {
		return trader.common.ImageCatalog.MARKER;
	}

	@Override
	protected boolean showsLabel() {
		return true;
	}

	@Override
	protected String decorate(String text, Layout layout, Row row, CellContent cell) {
		// Gives empty text; the badge consists of its icon and its label.
		return "";
	}

	@Override
	protected boolean isApplicable(Row row, CellContent cell) {
		Contract2 c = row.getContract();
		// A row without a contract never gets the badge.
		return c != null && c.isRfqActive();
	}

	@Override
	protected String getLabelText(Layout layout, Row row) {
		return Language.get("RFQ_Active");
	}
}
