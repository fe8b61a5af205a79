package rallero;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.Contract2;

/**
 * The contracts bound to one server tag of a farm session; they share the kind of data, the
 * request and the minimum tick the first of them was bound with.
 */
public class ContractGroup {
    private final SubscriptionKind kind;
    private final Object requestKey;
    private final double minTick;
    /**
     * Copy-on-write so the contracts can be iterated while others add or remove them.
     */
    private final List contracts = new CopyOnWriteArrayList();

    public ContractGroup(SubscriptionKind kind, Object requestKey, double minTick) {
        this.kind = kind;
        this.requestKey = requestKey;
        this.minTick = minTick;
    }

    public void add(Contract2 contract) {
        // A contract already in the group is skipped rather than added twice.
        if (!contracts.contains(contract)) {
            contracts.add(contract);
        }
    }

    public boolean remove(Contract2 contract) {
        return contracts.remove(contract);
    }

    /**
     * The live list: iteration sees a snapshot, while changes through it reach the group.
     */
    public List getContracts() {
        return contracts;
    }

    public SubscriptionKind getKind() {
        return kind;
    }

    public Object getRequestKey() {
        return requestKey;
    }

    public double getMinTick() {
        return minTick;
    }
}
