/*
 * Keeps an ordered list of column contexts with set-like adding: add skips a context already
 * present by equals, while the array constructor copies every entry as given, duplicates included.
 * matchesAll reports whether each held context matches a security type.
 */
package jcolumn;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jclient.AppContext;

import jfix.SecurityType;

public class ColumnContextList implements Iterable {
	private final ArrayList items = new ArrayList();

	public int size() {
		return items.size();
	}

	public ColumnContextList() {}

	public ColumnContextList(final ColumnContext ctx) {
		items.add(ctx);
	}

	public ColumnContextList(final ColumnContext[] ctx) {
		items.addAll(Arrays.asList(ctx));
	}

	public void add(final ColumnContext ctx) {
		if (!items.contains(ctx)) {
			items.add(ctx);
		}
	}

	public ColumnContext get(final int i) {
		return (ColumnContext) items.get(i);
	}

	public boolean remove(final ColumnContext ctx) {
		return items.remove(ctx);
	}

	public void attach(final AppContext cmp) {}

	@Override
	public Iterator iterator() {
		return items.iterator();
	}

	public boolean contains(final ColumnContext ctx) {
		return items.contains(ctx);
	}

	/**
	 * Stops at the first context that does not match, and returns true for an empty list.
	 */
	public boolean matchesAll(final SecurityType type) {

		for (final Iterator i = items.iterator(); i.hasNext();) {
			final ColumnContext ctx = (ColumnContext) i.next();
			if (!ctx.matches(type)) {
				return false;
			}
		}
		return true;
	}
}
