package trader.option.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Another activity tab was chosen: the page fits the panel of the tab shown.
 */
class ActivityChangeListener implements ChangeListener {
    final OptionTraderPage page;

    ActivityChangeListener(OptionTraderPage page) {
        this.page = page;
    }

    public void stateChanged(ChangeEvent e) {
        // This runs on every tab change, whichever tab is chosen.
        page.onActivityTabChanged();
    }
}
