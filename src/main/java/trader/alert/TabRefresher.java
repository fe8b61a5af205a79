package trader.alert;

import trader.tab.TradeWindow;

/**
 * Shows the alerts tab again (its highlight and title) in its window.
 */
class TabRefresher implements Runnable {

    final AlertTab tab;

    TabRefresher(AlertTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        TradeWindow window = tab.getFrame();
        // The tab may have no window yet, or none any more; then nothing is done.
        if (window != null) {
            window.refresh(tab);
        }
    }
}
