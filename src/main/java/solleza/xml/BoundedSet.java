/*
 * Allows at most startingCapacity distinct acquisitions, counting each new element against
 * remaining and remembering it in an insertion-ordered set.
 */
package solleza.xml;

import java.util.Set;

import jutils.OrderSet;

public class BoundedSet {

	private final Set held = new OrderSet();
	private int remaining;

	public BoundedSet(int startingCapacity) {
		remaining = startingCapacity;
	}

	/**
	 * With flowGuard false, a held element succeeds and is dropped when explicitRelease is true. A
	 * new element succeeds only while remaining is positive and uses a slot even when it is not
	 * stored. Example: with capacity 1, A succeeds and then B fails.
	 */
	public boolean tryAcquire(Object element, boolean explicitRelease) {
		boolean isAsync = QueryResponse.flowGuard;
		if (!isAsync) {
			if (held.contains(element)) {
				if (!explicitRelease)
					return true;
				held.remove(element);
				return true;
			}
			if (remaining > 0) {
				remaining--;

				if (!explicitRelease)
					held.add(element);
				return true;
			}

			return false;
		}

		return held.contains(element);
	}

	public boolean isExhausted() {
		boolean isAsync = QueryResponse.flowGuard;
		if (!isAsync) {
			if (remaining != 0)
				return false;
			// Exhausted means no slots are left and nothing is held.
			return held.isEmpty() ? true : false;
		}
		return (remaining & 1) != 0;
	}

}
