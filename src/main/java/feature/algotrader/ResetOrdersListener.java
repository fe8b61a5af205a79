package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jalrorio.proxy.ComboProxy;

/**
 * Reset orders: the algo forgets when it placed its last child order and when the next one is
 * due, so it places the next one at once; the combo orders kept for the panel are forgotten.
 */
class ResetOrdersListener implements ActionListener {
    private final AlgoPopupMenu menu;

    ResetOrdersListener(AlgoPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AlgoOrderManager manager = AlgoPopupMenu.getOwner(menu).getOrderManager();
        // Long.MAX_VALUE marks both times as unset, so the next child order is due at once.
        manager.getFields().setLastOrderTime(Long.MAX_VALUE);
        manager.getFields().setNextOrderTime(Long.MAX_VALUE);
        ComboProxy proxy = AlgoPopupMenu.getOrdersProxy(menu);
        if (proxy != null) {
            proxy.clear();
        }
        // Applied only after the times and the combo orders are cleared, so the apply sees the
        // reset state.
        manager.requestApply(Integer.MAX_VALUE);
    }
}
