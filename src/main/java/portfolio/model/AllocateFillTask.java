package portfolio.model;

import jclient.Order;

/**
 * Allocates a filled order of an investment on the session's thread.
 */
class AllocateFillTask implements Runnable {

	private final AllocationHandle handle;
	private final Order order;

	/**
	 * The handle and the order are fixed when the task is made, so it can be queued and run later.
	 */
	AllocateFillTask(final AllocationHandle handle, final Order order) {
		this.handle = handle;
		this.order = order;
	}

	public void run() {
		AllocationHandle.allocateFillFor(handle, order);
	}
}
