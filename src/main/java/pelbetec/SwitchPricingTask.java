package pelbetec;

import java.awt.Component;

import pelbetec.selection.SelectionChecks;
import pelbetec.selection.SelectionItem;

import trader.common.hotkey.HotkeyHandler;

/**
 * Switches the selected order between net and per-leg pricing, through the hotkey handler of the
 * window the action came from.
 */
class SwitchPricingTask implements Runnable {
    private final Component source;

    SwitchPricingTask(SwitchPricingAction action, Component source) {
        this.source = source;
    }

    /**
     * Handler and selection are looked up when the task runs, not when it is created.
     */
    @Override
    public void run() {
        HotkeyHandler handler = HotkeyAction.getHotkeyHandler(source);
        SelectionItem[] items = HotkeyAction.findSelection(source).getItems();
        // Acts only with a handler and a selection that passes the single net price check;
        // items[0] is read only after that check.
        if (handler != null && SelectionChecks.hasSingleNetPrice(items)) {
            handler.toggleUseNetPrice(items[0].getOrder());
        }
    }
}
