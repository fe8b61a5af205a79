package app.brabeto;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The quantities executed in a set of contracts, summed by contract id.
 */
public class ExecutionSummaryKind {
    /**
     * A LinkedHashMap keeps the order in which ids were first added, which getConids relies on.
     */
    private final Map<Integer, Double> quantities = new LinkedHashMap<Integer, Double>();

    /** Adds the quantity to the contract's sum. */
    public void add(int conid, double quantity) {
        Double sum = quantities.get(conid);
        // For example, add(7, 100) then add(7, -40) leave 60 for contract 7.
        quantities.put(conid, (sum != null ? sum.doubleValue() : 0) + quantity);
    }

    /** The quantity summed for the contract; 0 when none was added. */
    public double getQuantity(int conid) {
        Double sum = quantities.get(conid);
        return sum != null ? sum.doubleValue() : 0;
    }

    /** The contract ids with a sum, in the order they were first added. */
    public Iterable<Integer> getConids() {
        return quantities.keySet();
    }
}
