package jclient;

/**
 * Returned by {@link Contract2#events()}.
 */
public class ContractEvents {

    /** The listeners on the records of each contract. */
    private final java.util.Map<jclient.Contract2, java.util.List<jclient.ChangeListener2>> listeners = new java.util.HashMap<jclient.Contract2, java.util.List<jclient.ChangeListener2>>();

    /** The listener is told of each record of the contract that changes. */
    public synchronized void addListener(jclient.Contract2 contract, jclient.ChangeListener2 listener) {
        // Listeners are never removed here; a listener added twice is called twice per change.
        java.util.List<jclient.ChangeListener2> list = listeners.get(contract);
        if (list == null) {
            // Copy-on-write, so fireRecordChanged can iterate outside the lock while listeners are
            // added.
            list = new java.util.concurrent.CopyOnWriteArrayList<jclient.ChangeListener2>();
            listeners.put(contract, list);
        }
        list.add(listener);
    }

    /** Tells the listeners of the contract that the record changed. */
    public void fireRecordChanged(jclient.Contract2 contract, jclient.BaseRecord record) {
        java.util.List<jclient.ChangeListener2> list;
        // Only the lookup is locked; listeners run without the lock, and one added during a firing
        // may miss that round.
        synchronized (this) {
            list = listeners.get(contract);
        }
        if (list != null) {
            for (jclient.ChangeListener2 listener : list) {
                listener.recordChanged(record);
            }
        }
    }

    private jclient.CompanyCalendar companyCalendar = new jclient.CompanyCalendar();

    public jclient.CompanyCalendar companyCalendar() {
        return companyCalendar;
    }

    public void setCompanyCalendar(jclient.CompanyCalendar companyCalendar) {
        this.companyCalendar = companyCalendar;
    }
}
