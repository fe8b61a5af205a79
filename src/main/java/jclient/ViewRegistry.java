package jclient;

public class ViewRegistry {
    private java.util.List<Object> listeners = new java.util.ArrayList<Object>();
    /** The selection made last in a registered view; none before the first. */
    private pelbetec.selection.SelectionProvider selectionProvider = pelbetec.selection.SelectionProvider.EMPTY;

    public void register(Object listener) {
        // A duplicate is skipped, so each view keeps the place it was first given.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The place of the view among the registered ones; a view not yet registered is added last. */
    public int positionOf(Object view) {
        // Registers as a side effect. For example, with two views registered, asking about a new
        // view adds it and gives 2.
        register(view);
        return listeners.indexOf(view);
    }

    public pelbetec.selection.SelectionProvider getSelectionProvider() {
        return selectionProvider;
    }

    public void setSelectionProvider(pelbetec.selection.SelectionProvider selectionProvider) {
        this.selectionProvider = selectionProvider;
    }
}
