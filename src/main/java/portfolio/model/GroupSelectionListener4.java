package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates the withdraw wizard's buttons when accounts are checked or unchecked, so Next follows
 * whether any account is chosen.
 */
class GroupSelectionListener4 implements ListSelectionListener {

    final GroupAccountSelectionPage2 page;
    final WithdrawCashWizard wizard;

    GroupSelectionListener4(GroupAccountSelectionPage2 page, WithdrawCashWizard wizard) {
        this.page = page;
        this.wizard = wizard;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            // Only a settled selection updates the buttons, so Next follows whether any account is
            // checked.
            wizard.updateButtons();
        }
    }
}
