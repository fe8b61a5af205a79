package veldaren.table;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JTree;

/**
 * The edit state of a menu tree: the tree the user picks a node in, whether the tree is the
 * active editor, and the node picked last. Listeners hear each pick as the "selection" property.
 */
class EditState {

    static final String SELECTION = "selection";

    private final JTree tree;
    private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);
    private boolean active;
    private MenuNode selected;

    EditState(JTree tree) {
        this.tree = tree;
        tree.addKeyListener(new TreeKeyAdapter(this));
    }

    static JTree getTree(EditState state) {
        return state.tree;
    }

    /** True while the state's tree is shown. */
    static boolean isValid(EditState state) {
        // isDisplayable turns false once the tree's window is disposed, so a stale state reads as
        // invalid.
        return state != null && state.tree.isDisplayable();
    }

    /**
     * Unlike activate, this does not move the focus.
     */
    static void setActive(EditState state, boolean active) {
        state.active = active;
    }

    /** Makes the tree the active editor and gives it the focus. */
    static void activate(EditState state) {
        state.active = true;
        state.tree.requestFocusInWindow();
    }

    boolean isActive() {
        return active;
    }

    MenuNode getSelected() {
        return selected;
    }

    /** Picks the node and tells the listeners. */
    void select(MenuNode node) {
        MenuNode old = selected;
        selected = node;
        // PropertyChangeSupport fires nothing when the old and new nodes are equal and non-null,
        // so picking the same node again is silent.
        listeners.firePropertyChange(SELECTION, old, node);
    }

    void addPropertyChangeListener(PropertyChangeListener listener) {
        listeners.addPropertyChangeListener(listener);
    }

    void removePropertyChangeListener(PropertyChangeListener listener) {
        listeners.removePropertyChangeListener(listener);
    }
}
