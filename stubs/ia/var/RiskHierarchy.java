// Stand-in for the risk engine's risk hierarchy (outside risk engine code): the nodes of the contracts by id, under one root.
package ia.var;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

/**
 * The contracts of a portfolio as a tree of nodes by contract id, and the ids still being queried.
 */
public class RiskHierarchy {

    protected HierarchyNode root;
    /** ContractID -> HierarchyNode */
    protected final HashMap nodes = new HashMap();
    /** The ids whose contracts are being loaded. */
    protected final Set queryIds = new HashSet();

    private final HierarchyContext context;

    public RiskHierarchy(HierarchyContext context) {
        this.context = context;
    }

    public HierarchyNode getRoot() {
        return root;
    }

    /** The ids of the contracts in the hierarchy. */
    public Set getKeys() {
        return nodes.keySet();
    }

    public HierarchyNode getNode(ContractID id) {
        return (HierarchyNode) nodes.get(id);
    }

    /** The contract of the id's node; null when the id has none. */
    public Contract2 getContract(ContractID id) {
        HierarchyNode node = getNode(id);
        return node == null ? null : node.getContract();
    }

    /** The owner of the context the hierarchy is built for. */
    public Object getOwner() {
        return context == null ? null : context.getOwner();
    }
}
