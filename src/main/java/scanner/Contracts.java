package scanner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The contracts a scan found, in the order of its result.
 */
public class Contracts implements Iterable<Contract> {
    /**
     * Kept in the order added, which is the scan's ranking; duplicates stay.
     */
    private final List<Contract> contracts = new ArrayList<Contract>();

    public void add(Contract contract) {
        contracts.add(contract);
    }

    public int size() {
        return contracts.size();
    }

    public Iterator<Contract> iterator() {
        return contracts.iterator();
    }
}
