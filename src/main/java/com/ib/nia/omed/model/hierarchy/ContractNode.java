package com.ib.nia.omed.model.hierarchy;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.InterestSource;
import com.ib.nia.omed.model.basket.Basket;

import java.util.ArrayList;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An underlying in the model hierarchy: its contract, its last price, its interest rate and the
 * rates of its currency, and its expiries as children.
 */
public class ContractNode extends DefaultMutableTreeNode {
	private final Contract contract;
	/**
	 * null marks an unknown price; getDetail shows "-" for null and NaN alike.
	 */
	private Double price = null;
	/**
	 * NaN, not null, marks an unknown rate until one is set.
	 */
	private Double interestRate = Double.valueOf(Double.NaN);
	private Interest interest = null;
	private InterestSource attributes = null;
	private Basket basket = null;
	private String referenceSymbol = null;

	public ContractNode(Contract contract) {
		// The contract is also the tree's user object.
		super(contract);
		this.contract = contract;
	}

	public Contract getContract() {
		return contract;
	}

	public ContractID getContractId() {
		return contract.getConid();
	}

	public Contract.AssetType getAssetType() {
		return contract.getAssetType();
	}

	public String getTitle() {
		return contract.getSymbol();
	}

	public synchronized Double getPrice() {
		return price;
	}

	public synchronized void setPrice(Double price) {
		this.price = price;
	}

	/** The interest rate of the underlying; NaN until one is known. */
	public synchronized Double getInterestRate() {
		return interestRate;
	}

	public synchronized void setInterestRate(double rate) {
		this.interestRate = Double.valueOf(rate);
	}

	/** The interest rates of the underlying's currency, or null. */
	public synchronized Interest getInterest() {
		return interest;
	}

	public synchronized void setInterest(Interest interest) {
		this.interest = interest;
	}

	/** The lending yield of the underlying as the model has it, or null. */
	public synchronized InterestSource getAttributes() {
		return attributes;
	}

	public synchronized void setAttributes(InterestSource attributes) {
		this.attributes = attributes;
	}

	/** The expiries of the underlying, in the order they were added. */
	public List getChildren() {
		List list = new ArrayList();
		// All tree children, of any node type; getChildNodes and getSections filter by type.
		for (int i = 0; i < getChildCount(); i++)
			list.add(getChildAt(i));
		return list;
	}

	/** The basket of the underlying, shown as its first child, or null. */
	public synchronized Basket getBasket() {
		return basket;
	}

	public synchronized void setBasket(Basket basket) {
		this.basket = basket;
	}

	/** The symbol of the reference contract of an index, or null. */
	public synchronized String getReferenceSymbol() {
		return referenceSymbol;
	}

	public synchronized void setReferenceSymbol(String referenceSymbol) {
		this.referenceSymbol = referenceSymbol;
	}

	/** The line under the title: the last price and the interest rate, where known. */
	public synchronized String getDetail() {
		StringBuilder sb = new StringBuilder("     ");
		sb.append("Price: ").append(price == null || price.isNaN() ? "-" : String.valueOf(price));
		sb.append("   Rate: ").append(interestRate == null || interestRate.isNaN() ? "-"
				: String.format("%.2f%%", interestRate.doubleValue() * 100.0));
		return sb.toString();
	}

	/** The curve nodes directly under the underlying, in order. */
	public List getChildNodes() {
		return childrenOf(HierarchyNode2.class);
	}

	/** Every curve leaf under the underlying, in tree order. */
	public List getCurveLeaves() {
		List list = new ArrayList();
		// Preorder covers this node and every depth, so leaves inside sections are found too;
		// getChildNodes looks one level down only.
		for (java.util.Enumeration e = preorderEnumeration(); e.hasMoreElements();) {
			Object node = e.nextElement();
			if (node instanceof CurveLeaf)
				list.add(node);
		}
		return list;
	}

	/** The sections of the underlying, in order. */
	public List getSections() {
		return childrenOf(HierarchySection.class);
	}

	private List childrenOf(Class type) {
		List list = new ArrayList();
		for (int i = 0; i < getChildCount(); i++) {
			// isInstance also matches subclasses of the type.
			if (type.isInstance(getChildAt(i)))
				list.add(getChildAt(i));
		}
		return list;
	}

	@Override
	public String toString() {
		// A JTree shows the node by this text, the contract symbol.
		return getTitle();
	}
}
