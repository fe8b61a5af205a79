package trader.quotedetails;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Contract2;

import jutils.StringUtils;

/**
 * The quote group of a quote details window: the contract it shows and whether it is active.
 * An inactive group is paused. Listeners hear of each change.
 */
public class BuildFlags2 {

    /**
     * Copy-on-write, so a listener may add or remove listeners while fire is running. The running
     * loop keeps the list it started with.
     */
    private final List<FormattedValueColumn> listeners = new CopyOnWriteArrayList<FormattedValueColumn>();
    private Contract2 contract;
    private boolean paused;

    public void addListener(FormattedValueColumn listener) {
        // Null and duplicate listeners are ignored, so each listener hears a change once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(FormattedValueColumn listener) {
        listeners.remove(listener);
    }

    public Contract2 getContract() {
        return contract;
    }

    public boolean hasContract() {
        return contract != null;
    }

    public void setContract(Contract2 contract) {
        // An equal contract fires nothing.
        if (StringUtils.areEqual(this.contract, contract)) {
            return;
        }
        // The field is set before firing, so listeners calling getContract see the new contract.
        this.contract = contract;
        fire(ContractListener.CONTRACT_CHANGED);
    }

    public boolean isPaused() {
        return paused;
    }

    public void setActive(boolean active) {
        // No change of state, no event.
        if (paused == !active) {
            return;
        }
        paused = !active;
        fire(ContractListener.PAUSE_CHANGED);
    }

    /** Tells the listeners that the settings of the window (its columns) have changed. */
    public void fireLayoutChanged() {
        fire(ContractListener.LAYOUT_CHANGED);
    }

    /**
     * No event is fired when the group is destroyed.
     */
    public void destroy() {
        listeners.clear();
        contract = null;
    }

    private void fire(int type) {
        ContractListener event = new ContractListener(type, contract);
        for (FormattedValueColumn listener : listeners) {
            listener.onGroupEvent(event);
        }
    }
}
