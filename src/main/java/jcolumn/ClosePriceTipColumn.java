/*
 * Adds a close-price info icon to the cell of a combo contract, with a tooltip whose text comes
 * from the combo's pricing. buildTip is the single source of that text. isApplicable shows the
 * icon only when buildTip yields text, and getLabelText shows that same text, so the icon and the
 * label always agree.
 */
package jcolumn;

import jclient.ColumnRow;
import jclient.Contract2;

import jalrorio.ComboLegs;

import ji18n.Language;

final class ClosePriceTipColumn extends CellDecorator {
	ClosePriceTipColumn() {
		super(null);
	}

	@Override
	protected trader.common.Icon2 getIcon() {
		return trader.common.ImageCatalog.CLOSE_PRICE_INFO;
	}

	@Override
	protected boolean isApplicable(Row row, CellContent cellContent) {
		return buildTip(row) != null;
	}

	@Override
	protected String getLabelText(Layout layout, Row row) {
		return buildTip(row);
	}

	/**
	 * Rows with custom fields get an empty cell text; all other rows keep the superclass text.
	 */
	@Override
	protected String getText(Layout layout, Row row, CellContent content) {
		return content.hasCustomFields() ? "" : super.getText(layout, row, content);
	}

	@Override
	public String decorate(String text, Layout layout, Row row, CellContent content) {
		return null;
	}

	/**
	 * Returns null unless the row is a ColumnRow with a combo contract and the pricing gives a
	 * tip. For an ICS close price, the tip and a localized explanation are wrapped in HTML and
	 * joined by a line break.
	 */
	private String buildTip(Row row) {
		if (!(row instanceof ColumnRow)) {
			return null;
		} else {
			Contract2 contract = ((ColumnRow)row).getContract();
			if (contract == null) {
				return null;
			} else if (!contract.isCombo()) {
				return null;
			} else {
				ComboLegs comboLegs = contract.getComboLegs();
				String baseTip = comboLegs.getPricing().getClosePriceTip(comboLegs);
				if (baseTip == null) {
					return null;
				} else {
					return comboLegs.getPricing().isIcsClosePrice()
						? "<html>" + baseTip + "<br>" + Language.get("ICS_close_price_explanation") + "</html>"
						: baseTip;
				}
			}
		}
	}
}
