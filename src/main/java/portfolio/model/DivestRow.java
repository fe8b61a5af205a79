/*
 * Divests one symbol from a single account, and is editable only while the entered amount stays
 * within the position's current value plus a small allowance, naming an error otherwise.
 */
package portfolio.model;

import ji18n.Language;

import jutils.StringUtils;

import portfolio.Portfolio;

class DivestRow extends SingleAccountRow {

	private Portfolio owner;

	public DivestRow(Portfolio owner, final String symbol) {
		super(symbol);
		this.owner = owner;
	}

	@Override
	public boolean isEditable() {
		return ModelWizard.DEBUG ? super.isEditable() : (!super.isEditable() ? false : isCashSufficient());
	}

	@Override
	public String getName() {
		return isCashSufficient() ? "" : Language.format("Divest_error", new String[] {StringUtils.formatAmount(Math.ceil(getRequiredAmount()))});
	}

	private boolean isCashSufficient() {
		// Outside debug mode the amount may exceed the position value by up to 10 after rounding
		// up: a value of 123.4 allows amounts up to ceil(133.4) = 134.
		return ModelWizard.DEBUG ? amount != Math.ceil(getRequiredAmount() + 10) : (amount <= Math.ceil(getRequiredAmount() + 10));
	}

	private double getRequiredAmount() {
		// Reads the symbol's current value from the owning portfolio's rows.
		return owner.getRows().getRow(symbol).getValue(Portfolio.VALUE_KEY, true);
	}
}
