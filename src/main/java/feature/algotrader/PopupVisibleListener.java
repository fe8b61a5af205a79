/*
 * Before the popup opens, has the header panel from AlgoOrderPanel.getHeader reload its items, so
 * the menu shows the algo's current contract.
 */
package feature.algotrader;

import javax.swing.event.PopupMenuEvent;

import veldaren.PopupMenuAdapter;

class PopupVisibleListener extends PopupMenuAdapter {
    final AlgoOrderPanel panel;

    PopupVisibleListener(AlgoOrderPanel algoOrderPanel) {
        this.panel = algoOrderPanel;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
        AlgoOrderPanel.getHeader(panel).updateItems();
    }
}
