package veldaren.plaf;

import jconnection.ConnectionListener;

import rallero.AllServiceStatus;

/**
 * Brings the service button up to date when the session's connection changes.
 */
class ConnectionStatusListener implements ConnectionListener {
	final ServiceStatusButton button;

	ConnectionStatusListener(ServiceStatusButton button) {
		this.button = button;
	}

	/** The connection went up or down. */
	public void onConnectionChanged() {
		// NONE is passed as the service type because the change is to the whole connection, not to
		// one service.
		button.onStatusChanged(AllServiceStatus.currentStatus(), jconnection.service.ServiceType.NONE);
	}
}
