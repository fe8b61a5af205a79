package jclient.page;

import java.util.Stack;

import jclient.OrderEvent;
import jclient.Underlyer;

/** Collects order/underlyer pairs and hands them to the owner's inserter when drained. */
class QueuedDispatcher implements OrderEventQueue {
	/**
	 * The two stacks are pushed and popped together, so entries at the same depth always form one
	 * order/underlyer pair.
	 */
	private Stack queuedOrders;
	private Stack queuedItems;
	final InsertCoordinator owner;

	QueuedDispatcher( InsertCoordinator owner ) {
		this.owner = owner;
		this.queuedOrders = new Stack();
		this.queuedItems = new Stack();
	}

	@Override
	public void enqueue( OrderEvent orders, Underlyer items ) {
		this.queuedOrders.push( orders );
		this.queuedItems.push( items );
	}

	/** Hands all queued pairs to the owner's inserter, last queued first. */
	@Override
	public void drain() {
		while ( !queuedOrders.isEmpty() ) {
			// The inserter is fetched on every pass rather than once, so a change of inserter
			// mid-drain is picked up.
			InsertCoordinator.getInserter( owner ).insert( (OrderEvent) queuedOrders.pop(), (Underlyer) queuedItems.pop() );
		}
	}
}
