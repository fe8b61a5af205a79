package norrivio.algo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The nodes of an algo model by label, in the order the algo lists them.
 */
public class AlgoNodes extends LinkedHashMap<String, AlgoNode> {
	private static final long serialVersionUID = 1L;

	/** The nodes in order, over a copy, so a node may change the model while it is visited. */
	public Iterator<AlgoNode> nodeIterator() {
		// Changes made during the visit are not seen by this iterator, and remove on it affects
		// only the copy.
		return new ArrayList<AlgoNode>(values()).iterator();
	}
}
