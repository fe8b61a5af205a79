package jclient;

/**
 * Returned by {@link SessionSettings#portfolioSettings()}.
 */
public class PortfolioSettings {

    private boolean usesPositionForm;

    private feature.slb.SlbConfig slbConfig;

    /** The settings of the stock loan and borrow views. */
    public synchronized feature.slb.SlbConfig getSlbConfig() {
        // Created on first use. The method is synchronized, so concurrent first callers all get
        // the same instance.
        if (slbConfig == null) {
            slbConfig = new feature.slb.SlbConfig();
        }
        return slbConfig;
    }

    public boolean usesPositionForm() {
        return usesPositionForm;
    }

    public void setUsesPositionForm(boolean usesPositionForm) {
        this.usesPositionForm = usesPositionForm;
        // Listeners are told on every set, even when the value is unchanged.
        fireChanged();
    }

    /**
     * Copy-on-write, so a listener may remove itself while being told.
     */
    private final java.util.List<javax.swing.event.ChangeListener> listeners =
            new java.util.concurrent.CopyOnWriteArrayList<javax.swing.event.ChangeListener>();

    /** The listener hears when the portfolio settings change. */
    public void addListener(javax.swing.event.ChangeListener listener) {
        // A listener added twice is told only once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(javax.swing.event.ChangeListener listener) {
        listeners.remove(listener);
    }

    private void fireChanged() {
        // One event is shared by all listeners; its source is this settings object.
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
        for (javax.swing.event.ChangeListener listener : listeners) {
            listener.stateChanged(event);
        }
    }
}
