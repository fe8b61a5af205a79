package com.ib.nia.omed.model.hierarchy;

import com.ib.jolt.ref.time.Expiry;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An expiry of an underlying in the model hierarchy (the option chain or future of that date).
 */
public class HierarchyNode3 extends DefaultMutableTreeNode {
	private final Expiry expiry;

	public HierarchyNode3(Expiry expiry) {
		super(expiry);
		this.expiry = expiry;
	}

	public Expiry getExpiry() {
		return expiry;
	}

	/** The expiry date. */
	public Expiry getDate() {
		// Returns the same expiry as getExpiry.
		return expiry;
	}

	/** The expiry as text. */
	public String getName() {
		return toString();
	}

	/** The curve node the expiry stands under, or null. */
	public HierarchyNode2 getNode() {
		// Returns the nearest such ancestor, or null when there is none.
		for (javax.swing.tree.TreeNode n = getParent(); n != null; n = n.getParent()) {
			if (n instanceof HierarchyNode2)
				return (HierarchyNode2) n;
		}
		return null;
	}

	/** The underlying the expiry belongs to, or null. */
	public ContractNode getSeries() {
		for (javax.swing.tree.TreeNode n = getParent(); n != null; n = n.getParent()) {
			if (n instanceof ContractNode)
				return (ContractNode) n;
		}
		return null;
	}

	/** The symbol of the underlying, or the expiry when the node stands alone. */
	public String getTitle() {
		ContractNode series = getSeries();
		return series != null ? series.getTitle() : getName();
	}

	/** The underlying and the expiry, as markers and legends name the curve. */
	public String getLabel() {
		ContractNode series = getSeries();
		// For example, a series titled "X" gives "X " followed by the YYYYMMDD text of the expiry.
		return series != null ? series.getTitle() + " " + getName() : getName();
	}

	public String getLegendName() {
		return getLabel();
	}

	@Override
	public String toString() {
		// A null expiry shows as empty text.
		return expiry == null ? "" : expiry.toYYYYMMDD();
	}
}
