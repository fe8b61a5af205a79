package jtable.row;

import java.util.Iterator;
import java.util.NoSuchElementException;

import jclient.ColumnRow;

/**
 * Goes over the visible rows of a tree row list; remove takes the last row out of the tree.
 */
class RowIterator implements Iterator {
	final TreeRowList owner;
	private int next;
	private ColumnRow last;

	RowIterator(TreeRowList owner) {
		this.owner = owner;
	}

	public boolean hasNext() {
		return this.next < TreeRowList.rowsOf(this.owner).size();
	}

	public ColumnRow next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		this.last = (ColumnRow) TreeRowList.rowsOf(this.owner).get(this.next++);
		return this.last;
	}

	public void remove() {
		// Only one remove is allowed per call to next.
		if (this.last == null) {
			throw new IllegalStateException();
		}
		this.owner.remove(this.last);
		// Steps back so the row moving into the removed place is read next: for example, next goes
		// from 4 back to 3.
		this.next = Math.max(0, this.next - 1);
		this.last = null;
	}
}
