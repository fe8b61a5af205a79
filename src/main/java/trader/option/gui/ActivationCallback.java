package trader.option.gui;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import trader.tab.TradeWindow;

/**
 * The window's active page changed: when it is this page, its context takes over the window.
 */
class ActivationCallback implements ChangeListener {
    final OptionTraderPage page;

    ActivationCallback(OptionTraderPage page) {
        this.page = page;
    }

    public void stateChanged(ChangeEvent e) {
        TradeWindow window = OptionTraderPage.optionContextOf(page).getWindow();
        // The page is compared by identity. Changes that make another page active, or that come
        // with no window, are ignored.
        if (window != null && window.getTabItem() == page) {
            OptionTraderPage.optionContextOf(page).onActivate();
        }
    }
}
