/*
 * Re-enables the loader on reconnect; only when it was disabled does it also log and ask the
 * loader to request its data again.
 */
package feature.calendars.content;

import jutils.StringUtils;

class ReconnectHandler implements Runnable {
	
	final StreetCalendarLoader owner;
	
	ReconnectHandler( StreetCalendarLoader owner) {
		this.owner = owner;
	}
	
	public void run() {
		if (!owner.isEnabled()) {
			StringUtils.log("Calendars: re-connected");
			owner.setEnabled( true);
			owner.invokeRerequest();
			return;
		}
		
		owner.setEnabled( true);
	}
}
