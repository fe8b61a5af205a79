/*
 * Keeps the account list in step with the group list on the withdraw wizard's selection page:
 * choosing a group replaces the account selection with that group's accounts, and then the
 * wizard's buttons are refreshed.
 */
package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jfa.groups.Group;

class GroupSelectionListener implements ListSelectionListener {

	final GroupAccountSelectionPage2 table;
	final WithdrawCashWizard wizard;

	GroupSelectionListener(final GroupAccountSelectionPage2 table,
			final WithdrawCashWizard wizard) {
		this.table = table;
		this.wizard = wizard;
	}

	public void valueChanged(final ListSelectionEvent e) {
		if (!ModelWizard.DEBUG) {
			// A selection that is not a Group, including no selection at all, changes no accounts
			// and also skips the button refresh.
			if(!(GroupAccountSelectionPage2.getGroupList(table).getSelectedValue() instanceof Group))
				return;
			// Clearing first makes the group's accounts the whole selection rather than adding
			// them to earlier picks.
			GroupAccountSelectionPage2.getAccountList(table).clearSelection();
			GroupAccountSelectionPage2.getAccountList(table).selectAccounts(GroupAccountSelectionPage2.toItems(table,
					((Group) GroupAccountSelectionPage2.getGroupList(table).getSelectedValue()).getAccounts()));
		}
		table.getWizard().updateButtons();
	}
}
