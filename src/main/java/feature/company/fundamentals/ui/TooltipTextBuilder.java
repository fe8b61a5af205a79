package feature.company.fundamentals.ui;

import jclient.Contract2;

import trader.option.gui.ContractsListener;

/**
 * Gives the option trader card of the fundamentals page the symbols of its contracts as tooltip.
 */
class TooltipTextBuilder implements ContractsListener {
	final FundamentalsPanel2 panel;

	TooltipTextBuilder(FundamentalsPanel2 panel) {
		this.panel = panel;
	}

	/**
	 * Null contracts are skipped and the symbols are joined with ", ". With none left the tooltip
	 * is set to null, which removes it.
	 */
	public void contractsChanged(Contract2[] contracts) {
		StringBuilder text = new StringBuilder();
		for (Contract2 contract : contracts) {
			if (Contract2.isNull(contract)) {
				continue;
			}
			if (text.length() > 0) {
				text.append(", ");
			}
			text.append(contract.getSymbol());
		}
		panel.getOptionsPanel().setToolTipText(text.length() > 0 ? text.toString() : null);
	}
}
