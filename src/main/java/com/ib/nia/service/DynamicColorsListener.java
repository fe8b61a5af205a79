package com.ib.nia.service;

/**
 * The model pricing service of a pricing request.
 */
public class DynamicColorsListener extends BasicService {

	public DynamicColorsListener(HistoryRequest pricer) {
		// Only a HistoryRequest can be its pricer.
		super(pricer);
	}
}
