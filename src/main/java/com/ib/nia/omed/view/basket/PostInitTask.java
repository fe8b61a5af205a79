package com.ib.nia.omed.view.basket;

/**
 * Sizes the composer frame and centres it, on the Swing thread.
 */
class PostInitTask implements Runnable {
	final BasketComposerFrame frame;

	PostInitTask(BasketComposerFrame frame) {
		this.frame = frame;
	}

	/**
	 * Packs first, so the centring uses the packed size.
	 */
	public void run() {
		frame.pack();
		frame.setLocationRelativeTo(null);
	}
}
