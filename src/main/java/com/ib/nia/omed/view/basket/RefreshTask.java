package com.ib.nia.omed.view.basket;

/**
 * Reloads the basket list of the composer frame, on the Swing thread.
 */
class RefreshTask implements Runnable {
	final BasketComposerFrame frame;

	RefreshTask(BasketComposerFrame frame) {
		this.frame = frame;
	}

	/**
	 * Touches the frame's components, so it must run on the Swing thread.
	 */
	public void run() {
		BasketComposerFrame.reloadBasketsOf(frame);
	}
}
