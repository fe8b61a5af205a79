/*
 * Reads the price type chosen in the algo price panel, resolves that price from the market data of
 * the order model's contract and writes it as the panel's value text. RefreshNotifier queues it on
 * the Swing event thread.
 */
package feature.algotrader;

import jclient.PriceResolver;
import jclient.PriceType;

class PriceUpdateTask implements Runnable {
    final RefreshNotifier notifier;

    PriceUpdateTask(RefreshNotifier notifier) {
        this.notifier = notifier;
    }

    @Override
    public void run() {
        PriceType priceType = AlgoPricePanel.getPriceTypeBoxOf(notifier.panel).getSelectedType();
        AlgoPricePanel.setValueTextOf(notifier.panel, PriceResolver.resolve(priceType, ContentWindow.getOrderModel(notifier.panel.context).getContract().getMarketData()));
    }
}
