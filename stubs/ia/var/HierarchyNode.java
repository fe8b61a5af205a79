// Stand-in for the risk engine's hierarchy node (outside risk engine code): a contract with its parent and children.
package ia.var;

import java.util.ArrayList;
import java.util.List;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

/**
 * A node of a risk hierarchy: one contract, under its parent (for example an option under its
 * stock); the root holds no contract.
 */
public class HierarchyNode {

    private final Contract2 contract;
    private HierarchyNode parent;
    private final List<HierarchyNode> children = new ArrayList<HierarchyNode>();
    private boolean root;

    public HierarchyNode(Contract2 contract) {
        this.contract = contract;
    }

    public Contract2 getContract() {
        return contract;
    }

    /** The id of the node's contract; null for the root. */
    public ContractID getContractId() {
        return contract == null ? null : new ContractID(contract.getConid());
    }

    public boolean isRoot() {
        return root;
    }

    public void setRoot(boolean root) {
        this.root = root;
    }

    public HierarchyNode getParent() {
        return parent;
    }

    public void setParent(HierarchyNode parent) {
        this.parent = parent;
    }

    public void addChild(HierarchyNode child) {
        if (child != null && !children.contains(child)) {
            children.add(child);
        }
    }

    public List<HierarchyNode> getChildren() {
        return children;
    }
}
