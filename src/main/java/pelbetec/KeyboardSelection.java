package pelbetec;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;

import javax.swing.AbstractButton;

import pelbetec.selection.SelectionSource;

/**
 * The selection a hotkey typed on the keyboard acts on: that of the component holding the
 * keyboard focus.
 */
public final class KeyboardSelection {
    private KeyboardSelection() {
    }

    /** The selection source around the focus owner; null when there is none. */
    public static SelectionSource current() {
        Component focus = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        // Searches outward from the focus owner, so a focused child of a table still finds the
        // table's selection.
        return (SelectionSource) HotkeyAction.findAncestor(SelectionSource.class, focus);
    }

    /** True for an event typed on the keyboard (not a click on a button) while a selection has the focus. */
    public static boolean appliesTo(ActionEvent e) {
        // Events from buttons never count, even while a selection has the focus.
        return !(e.getSource() instanceof AbstractButton) && current() != null;
    }
}
