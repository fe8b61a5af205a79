package com.ib.nia.omed.model.hierarchy;

import com.ib.nia.histdb.HistDb;
import com.ib.nia.service.DbRecord;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * A stored snapshot of a curve in the hierarchy: a record of the history DB, taken at the time of
 * its id. It can be shown or hidden, and deleted from the tree and the DB.
 */
public class SnapshotNode extends DefaultMutableTreeNode {
	private final DbRecord record;
	private boolean visible = true;

	public SnapshotNode(DbRecord record) {
		// Passing false means the node allows no children.
		super(record, false);
		this.record = record;
	}

	public DbRecord getRecord() {
		return record;
	}

	/** When the snapshot was taken. */
	public long getTime() {
		return record.getKey();
	}

	public synchronized boolean isVisible() {
		return visible;
	}

	public synchronized void setVisible(boolean visible) {
		this.visible = visible;
	}

	/** Removes the snapshot from the tree and from the history DB. */
	public void delete() {
		// The node leaves the tree before the DB removal, so a failing removal still leaves it out
		// of the tree.
		removeFromParent();
		// Without a parent, removeFromParent does nothing, and the record is still removed from
		// the DB.
		HistDb.getInstance().remove(record.getContract(), record.getId());
	}
}
