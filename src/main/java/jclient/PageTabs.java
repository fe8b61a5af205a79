package jclient;

/**
 * Returned by {@link AppContext#getPageTabs()}: which page tab is selected; the views of the
 * tabs listen for changes of it.
 */
public class PageTabs {

    /**
     * -1 while no tab is selected.
     */
    private int selectedIndex = -1;
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being told of a change.
     */
    private final java.util.List<javax.swing.event.ChangeListener> listeners =
            new java.util.concurrent.CopyOnWriteArrayList<javax.swing.event.ChangeListener>();

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** Selects the tab of the page at the index and tells the listeners when it changed. */
    public void select(int index) {
        // Selecting the tab that is already selected tells no one.
        if (index == selectedIndex) {
            return;
        }
        // Set before the event goes out, so listeners read the new index.
        selectedIndex = index;
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
        for (javax.swing.event.ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }

    public void addChangeListener(javax.swing.event.ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(javax.swing.event.ChangeListener listener) {
        listeners.remove(listener);
    }
}
