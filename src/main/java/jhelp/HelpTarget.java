package jhelp;

import jutils.StringUtils;

/**
 * An absolute targeted help id
 */

public class HelpTarget {

	/** Target with an empty id */
	public final static HelpTarget EMPTY = new HelpTarget("");

	/**
	 * @return the id of this target
	 */
	public String getId() {
		return id;
	}

	HelpTarget(final String id) {
		this.id = id;
	}

	/**
	 * An empty or blank id shows nothing, so EMPTY is always a no-op.
	 */
	public void showHelp() {
		boolean bypass = HelpManager.bypass;
		boolean hasId = StringUtils.hasText(id);
		if (!bypass && hasId) {
			HelpManager.getInstance().showTag(this);
		}
	}

	private final String id;
}
