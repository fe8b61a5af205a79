/*
 * Keeps SortableItem objects in a raw list in insertion order, with a flag that says whether they
 * are known to be in order. add clears the flag, and sort reorders the list and sets the flag
 * again.
 */
package com.ib.jolt.ref;

import java.util.ArrayList;
import java.util.Collections;

public class SortedItemList
{
	private final ArrayList items;
	private       boolean	sorted;

	public SortedItemList()
	{
		items = new ArrayList();
		sorted = true;
	}

	public SortedItemList( SortableItem[] sortableItems )
	{
		items = new ArrayList();
		// Zero or one item counts as already in order, but two or more count as unsorted even if
		// they arrive in order.
		sorted = sortableItems.length < 2;
		for ( SortableItem si : sortableItems )
			items.add(si);
	}

	public void add( SortableItem si )
	{
		items.add(si);
		sorted = false;
	}

	public void remove( SortableItem si )
	{
		items.remove(si);
	}

	public int size()
	{
		return items.size();
	}

	public SortableItem get( int idx )
	{
		return (SortableItem)items.get(idx);
	}

	public void clear()
	{
		items.clear();
	}

	public void sort()
	{
		// Uses the items' natural ordering, so every item must be Comparable with the others or a
		// ClassCastException is thrown.
		Collections.sort(items);
		sorted = true;
	}

	protected SortableItem[] toArray( SortableItem[] array )
	{
		return (SortableItem[])items.toArray(array);
	}

	protected boolean isSorted()
	{
		return sorted;
	}
}
