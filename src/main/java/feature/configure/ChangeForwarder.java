package feature.configure;

import feature.configure.plugins.generic.TreeChangeEvent;

/**
 * A tree node that tells its listeners and its parents of changes below it.
 */
public interface ChangeForwarder {

	/**
	 * Passes the event to this node's listeners and on up through its parents.
	 */
	void fireChange(TreeChangeEvent event);
}
