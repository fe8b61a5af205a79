package portfolio.model;

/**
 * Starts the transmission of an investment once its transfers went through: the staged orders are
 * sent; a failed transfer cancels them.
 */
class TransferStarter extends TransferCallback {

	final InvestmentModel owner;

	TransferStarter(final InvestmentModel owner) {
		this.owner = owner;
	}

	@Override
	void onTransferCompleted() {
		// Sent only on completion; a failed transfer cancels the orders instead.
		InvestmentModel.submitOrdersOf(owner);
	}

	@Override
	void onTransferFailed() {
		owner.cancelOrders();
	}
}
