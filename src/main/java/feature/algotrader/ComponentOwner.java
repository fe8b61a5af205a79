package feature.algotrader;

import javax.swing.SwingUtilities;

/**
 * Something of a price line that follows the position: when the position may have changed, the
 * line's estimate for a price relative to the position is computed again (see ProfitEstimateTask).
 */
class ComponentOwner {
    final AlgoPricePanel pricePanel;

    ComponentOwner(AlgoPricePanel pricePanel) {
        this.pricePanel = pricePanel;
    }

    /** Computes the line's estimate again on the Swing thread. */
    void positionChanged() {
        // Queued on the Swing thread, so this may be called from any thread; the estimate runs
        // after the current event.
        SwingUtilities.invokeLater(new ProfitEstimateTask(this));
    }
}
