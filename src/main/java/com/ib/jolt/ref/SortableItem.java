package com.ib.jolt.ref;

/**
 * A key/value pair that sorts by its key; the element type of SortedItemList.
 */
public class SortableItem implements Comparable
{
	private final Comparable key;
	private       Object     value;

	public SortableItem( Comparable key, Object value )
	{
		this.key = key;
		this.value = value;
	}

	public Comparable getKey()
	{
		return key;
	}

	public Object getValue()
	{
		return value;
	}

	public void setValue( Object value )
	{
		this.value = value;
	}

	public int compareTo( Object o )
	{
		// Orders by key only, so the value never affects the order. A non-SortableItem fails the
		// cast.
		return key.compareTo(((SortableItem)o).key);
	}

	public String toString()
	{
		return key + "=" + value;
	}
}
