package feature.optionhedger.write;

import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;
import jclient.ContractSpec;

/**
 * Collects what the hedge writers of an account write for one contract: the position size, the
 * hedge orders (contract and size) and the values of the Level II rows by level.
 */
public class OptionHedgeWriter {
    private final ContractSpec spec;
    private final String scope;
    private int positionSize;
    private final List orders = new ArrayList();
    private final List levels = new ArrayList();

    public OptionHedgeWriter(ContractSpec spec, String scope) {
        this.spec = spec;
        this.scope = scope;
    }

    /** The contract written for; null for any. */
    public ContractSpec getSpec() {
        return spec;
    }

    public String getScope() {
        return scope;
    }

    public synchronized void writePositionSize(int size) {
        // Adds rather than replaces: 100 then -30 leaves 70.
        positionSize += size;
    }

    public synchronized int getPositionSize() {
        return positionSize;
    }

    public synchronized void writeOrder(Contract2 contract, int size) {
        // Stored as a two-element array. getOrders copies the list but hands back these same
        // arrays.
        orders.add(new Object[] {contract, Integer.valueOf(size)});
    }

    /** The orders written, each as {Contract2, Integer size}. */
    public synchronized List getOrders() {
        // A copy, so callers can iterate while writers keep adding.
        return new ArrayList(orders);
    }

    public synchronized void write(double value, int level) {
        // Stored level first, the reverse of the parameter order.
        levels.add(new double[] {level, value});
    }

    /** The Level II values written, each as {level, value}. */
    public synchronized List getLevels() {
        return new ArrayList(levels);
    }
}
