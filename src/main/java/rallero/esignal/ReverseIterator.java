package rallero.esignal;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Walks a list from its last element to its first.
 */
class ReverseIterator implements Iterator
{
	private final ListIterator it;

	ReverseIterator(List list)
	{
		// Starts past the end, so the first next() returns the last element.
		this.it = list.listIterator(list.size());
	}

	public boolean hasNext()
	{
		return it.hasPrevious();
	}

	public Object next()
	{
		return it.previous();
	}

	/**
	 * Deletes the element the last next() returned.
	 */
	public void remove()
	{
		it.remove();
	}
}
