/*
 * Reacts to a property change whose new value is compared against the entry's window and focus
 * owner. When the new value is the entry's own window, the window is marked active. While the
 * window is active, a change to another non-null value refreshes it, unless focus sits in the
 * combo editor.
 */
package feature.clearing;

import java.beans.PropertyChangeEvent;

import javax.swing.FocusManager;

class EditorFocusRefresh implements Runnable {
    final PropertyChangeEvent event;
    final CurrencyEntry owner;

    EditorFocusRefresh(CurrencyEntry entry, PropertyChangeEvent pce) {
        owner = entry;
        event = pce;
    }

    public void run() {
        // A null new value never leads to a refresh: it returns here when the window is inactive
        // and at the later null check when it is active.
        if (event.getNewValue() == null
                && !TradeWindow.isActive(owner.window)) {
            return;
        }

        if (event.getNewValue() == owner.window) {
            TradeWindow.setActive(owner.window, true);
            return;
        }

        if (!TradeWindow.isActive(owner.window)) {
            return;
        }

        if (event.getNewValue() == null) {
            return;
        }

        // Focus staying in the combo box's editor does not trigger a refresh.
        if (owner.comboBox.getEditor().getEditorComponent() == FocusManager
                .getCurrentManager().getFocusOwner()) {
            return;
        }

        owner.window.refresh();
    }
}
