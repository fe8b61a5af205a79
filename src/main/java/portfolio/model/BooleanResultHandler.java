/*
 * Acts on a boolean outcome for an InvestmentModel: outside debug mode, false cancels the model's
 * orders and true submits them.
 */
package portfolio.model;

import jalrotor.models.ResultHandler;

class BooleanResultHandler implements ResultHandler {

	final InvestmentModel owner;

	BooleanResultHandler(final InvestmentModel owner) {
		this.owner = owner;
	}

	public void handle(final Boolean result) {
		if (!result) {
			owner.cancelOrders();
			if (!ModelWizard.DEBUG) return;
		}
		InvestmentModel.submitOrdersOf(owner);

	}

	/**
	 * Casts to Boolean, so a non-Boolean argument throws ClassCastException and null fails on
	 * unboxing.
	 */
	public void handle(final Object arg0) {
		handle((Boolean) arg0);
	}
}
