/*
 * Runnable that InlineListPanel.focusLater posts to the Swing event thread; it moves keyboard
 * focus to the order component's fallback component, or does nothing when there is none.
 */
package feature.inline;

import feature.details.order.ui.OrderComponent;

import java.awt.Component;

class FocusRequestTask implements Runnable {
    final OrderComponent focusTarget;
    final InlineListPanel panel;
    FocusRequestTask(InlineListPanel panel, OrderComponent focusTarget) {
        this.panel = panel;
        this.focusTarget = focusTarget;
    }

    @Override
    public void run() {
        Component fallback = this.focusTarget.getFallbackComponent();
        if (fallback == null) {
            return;
        }
        fallback.requestFocus();
    }
}
