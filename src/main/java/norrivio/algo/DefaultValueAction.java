package norrivio.algo;

import jclient.Order;

/**
 * Gives the algo attributes of an order that hold no value their default, then drops the values
 * the conditions no longer allow.
 */
class DefaultValueAction implements Runnable {
	private final Order user;

	DefaultValueAction(Order user) {
		this.user = user;
	}

	@Override
	public void run() {
		// Loops over a copy of the keys, so the map may change during the loop without
		// ConcurrentModificationException.
		for (String key : new java.util.ArrayList<String>(user.getAttributes().keySet())) {
			Object attr = user.getAttributes().get(key);
			if (attr instanceof AlgoAttribute) {
				AlgoAttribute algo = (AlgoAttribute) attr;
				// Only null values take the default; any value already set, even an empty text, is
				// kept.
				if (algo.getValue() == null && algo.getDefaultValue() != null) {
					algo.setValue(algo.getDefaultValue());
				}
			}
		}
		// Runs after the defaults are in, so the conditions see them.
		AlgoEvaluator.updateAttributes(user);
	}
}
