package com.ib.nia.omed.model.control;

/**
 * Told when the loading indicator of a curve is to be shown or hidden.
 */
public interface VisibilityListener {

	/**
	 * curve is the curve whose loading indicator changes; its type is not fixed here.
	 */
	void setLoadingVisible(Object curve, boolean visible);
}
