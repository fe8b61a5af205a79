package jhelp;

import java.util.ArrayList;

/**
 * The next-step links of one help topic, in the order they are shown.
 */
class ListOfNextLinks extends ArrayList<Link> {

	/**
	 * An index outside 0 to size - 1 throws IndexOutOfBoundsException.
	 */
	Link getLink(int index) {
		return get(index);
	}
}
