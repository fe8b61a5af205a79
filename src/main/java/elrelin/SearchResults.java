package elrelin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.Contract2;

/**
 * The contracts a search found, in the order found.
 */
public class SearchResults {
    private final List<Contract2> contracts = new ArrayList<Contract2>();

    public void add(Contract2 contract) {
        contracts.add(contract);
    }

    public int size() {
        return contracts.size();
    }

    public Contract2 get(int index) {
        // Throws IndexOutOfBoundsException outside 0 to size() - 1.
        return contracts.get(index);
    }

    public List<Contract2> getContracts() {
        // A read-only view: it shows later additions, but callers cannot change it.
        return Collections.unmodifiableList(contracts);
    }
}
