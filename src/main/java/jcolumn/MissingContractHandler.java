/*
 * Decorates a cell with the missing icon and a translated "missing contract details" label for
 * rows whose contract is incomplete.
 */
package jcolumn;

import jclient.Contract2;
import jclient.Order;

import ji18n.Language;

import trader.common.Icon2;
import trader.common.ImageCatalog;

final class MissingContractHandler extends CellDecorator {

	MissingContractHandler() {
		super(null);
	}

	@Override
	protected Icon2 getIcon() {
		return ImageCatalog.missingIcon;
	}

	@Override
	protected boolean showsLabel() {
		return true;
	}

	@Override
	protected String decorate(final String text, final Layout grid, final Row row, final CellContent component) {
		// The cell's own text is replaced by an empty string whenever this decorator applies.
		return "";
	}

	/**
	 * Applies only when the row has a contract marked incomplete and either has no order or has an
	 * order that still needs contract details. A row without a contract never qualifies.
	 */
	@Override
	protected boolean isApplicable(final Row row, final CellContent cmp) {

		final Contract2 qc = row.getContract();
		final Order order = row.getOrder();

		if (qc == null) {
			return false;
		}
		else {
			if (qc.isIncomplete()) {
				if (order == null) {
					return true;
				}

				if (order.needsContractDetails()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected String getLabelText(final Layout grid, final Row row) {
		return Language.get("Missing_Contract_Details");
	}

}
