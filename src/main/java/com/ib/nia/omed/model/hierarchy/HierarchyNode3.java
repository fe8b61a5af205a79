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

	@Override
	public String toString() {
		return expiry == null ? "" : expiry.toYYYYMMDD();
	}
}
