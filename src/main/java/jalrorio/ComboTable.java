package jalrorio;

/**
 * The leg orders of a combo table.
 */
public final class ComboTable {

    /** Earlier expiry first, then lower strike, then calls before puts. */
    public static final PendingItem DEFAULT_ORDER = (a, b) -> {
        // Expiries are compared as text with their suffix, so the order follows the string and not
        // a parsed date.
        int c = a.getExpiryWithSuffix().compareTo(b.getExpiryWithSuffix());
        if (c == 0) {
            // Example: for the same expiry, strike 95.0 comes before 100.0.
            c = Double.compare(a.getStrike(), b.getStrike());
        }
        if (c == 0) {
            // Calls come before puts when rights are 'C' and 'P', because 'C' sorts below 'P'.
            c = Character.compare(a.getRight(), b.getRight());
        }
        return c;
    };

    private String[] titles;
    private String[] headers;
    private Object[] data;
    private Object[] params;
    /**
     * A copy-on-write list, so a listener may add or remove listeners while being notified without
     * breaking the loop.
     */
    private final java.util.List<javax.swing.event.ChangeListener> listeners =
            new java.util.concurrent.CopyOnWriteArrayList<javax.swing.event.ChangeListener>();

    public ComboTable() {
    }

    /**
     * Takes the table's contents; a null array means "none".
     * @param notify whether the listeners are told
     * @param keepSelection whether the rows selected before stay selected (kept for the view)
     */
    public void setContents(String[] titles, String[] headers, Object[] data, Object[] params,
            boolean notify, boolean keepSelection) {
        // The arrays are kept as given: a caller that changes them later changes the table's
        // contents.
        this.titles = titles;
        this.headers = headers;
        this.data = data;
        this.params = params;
        if (notify) {
            // One event is shared by every listener for this change.
            javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
            for (javax.swing.event.ChangeListener listener : listeners) {
                listener.stateChanged(event);
            }
        }
    }

    public String[] getTitles() {
        return titles;
    }

    public String[] getHeaders() {
        return headers;
    }

    public Object[] getData() {
        return data;
    }

    public Object[] getParams() {
        return params;
    }

    public void addChangeListener(javax.swing.event.ChangeListener listener) {
        listeners.add(listener);
    }

    public void removeChangeListener(javax.swing.event.ChangeListener listener) {
        listeners.remove(listener);
    }
}
