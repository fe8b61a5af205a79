package pelbetec.selection;

import java.awt.Component;
import java.awt.Window;

import belvalio.WindowGroup;

import jclient.Contract2;

import pelbetec.HotkeyAction;

/**
 * Helpers that context-menu actions share.
 */
public final class SelectionUtils {
    private SelectionUtils() {
    }

    public static Window windowOf(Component component) {
        return InputDefaults.getWindow(component);
    }

    public static WindowGroup groupOf(Component component) {
        return InputDefaults.windowGroupOf(component);
    }

    /** True when one of the items is of the type. */
    public static boolean containsType(SelectionItem[] items, SelectionType type) {
        // An empty array gives false. A null element throws, because matches reads each item.
        for (int i = 0; i < items.length; i++) {
            if (type.matches(items[i])) {
                return true;
            }
        }
        return false;
    }

    /** The contracts of the items that have one. */
    public static Contract2[] getRecords(SelectionItem[] items) {
        int n = 0;
        // Sized for the worst case, then trimmed to the count found. For example, 5 items with 3
        // contracts give 3 contracts in item order.
        Contract2[] all = new Contract2[items.length];
        for (int i = 0; i < items.length; i++) {
            Contract2 c = items[i].getContract();
            if (c != null) {
                all[n++] = c;
            }
        }
        Contract2[] result = new Contract2[n];
        System.arraycopy(all, 0, result, 0, n);
        return result;
    }

    /** An action is shown when its own check passed and the application allows it. */
    public static boolean isShown(HotkeyAction action, boolean available, SelectionContext selection) {
        // Both checks must hold: an action that passed its own check is still hidden when its mode
        // is not accepted.
        return available && action.isModeAccepted();
    }
}
