package sollerex;

import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * A node of the position tree: a contract with the contracts that have it as underlying below
 * it. The root has a negative contract ID; a virtual node groups contracts priced against one
 * primary contract, each with its ratio to the primary.
 */
public class PortfolioHierarchyTreeNode {

    private final String scenarioId;
    private final ContractID conid;
    private final boolean virtual;
    /**
     * Not synchronized; getChildren hands out this very set, so changes made through it show in
     * the tree.
     */
    private final HashSet children = new HashSet();
    /** The ratio to the primary contract, by portfolio name. */
    private final Map primaryRatios = new HashMap();
    private PortfolioHierarchyTreeNode parent;
    private boolean noPrice;

    public PortfolioHierarchyTreeNode(String scenarioId, ContractID conid) {
        this(scenarioId, conid, false);
    }

    public PortfolioHierarchyTreeNode(String scenarioId, ContractID conid, boolean virtual) {
        this.scenarioId = scenarioId;
        this.conid = conid;
        this.virtual = virtual;
    }

    public ContractID getConid() {
        return conid;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public boolean isRoot() {
        // Any negative id counts as root, not only the hierarchy's -1.
        return conid.getConid() < 0;
    }

    public boolean isVirtual() {
        return virtual;
    }

    /** True when the contract has no price of its own in the scenario. */
    public boolean isNoPrice() {
        return noPrice;
    }

    public void isNoPrice(boolean noPrice) {
        this.noPrice = noPrice;
    }

    public PortfolioHierarchyTreeNode getParent() {
        return parent;
    }

    public void setParent(PortfolioHierarchyTreeNode parent) {
        this.parent = parent;
    }

    /** The nodes directly below; the set itself, not a copy. */
    public HashSet getChildren() {
        return children;
    }

    public void addChild(PortfolioHierarchyTreeNode child) {
        children.add(child);
    }

    public void removeChild(PortfolioHierarchyTreeNode child) {
        children.remove(child);
    }

    /** How many units of the primary contract one unit of this contract moves like; 1 by default. */
    public double getPrimaryRatio(String portfolioName) {
        Double ratio = (Double) primaryRatios.get(portfolioName);
        // A portfolio with no ratio set moves one for one with the primary. With ratio 0.5, 10
        // units move like 5 of the primary.
        return ratio == null ? 1.0 : ratio.doubleValue();
    }

    public void setPrimaryRatio(String portfolioName, double ratio) {
        // Replaces any ratio kept for the portfolio name.
        primaryRatios.put(portfolioName, Double.valueOf(ratio));
    }

    @Override
    public String toString() {
        // The root prints as "root", whatever its negative id.
        return isRoot() ? "root" : String.valueOf(conid);
    }
}
