package jclient;

/**
 * Returned by {@link AppContext#getPropertyChangeNotifier()}.
 */
public class PropertyChangeNotifier {

    /**
     * The notifier itself is the source that listeners see on each event.
     */
    private final java.beans.PropertyChangeSupport support = new java.beans.PropertyChangeSupport(this);

    public void addPropertyChangeListener(String property, java.beans.PropertyChangeListener listener) {
        // Listeners are kept per property name and hear only that property.
        support.addPropertyChangeListener(property, listener);
    }

    public void removePropertyChangeListener(String property, java.beans.PropertyChangeListener listener) {
        support.removePropertyChangeListener(property, listener);
    }

    /** Tells the listeners of the property that it changed; nothing is told when the value stayed. */
    public void firePropertyChange(String property, Object oldValue, Object newValue) {
        support.firePropertyChange(property, oldValue, newValue);
    }

    public void firePropertyChange(String property, boolean oldValue, boolean newValue) {
        // Boolean form: as with the Object form, equal old and new values fire nothing.
        support.firePropertyChange(property, oldValue, newValue);
    }
}
