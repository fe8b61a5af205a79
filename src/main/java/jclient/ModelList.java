package jclient;

import java.util.ArrayList;

/** The client models of a layout context, in registration order. */
public class ModelList extends ArrayList<ClientModel> {

    /**
     * Copy-on-write, so a listener may add or remove listeners while setSelected is notifying
     * without breaking the loop.
     */
    private final java.util.List<javax.swing.event.ChangeListener> selectionListeners =
            new java.util.concurrent.CopyOnWriteArrayList<javax.swing.event.ChangeListener>();
    private ClientModel selected;

    public void addSelectionListener(javax.swing.event.ChangeListener listener) {
        selectionListeners.add(listener);
    }

    public void removeSelectionListener(javax.swing.event.ChangeListener listener) {
        selectionListeners.remove(listener);
    }

    /**
     * Kept apart from the list itself. putByName doesn't add to the models, and the list's own add
     * doesn't register a name.
     */
    private final java.util.Map<String, Object> byName = new java.util.HashMap<String, Object>();

    /** The account model kept under the name; null for none. */
    public synchronized Object findByName(String name) {
        return byName.get(name);
    }

    /** The account model kept under the name; null for none. */
    public synchronized jfa.models.Model get(String name) {
        Object model = byName.get(name);
        // Also null when the object kept under the name is not a jfa.models.Model.
        return model instanceof jfa.models.Model ? (jfa.models.Model) model : null;
    }

    /** Keeps the account model under its name. */
    public synchronized void putByName(String name, Object model) {
        byName.put(name, model);
    }

    public ClientModel getSelected() {
        return selected;
    }

    /** Selects the model; the selection listeners hear of a change. */
    public void setSelected(ClientModel model) {
        // Compared by identity, so reselecting the same model sends no event. A null selection is
        // allowed and is announced like any other.
        if (model == selected) {
            return;
        }
        selected = model;
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
        for (javax.swing.event.ChangeListener listener : selectionListeners) {
            listener.stateChanged(event);
        }
    }
}
