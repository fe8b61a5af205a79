package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The tree of the contracts of a portfolio, each under its underlying, with the ultimate
 * underlyings under one root; the positions themselves are kept in the portfolio of the scenario.
 */
public abstract class PortfolioHierarchy {

    /** The root's contract ID; negative, so the root is told apart from every real contract. */
    private static final ContractID ROOT_CONID = new ContractID(-1);

    /** The nodes by contract ID. */
    protected final Map nodeMap = Collections.synchronizedMap(new HashMap());
    /** The virtual (primary) nodes by contract ID. */
    protected final Map primaryNodeMap = Collections.synchronizedMap(new HashMap());

    private final String scenarioId;
    private final PortfolioHierarchyTreeNode root;
    private VarPortfolioIf portfolio;

    protected PortfolioHierarchy(String scenarioId) {
        this.scenarioId = scenarioId;
        // The root always has ROOT_CONID, so isRoot is true for it.
        this.root = new PortfolioHierarchyTreeNode(scenarioId, ROOT_CONID);
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public VarPortfolioIf portfolio() {
        return portfolio;
    }

    protected void portfolio(VarPortfolioIf portfolio) {
        this.portfolio = portfolio;
    }

    public PortfolioHierarchyTreeNode getRoot() {
        return root;
    }

    public PortfolioHierarchyTreeNode getNode(ContractID cid) {
        // A null id gives null without reaching the map.
        return cid == null ? null : (PortfolioHierarchyTreeNode) nodeMap.get(cid);
    }

    public PortfolioHierarchyTreeNode getPrimNode(ContractID cid) {
        return cid == null ? null : (PortfolioHierarchyTreeNode) primaryNodeMap.get(cid);
    }

    /** Hangs the node directly under the root: its contract has no underlying in the tree. */
    protected void setUltimateUnderNode(PortfolioHierarchyTreeNode node) {
        PortfolioHierarchyTreeNode old = node.getParent();
        // When the parent is already the root, the node is not removed; re-adding to the HashSet
        // leaves it there once.
        if (old != null && old != root) {
            old.removeChild(node);
        }
        root.addChild(node);
        node.setParent(root);
    }

    /** The nodes directly under the root. */
    public Set getUltimateUnderNodes() {
        // Copied while holding the root's lock; callers get a snapshot they may change freely.
        synchronized (root) {
            return new HashSet(root.getChildren());
        }
    }

    /** The node and every node below it. */
    public Set getSubPortfolioNodes(PortfolioHierarchyTreeNode node) {
        Set nodes = new HashSet();
        collect(node, nodes);
        return nodes;
    }

    private static void collect(PortfolioHierarchyTreeNode node, Set nodes) {
        // add returns false for a node already seen, so a node reached twice is walked once; null
        // ends a branch.
        if (node == null || !nodes.add(node)) {
            return;
        }
        for (Iterator it = node.getChildren().iterator(); it.hasNext();) {
            collect((PortfolioHierarchyTreeNode) it.next(), nodes);
        }
    }

    /** The contract IDs of all nodes of the tree. */
    public Set getAllHierachyConids() {
        // A synchronized map's key set must be iterated under the map's lock, so the copy is made
        // there.
        synchronized (nodeMap) {
            return new HashSet(nodeMap.keySet());
        }
    }

    /** The multiplier of the contract; 1 when the environment does not know it. */
    public double getMultiplier(ContractID cid) {
        ContractParameterIf param = PscanEnvironment.getInstance().getContractParam(cid);
        // A contract the environment has no parameters for counts as multiplier 1, so values pass
        // through unscaled.
        return param == null ? 1.0 : param.getMultiplier();
    }

    /** The size of the position in the contract; 0 when there is none. */
    protected abstract double getPositionSize(ContractID conID);
}
