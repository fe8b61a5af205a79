package com.ib.nia.service;

import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.refstore.BasketStore;

/**
 * The services of the model navigator as the program reaches them: a service made for each
 * pricing service, which is registered with the control queue and let go again.
 */
public interface Connection {

	/** Makes the service of the pricer and registers it. */
	BasicService createService(PricingService pricer);

	/** The pricer's service is done with: it is removed. */
	void notifyServiceStatus(PricingService pricer);

	PdfControlIf getPdfControl();

	void shutdown();

	/** The price-distribution control. */
	default PdfControlIf getPriceControl() {
		return getPdfControl();
	}

	/** Subscribes the pricer: its service is made and registered. */
	default BasicService subscribe(PricingService pricer) {
		// Subscribing is exactly making and registering the pricer's service.
		return createService(pricer);
	}

	default void unsubscribe(PricingService pricer) {
		// Unsubscribing is the status notice that removes the pricer's service.
		notifyServiceStatus(pricer);
	}

	/** Subscribes to the model hierarchy: the model-navigator service of the subscription. */
	default void addModelHierarchy(DataSubscription subscription) {
		// A hierarchy subscription takes the plain subscribe path, so its service is made like any
		// other.
		subscribe(subscription);
	}

	default void removeModelHierarchy(DataSubscription subscription) {
		unsubscribe(subscription);
	}

	/** The basket compositions of the model. */
	default BasketStore getBasketStore() {
		// This is read from the model registry singleton, not from this connection.
		return ModelRegistry.getInstance().getBasketStore();
	}
}
