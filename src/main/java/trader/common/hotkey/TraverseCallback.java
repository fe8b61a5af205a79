package trader.common.hotkey;

import java.awt.Component;

import jutils.SearchState;

import trader.common.qfilter.SearchField;

import obtator.trader.common.traverse.TraverseVisitor;

/**
 * Looks for the first shown search field under a window and puts the keyboard focus into it.
 */
class TraverseCallback implements TraverseVisitor {
    final HotkeyHandler owner;
    final SearchState state;
    final Component window;

    TraverseCallback(HotkeyHandler owner, SearchState state, Component window) {
        this.owner = owner;
        this.state = state;
        this.window = window;
    }

    @Override
    public void componentAdded(Component component) {
        // The state is shared across the whole traversal, so once a field has the focus later ones
        // are skipped; hidden fields never get it.
        if (state.isFound() || !(component instanceof SearchField) || !component.isShowing()) {
            return;
        }
        ((SearchField) component).getEditor().requestFocusInWindow();
        // Set after the focus request, so the next shown field is tried if this one is never
        // reached.
        state.setFound(true);
    }

    @Override
    public void componentRemoved(Component component) {
    }
}
