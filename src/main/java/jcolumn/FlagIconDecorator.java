package jcolumn;

import jclient.Contract2;

import ji18n.Language;

/**
 * Flags rows whose market data is delayed.
 */
final class FlagIconDecorator extends CellDecorator {
	FlagIconDecorator() {
		super(null);
	}

	@Override
	protected trader.common.Icon2 getIcon() {
		return trader.common.ImageCatalog.WARNING_ICON;
	}

	@Override
	protected boolean showsLabel() {
		return true;
	}

	@Override
	protected String decorate(String text, Layout layout, Row row, CellContent cell) {
		// Every applicable cell gets empty text; the warning icon and its label carry the meaning.
		return "";
	}

	@Override
	protected boolean isApplicable(Row row, CellContent cell) {
		Contract2 c = row.getContract();
		// A null contract is not flagged. Only delayed data is flagged here, not frozen data.
		return c != null && c.isDelayed();
	}

	@Override
	protected String getLabelText(Layout layout, Row row) {
		return Language.get("Delayed_Market_Data");
	}
}
