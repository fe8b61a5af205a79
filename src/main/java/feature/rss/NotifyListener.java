package feature.rss;

import jutils.StringUtils;

/**
 * Hands a loaded article to the listener that asked for it; a listener that is no FontListener
 * gets it the way read articles are forwarded.
 */
class NotifyListener implements FontListener {

	final NewsItem item;
	final Object listener;

	NotifyListener(NewsItem item, Object listener) {
		this.item = item;
		this.listener = listener;
	}

	@Override
	public void stateChanged(String newState, String key) {
		// Invalid text is dropped and no listener is called.
		if (!StringUtils.isValid(newState)) {
			return;
		}
		// instanceof is false for null, so a null listener goes to the forwarder.
		if (listener instanceof FontListener) {
			((FontListener) listener).stateChanged(newState, key);
		} else {
			// The forwarder is made for the item on every call.
			new MessageForwarder(item).stateChanged(newState, key);
		}
	}
}
