package portfolio.model;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Updates the wizard's buttons when accounts are checked or unchecked, so Next follows whether
 * any account is chosen.
 */
class AccountSelectionListener implements ListSelectionListener {

    final GroupAccountSelectionPage page;
    final AppContext owner;

    AccountSelectionListener(GroupAccountSelectionPage page, AppContext owner) {
        this.page = page;
        this.owner = owner;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Waits until the selection settles, and skips the update while the page has no navigation
        // yet.
        if (!e.getValueIsAdjusting() && page.getNavigation() != null) {
            page.getNavigation().update();
        }
    }
}
