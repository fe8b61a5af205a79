package jclient;

/**
 * Returned by {@link AppContext#getDlvListeners()}.
 */
public class DlvListeners extends ListenerSet {

    /**
     * Kept apart from the inherited listener set and guarded by its own lock.
     */
    private final java.util.Map<Object, Integer> instrumentIds = new java.util.HashMap<Object, Integer>();

    public void remove(Object listener) {
        removeListener(listener);
        synchronized (instrumentIds) {
            instrumentIds.remove(listener);
        }
    }

    /** Adds the listener for the DLV of the instrument with the id. */
    public void add(app.brabeto.DlvListener listener, int instrumentId) {
        // Adding the same listener again replaces its instrument id, so it hears one instrument at
        // a time.
        addListener(listener);
        synchronized (instrumentIds) {
            instrumentIds.put(listener, Integer.valueOf(instrumentId));
        }
    }

    /** Tells the listeners of the instrument that its DLV has arrived. */
    public void fireDlvChanged(int instrumentId, app.brabeto.Feature2 dlv) {
        // Only listeners added through add with a matching id are told; one with no recorded id is
        // skipped.
        for (Object listener : getListeners()) {
            Integer id;
            // The lock is held just for the lookup, so onDlvChanged runs without it.
            synchronized (instrumentIds) {
                id = instrumentIds.get(listener);
            }
            if (id != null && id.intValue() == instrumentId && listener instanceof app.brabeto.DlvListener) {
                ((app.brabeto.DlvListener) listener).onDlvChanged(dlv);
            }
        }
    }
}
