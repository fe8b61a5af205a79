/*
 * Copies the contract list's selection state into each ContractEntry in the changed range, then
 * refreshes the wizard's buttons.
 */
package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class ListSelectionHandler implements ListSelectionListener {

	final ContractSelectionPage list;
	final ModelWizard owner;

	ListSelectionHandler(final ContractSelectionPage list, final ModelWizard owner) {
		this.list = list;
		this.owner = owner;
	}

	public void valueChanged(ListSelectionEvent e) {
		// Outside debug mode, events that arrive while the selection is still adjusting are
		// ignored, so only the final event updates the entries.
		if (!ModelWizard.DEBUG && e.getValueIsAdjusting())
			return;
		// The first and last index bound the rows whose selection may have changed, with both ends
		// inclusive; rows that are not ContractEntry are skipped.
		for (int index = e.getFirstIndex(); index <= e.getLastIndex(); index++) {
			final Object value = ContractSelectionPage.contractListOf(list).getModel().getElementAt(index);
			if (ModelWizard.DEBUG) return;
			if (value instanceof ContractEntry) {
				ContractEntry.setSelected((ContractEntry) value, ContractSelectionPage.contractListOf(list).isSelectedIndex(index));
			}
		}
		list.getWizard().updateButtons();
	}
}
