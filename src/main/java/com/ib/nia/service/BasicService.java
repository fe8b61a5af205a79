package com.ib.nia.service;

import com.ib.nia.control.ControlListener;

/**
 * A service made for a pricing service (its pricer); it speaks on the control queue under the
 * pricer's name.
 */
public class BasicService implements ControlListener {
	private final PricingService pricer;

	public BasicService(PricingService pricer) {
		this.pricer = pricer;
	}

	public PricingService getPricer() {
		return pricer;
	}

	@Override
	public String getName() {
		// With no pricer, the service's own class name stands in, for example
		// "DynamicColorsListener".
		return pricer == null ? getClass().getSimpleName() : pricer.getName();
	}
}
