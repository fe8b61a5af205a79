package jclient;

import java.util.Collections;
import java.util.List;

/**
 * The contracts a lookup of the session's contracts found, handed to whoever subscribes.
 */
public class ContractSubscription {

    /** Told the contracts a lookup found; an empty list when it found none. */
    public interface Listener {
        void onContracts(List<Contract2> contracts);
    }

    private final List<Contract2> found;

    ContractSubscription(List<Contract2> found) {
        // A read-only view of the given list, so changes to the list passed in would show through
        // it.
        this.found = Collections.unmodifiableList(found);
    }

    public List<Contract2> getContracts() {
        return found;
    }

    public void subscribe(Listener listener) {
        // The listener is told at once, with the same list on every subscribe.
        listener.onContracts(found);
    }
}
