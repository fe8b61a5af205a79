/*
 * Listens for state changes of a news item and forwards a new state to ControllerHook only while
 * the item reports itself as a duplicate and StringUtils.isValid accepts the state.
 */
package feature.rss;

import jutils.StringUtils;

import obtator.trader.common.ControllerHook;

class MessageForwarder implements FontListener { 
	
	MessageForwarder(NewsItem entry) {
		owner = entry;
	}

	public void stateChanged(String newState, String key) {
		if ( owner.isDuplicate() && StringUtils.isValid( newState) ) {
			handleDupMessage( newState);
		}
	}
	
	private final NewsItem owner;

	/** forwards the message of a duplicate entry */
	private void handleDupMessage( String state) {
		ControllerHook.forward( state);
	}
	

}
