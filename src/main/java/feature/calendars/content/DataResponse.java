package feature.calendars.content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jclient.AppContext;
import jclient.Contract2;

import jutils.StringUtils;

/**
 * The answer to a calendar request. Its entries may wait for the contracts they refer to; once
 * the callback is set those contracts are looked up, and the callback runs when all are there.
 * The callback then tells the listeners, completes the response and releases it.
 */
public class DataResponse {
    private EntryKey request;
    private Runnable callback;
    private String text;
    private boolean complete;
    /**
     * Maps each conid to its list of listeners. Emptied by each resolve, so later registrations
     * wait for the next setCallback.
     */
    private final Map pendingContracts = new HashMap();

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EntryKey getRequest() {
        return request;
    }

    public void setRequest(EntryKey request) {
        this.request = request;
    }

    /** Takes over the status of a later answer to the same request. */
    public void copyFrom(DataResponse other) {
        if (other != null && other != this) {
            // Only the text; subclasses copy their own fields.
            text = other.text;
        }
    }

    /** Asks for the contract of the conid, told to the listener before the callback runs. */
    public synchronized void addContractListener(int conid, ContractListener listener) {
        Integer key = Integer.valueOf(conid);
        List listeners = (List) pendingContracts.get(key);
        if (listeners == null) {
            listeners = new ArrayList();
            pendingContracts.put(key, listeners);
        }
        // Several listeners for one conid are kept in order, and all of them are told.
        listeners.add(listener);
    }

    /** Keeps the callback and looks up the contracts the entries wait for; then it runs. */
    public void setCallback(Runnable callback) {
        this.callback = callback;
        // Setting the callback starts the lookup at once, so contract listeners must be added
        // before this call.
        resolveContracts();
    }

    /**
     * Looks up the waiting contracts among those the session knows, and hands them to their
     * listeners; the callback runs once that is done.
     */
    private void resolveContracts() {
        Map pending;
        synchronized (this) {
            // Taken and cleared under the lock; the registry lookup runs outside it.
            pending = new HashMap(pendingContracts);
            pendingContracts.clear();
        }
        List found = new ArrayList();
        AppContext context = AppContext.getInstance();
        for (Iterator it = pending.keySet().iterator(); it.hasNext();) {
            int conid = ((Integer) it.next()).intValue();
            Contract2 contract = context == null ? null : context.getContractRegistry().find(Integer.valueOf(conid));
            // The id is checked again, so a registry hit under another id is not used.
            if (contract != null && contract.getConId() == conid) {
                found.add(contract);
            }
        }
        // The callback is read when the dispatcher finishes, not now, so a release in between
        // stops it.
        Runnable onComplete = new Runnable() {
            public void run() {
                fireCallback();
            }
        };
        new ResponseDispatcher(this, pending, onComplete).onContracts((Contract2[]) found.toArray(new Contract2[found.size()]));
    }

    private void fireCallback() {
        // Read once into a local, so a release between the check and the run cannot null it.
        Runnable current = callback;
        if (current != null) {
            current.run();
        }
    }

    public synchronized void complete() {
        complete = true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /** Drops the callback; the response keeps its data. */
    public void release() {
        callback = null;
    }

    /** Hands the response to the callback again, as after a reconnect. */
    public void reload() {
        synchronized (this) {
            complete = false;
        }
        if (callback != null) {
            // Run later through the utility, not inline on the caller's thread.
            StringUtils.invokeLater(callback);
        }
    }
}
