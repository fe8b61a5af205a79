package trader.option.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Another activity tab was chosen: when it is the combo tab, the combo panel is fitted.
 */
class ComboTabListener implements ChangeListener {
    final OptionTraderPage page;

    ComboTabListener(OptionTraderPage page) {
        this.page = page;
    }

    public void stateChanged(ChangeEvent e) {
        // This runs on every tab change, since no tab check is made here.
        page.fitComboPanel();
    }
}
