package jclient.action.ui2menu;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Keeps the account menu item's visibility in step with the session navigator.
 */
class AccountMenuUpdater implements ChangeListener {
    private final AccountMenuItem item;

    AccountMenuUpdater(AccountMenuItem item) {
        this.item = item;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        // Every change leads to a visibility update; the event is not read.
        item.updateVisibility();
    }
}
