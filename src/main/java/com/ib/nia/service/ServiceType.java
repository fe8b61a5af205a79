package com.ib.nia.service;

/**
 * The kinds of pricing service, each with the name of the service it is served by. Kinds that no
 * served name is known for are named after themselves.
 */
public enum ServiceType {
	/**
	 * Kinds with no known served name get a ServiceName of their own enum name, for example
	 * "BRANCH_FLAGS".
	 */
	BRANCH_FLAGS(new ServiceName("BRANCH_FLAGS")),
	FUNDAMENTALS_SUB(new ServiceName("FUNDAMENTALS_SUB")),
	/**
	 * The other kinds share the served names held as constants on PricingService.
	 */
	DATA_BOUND(PricingService.calcParm),
	DATA_SUBSCRIPTION(PricingService.mdlNav),
	HISTORY_REQUEST(PricingService.mdlPricing),
	RESOLVED_VALUE(new ServiceName("RESOLVED_VALUE")),
	CONTRACT_FUNDAMENTALS(PricingService.impliedVol),
	QUOTE_REQUEST(PricingService.jalvaTraMdlPricing),
	ERROR_POPUP(new ServiceName("ERROR_POPUP")),
	LAYOUT_CONTEXT(new ServiceName("LAYOUT_CONTEXT"));

	private final ServiceName descriptor;

	ServiceType(ServiceName descriptor) {
		this.descriptor = descriptor;
	}

	public ServiceName getServiceDescriptor() {
		return descriptor;
	}
}
