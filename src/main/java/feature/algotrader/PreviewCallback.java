package feature.algotrader;

import javax.swing.SwingUtilities;

import jfix.OrderUtil;

import ji18n.Language;

import jutils.StringUtils;

/**
 * Shows what the algo would send next: side, size of the next child order and the limit price.
 */
class PreviewCallback implements Runnable {
    private final AlgoOrderPanel panel;

    PreviewCallback(AlgoOrderPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        final AlgoOrderManager manager = AlgoOrderPanel.getTabContext(panel);
        // Built on the calling thread and only shown on the Swing thread. A limit price of
        // Double.MAX_VALUE means none, and the "@ price" part is left out.
        final String text = Language.get("Preview") + ": " + OrderUtil.getSideName(manager.getSideCode()) + " "
                + manager.computeOrderSize() + " " + manager.getMarketContext().getSymbol()
                + (manager.getLimitPrice() == Double.MAX_VALUE ? "" : " @ " + manager.getLimitPrice());
        // The text is fixed before it is queued, so it shows the values as they were when the
        // preview ran.
        SwingUtilities.invokeLater(() -> StringUtils.showMessage(panel, text));
    }
}
