package com.ib.nia.model.control;

import com.ib.jolt.ref.ModelKey;
import com.ib.nia.service.PricingService;

/**
 * A model turned off or on by a pricing service.
 */
public class ModelState {
	private final ModelKey modelKey;
	private final boolean disabled;
	private final PricingService service;

	public ModelState(ModelKey modelKey, boolean disabled, PricingService service) {
		this.modelKey = modelKey;
		// True turns the model off and false turns it back on. The service is the one that did it.
		this.disabled = disabled;
		this.service = service;
	}

	public ModelKey getModelKey() {
		return modelKey;
	}

	public boolean isDisabled() {
		return disabled;
	}

	public PricingService getService() {
		return service;
	}
}
