/*
 * Callback for a combo price request that forwards to the panel only while the panel's contract is
 * still the one the request was made for.
 */
package trader.option.combo;

import jclient.Contract2;

class PriceUpdateTask implements Runnable {
    final Contract2 ec;
    final ComboOrderPanel panel;

    PriceUpdateTask(ComboOrderPanel panel, Contract2 ec) {
        this.panel = panel;
        this.ec = ec;
    }

    public void run() {
        if (ComboOrderPanel.ecOf(panel) != ec) return; // assume ec changed
        ComboOrderPanel.onHavePricesOf(panel);
    }
}
