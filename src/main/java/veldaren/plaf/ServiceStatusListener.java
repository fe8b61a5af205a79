package veldaren.plaf;

import jconnection.ServiceListener;
import jconnection.service.ServiceType;

import rallero.AllServiceStatus;

/**
 * Brings the service button up to date when a data service changes its state.
 */
class ServiceStatusListener implements ServiceListener {
	final ServiceStatusButton button;

	ServiceStatusListener(ServiceStatusButton button) {
		this.button = button;
	}

	/** The service of the type changed to the overall status given. */
	public void onServiceStatus(AllServiceStatus status, ServiceType service) {
		// Called on whatever thread reports the change; this class does not move it to the event
		// thread.
		button.onStatusChanged(status, service);
	}
}
