package portfolio.model;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Follows the cash choice of the cash page: the currency table shows the percent column only for
 * the percentage choice, and takes edits unless nothing is to be transferred.
 */
class FieldBinder implements ItemListener {

    final CashTransferPage page;
    final AppContext owner;

    FieldBinder(CashTransferPage page, AppContext owner) {
        this.page = page;
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // Only the newly selected choice is handled, so a change of choice does the work once
        // rather than for the deselection too.
        if (e.getStateChange() != ItemEvent.SELECTED) {
            return;
        }
        PositionsTransferTable table = CashTransferPage.currencyPanelOf(page);
        // The table is editable only for the percentage choice, when neither none nor all is
        // selected.
        table.setEnabledFlag(!CashTransferPage.noneButtonOf(page).isSelected()
                && !CashTransferPage.allButtonOf(page).isSelected());
        // The rows are refreshed so that the percent column follows the new choice.
        table.fireTableDataChanged();
        if (page.getNavigation() != null) {
            page.getNavigation().update();
        }
    }
}
