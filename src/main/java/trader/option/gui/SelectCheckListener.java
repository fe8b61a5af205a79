package trader.option.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The account check box was clicked: the page's refresh task runs.
 */
class SelectCheckListener implements ActionListener {
    final OptionTraderPage page;

    SelectCheckListener(OptionTraderPage page) {
        this.page = page;
    }

    public void actionPerformed(ActionEvent e) {
        // The task is fetched from the page on each click rather than kept here.
        OptionTraderPage.refreshTaskOf(page).run();
    }
}
