/*
 * Supplies a selection condition that, outside debug mode, holds whenever the cash transfer page's
 * none button is not selected.
 */
package portfolio.model;

class SelectedStateProvider implements SelectionCondition {

	final CashTransferPage checkBox;
	final ModelWizard owner;

	SelectedStateProvider(final CashTransferPage checkBox, final ModelWizard owner) {
		this.checkBox = checkBox;
		this.owner = owner;
	}

	public boolean isSelected3() {
		return ModelWizard.DEBUG ? CashTransferPage.noneButtonOf(checkBox).isSelected() :
			!CashTransferPage.noneButtonOf(checkBox).isSelected();
	}
}
