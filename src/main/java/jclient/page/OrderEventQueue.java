package jclient.page;

import jclient.OrderEvent;
import jclient.Underlyer;

/**
 * Holds order/underlyer pairs until they are handed on together.
 */
interface OrderEventQueue {
	/**
	 * Order and underlyer are kept as a pair and handed on together.
	 */
	void enqueue( OrderEvent order, Underlyer underlyer );

	/** Hands on every pair held. */
	void drain();
}
