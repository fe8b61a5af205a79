package com.ib.nia.omed.model.control;

/**
 * What changed in the domain model: new global data, a cancelled position close, new underlyings,
 * or the whole domain refreshed.
 */
public enum ModelChangeListenerIf$ModelChangeType {
	GLOBALDATA_NEWDATA,
	POSITION_CLOSE_CANCELLED,
	DOMAIN_EXPANSION,
	/**
	 * Listeners get the kind only; what changed is read from the domain.
	 */
	DOMAIN_REFRESHED
}
