package veldaren.plaf.blade;

import javax.swing.JPanel;

/**
 * The transparent glass pane installed while the overflow popups are shown; a press anywhere on
 * it closes the popups and is passed on to the root pane (see PopupCloser).
 */
class ContractFundamentalsListener extends JPanel {
    final TabStrip tabStrip;

    ContractFundamentalsListener(TabStrip tabStrip) {
        this.tabStrip = tabStrip;
        // Not opaque, so the window stays visible under the pane while it catches presses.
        setOpaque(false);
        addMouseListener(new PopupCloser(this, tabStrip));
    }
}
