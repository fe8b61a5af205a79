package trader.option;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Contract2;

/**
 * The underlying contracts an option trader shows; its listeners hear each new choice.
 */
public class ContractSelection {

    /** Told of the contracts chosen. */
    public interface Listener {
        void contractsChanged(Contract2[] contracts);
    }

    /**
     * Copy-on-write, so setContracts can loop over the listeners while others are added or
     * removed.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();
    private Contract2[] contracts;

    public ContractSelection(Contract2[] contracts) {
        // Null becomes an empty array. The array is copied so the caller can't change the
        // selection later.
        this.contracts = contracts != null ? contracts.clone() : new Contract2[0];
    }

    public synchronized Contract2[] getContracts() {
        return contracts.clone();
    }

    public void setContracts(Contract2[] contracts) {
        Contract2[] chosen;
        synchronized (this) {
            this.contracts = contracts != null ? contracts.clone() : new Contract2[0];
            // Each listener gets a copy taken under the lock. They are told after the lock is
            // released, so a listener can call back in freely.
            chosen = this.contracts.clone();
        }
        for (Listener listener : listeners) {
            listener.contractsChanged(chosen);
        }
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }
}
