package feature.oats.data;

/**
 * One OATS record (an order report or one of its route, desk, execution or cancel/replace
 * reports): it has an id and the row listeners told when it changes.
 */
public abstract class ReportRecord {
    /**
     * Copy-on-write lets a listener add or remove listeners while fireUpdated iterates; that loop
     * sees a snapshot.
     */
    private final java.util.List<ReportRowListener> m_rowListeners = new java.util.concurrent.CopyOnWriteArrayList<ReportRowListener>();
    private String m_id;

    protected ReportRecord(String id) {
        m_id = id;
    }

    public String getId() {
        return m_id;
    }

    public void setId(String id) {
        m_id = id;
        fireUpdated();
    }

    public void addRowListener(ReportRowListener listener) {
        // A listener that is already registered is not added again.
        if (!m_rowListeners.contains(listener)) {
            m_rowListeners.add(listener);
        }
    }

    public void removeRowListener(ReportRowListener listener) {
        m_rowListeners.remove(listener);
    }

    /** Tells the row listeners that this record changed. */
    public void fireUpdated() {
        // Listeners run on the calling thread, in the order they were added.
        for (ReportRowListener listener : m_rowListeners) {
            listener.reportUpdated(this);
        }
    }

    @Override
    public String toString() {
        // Example: a DeskReport with id "D1" prints "DeskReport[D1]".
        return getClass().getSimpleName() + "[" + m_id + "]";
    }
}
