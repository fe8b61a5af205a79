package trader.option.gui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A selection in the quote view: the secondary view follows it.
 */
class ContractSelectionCallback implements ListSelectionListener {
    final OptionTraderPage page;

    ContractSelectionCallback(OptionTraderPage page) {
        this.page = page;
    }

    public void valueChanged(ListSelectionEvent e) {
        // This runs for every selection event, including events still adjusting.
        OptionTraderPage.notifySelection(page, e, true);
    }
}
