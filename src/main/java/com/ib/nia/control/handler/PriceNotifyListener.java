package com.ib.nia.control.handler;

import com.ib.nia.control.ControlListener;

/**
 * The source of the price notifications the price-request handler posts.
 */
class PriceNotifyListener implements ControlListener {
	/**
	 * The handler whose notifications carry this source.
	 */
	final PriceNotifyEventHandler handler;

	PriceNotifyListener(PriceNotifyEventHandler handler) {
		this.handler = handler;
	}

	@Override
	public String getName() {
		// A fixed name: every notification shows the same source.
		return "PriceNotify";
	}
}
