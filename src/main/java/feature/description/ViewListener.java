package feature.description;

import jclient.Contract;

/**
 * Fills a group of a description view for an instrument, and describes what the group holds.
 */
interface ViewListener {
	void load(GroupEntry groupEntry, Contract instrument);

	/**
	 * May be called with any object the group holds; the result describes it.
	 */
	Description describe(Object object);
}
