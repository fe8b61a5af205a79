package pelbetec.selection;

import java.awt.Component;

import pelbetec.HotkeyAction;

import trader.common.hotkey.HotkeyHandler;

/**
 * Hands the selection found from a component to the target handler of a context-menu action.
 */
public class SelectionDispatcher {
    private final Selection selection;

    private SelectionDispatcher(Selection selection) {
        this.selection = selection;
    }

    /** The dispatcher of the selection of the component's window. */
    public static SelectionDispatcher of(Component source) {
        return new SelectionDispatcher(HotkeyAction.findSelection(source));
    }

    /** Opens the handler's window for the selected item, when the selection suits the kind. */
    public void dispatch(HotkeyHandler hotkeys, SelectionKind kind, TargetHandler handler) {
        // Only the first item is opened, and only when the filter accepts the selection for this
        // kind.
        if (thSelectionFilter.accepts(selection, kind)) {
            handler.open(hotkeys, selection.getItems()[0]);
        }
    }

    /** Opens the handler's window for every selected item that has a contract. */
    public void dispatchAll(HotkeyHandler hotkeys, TargetHandler handler) {
        SelectionItem[] items = selection.getItems();
        for (int i = 0; i < items.length; i++) {
            // Null items and items without a contract are skipped. Every other item opens its own
            // window.
            if (items[i] != null && items[i].getContract() != null) {
                handler.open(hotkeys, items[i]);
            }
        }
    }
}
