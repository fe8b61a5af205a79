package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.combo.arbitrage.ArbitrageCombo;

/**
 * Reset counters: the position the algo compares against is recorded again at the next check,
 * and the combo counts of the panel start from zero.
 */
class ResetCountersListener implements ActionListener {
    private final AlgoPopupMenu menu;

    ResetCountersListener(AlgoPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoOrderManager manager = AlgoPopupMenu.getOwner(menu).getOrderManager();
        // Double.MAX_VALUE marks the start position as unset, so the next check records the
        // current position again.
        manager.getFields().setStartPosition(Double.MAX_VALUE);
        ArbitrageCombo combo = AlgoPopupMenu.getArbitrageCombo(menu);
        if (combo != null) {
            combo.reset();
        }
        // Requested after both resets, so the refresh sees them together.
        manager.requestExecutionRefresh();
    }
}
