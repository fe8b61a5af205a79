package veldaren.table;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The model of a combo box that chooses a node of a menu tree: the tree's root and the node chosen
 * now. Listeners hear of each new choice.
 */
class ActionMenuModel {
    private final MenuNode root;
    private MenuNode current;
    /**
     * Copy-on-write lets a listener add or remove listeners during select without failing the
     * loop.
     */
    private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();

    ActionMenuModel(MenuNode root) {
        this.root = root;
    }

    static MenuNode rootOf(ActionMenuModel model) {
        return model.root;
    }

    /** The node chosen now, or null. */
    MenuNode getRoot() {
        return current;
    }

    /** Chooses the node and tells the listeners. */
    void select(MenuNode node) {
        // Listeners are told even when the same node is chosen again.
        current = node;
        ChangeEvent event = new ChangeEvent(this);
        for (ChangeListener l : listeners) {
            l.stateChanged(event);
        }
    }

    void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    void removeChangeListener(ChangeListener l) {
        listeners.remove(l);
    }
}
