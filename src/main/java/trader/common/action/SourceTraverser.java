package trader.common.action;

import java.awt.Component;

import javax.swing.JComponent;

import obtator.trader.common.traverse.TraverseVisitor;

/**
 * Hands the selection holder of a selection popup to the items put in it, under the client
 * property SELECTION_KEY, so their actions can run on the selection taken when the popup showed.
 */
class SourceTraverser implements TraverseVisitor {
    /** The client property under which an item finds its popup's selection holder. */
    static final String SELECTION_KEY = "selectionHolder";

    final SelectionPopupMenu menu;

    SourceTraverser(SelectionPopupMenu menu) {
        this.menu = menu;
    }

    @Override
    public void componentAdded(Component component) {
        // The menu itself is skipped. The selection holder is read at each add, so items added
        // later get the current one.
        if (component instanceof JComponent && component != menu) {
            ((JComponent) component).putClientProperty(SELECTION_KEY, menu.getSelection());
        }
    }

    @Override
    public void componentRemoved(Component component) {
        // Cleared on removal so an item taken out no longer refers to the selection.
        if (component instanceof JComponent && component != menu) {
            ((JComponent) component).putClientProperty(SELECTION_KEY, null);
        }
    }
}
