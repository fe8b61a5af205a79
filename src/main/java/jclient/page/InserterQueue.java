/*
 * Starts swap tasks for orders and tracks which unresolved underlyers already have a task pending.
 * A static tri-state holds the user's answer to the swap prompt for a batch: unset means ask, set
 * means swap without asking, and none means the prompt was declined.
 */
package jclient.page;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import jclient.OrderEvent;
import jclient.Underlyer;

import jutils.thread.WorkerThread;

public class InserterQueue {

	private static final int INSERTER_TIMEOUT = 500;

	/**
	 * Holds the keys of unresolved underlyers with a pending task; the synchronized wrapper makes
	 * each add and remove atomic.
	 */
	private final Set inFlight = Collections.synchronizedSet( new HashSet() );

	private final WorkerThread inserterThread = WorkerThread.create( "UnderlyerInserter",
			INSERTER_TIMEOUT );

	private static final int STATE_UNSET = -1;

	private static final int STATE_NONE = 0;

	private static final int STATE_SET = 1;

	/**
	 * Static, so every queue shares one answer; the values match the -1, 0 and 1 that
	 * OrderSwapTask tests.
	 */
	private static transient int state = STATE_UNSET;

	/**
	 * Single background thread that runs the swap jobs.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();

	void updateState( AtomicBoolean bondQueryInsertEnabled ) {
		if ( bondQueryInsertEnabled == null ) {
			state = STATE_UNSET;
			return;
		}

		state = bondQueryInsertEnabled.get() ? STATE_SET : STATE_NONE;
	}

	public void insert( OrderEvent order, Underlyer underlyer ) {
		// A resolved underlyer always gets a task; an unresolved one is skipped when its key is
		// already in flight.
		if ( !underlyer.isResolved() && !inFlight.add( keyOf( underlyer ) ) ) {
			return;
		}
		final OrderSwapTask swapTask = new OrderSwapTask( this, order.orderId, underlyer, false );
		swapTask.subscribe();
	}

	public void insertAll( int orderId, Underlyer[] underlyers ) {
		// Resetting to unset makes the first insert-mode task to reach the prompt ask the user,
		// and that answer then governs the rest of the batch.
		state = -1;
		for ( Underlyer underlyer : underlyers ) {
			final OrderSwapTask swapTask = new OrderSwapTask( this, orderId, underlyer, true );
			swapTask.subscribe();
		}
	}

	private void removeInFlight( Underlyer underlyer ) {
		inFlight.remove( keyOf( underlyer ) );
	}

	private String keyOf( Underlyer underlyer ) {
		return underlyer.getKey();
	}

	static int getState() {
		return state;
	}

	static ExecutorService getExecutor( InserterQueue queue ) {
		return queue.executor;
	}

	static WorkerThread getInserterThread( InserterQueue queue ) {
		return queue.inserterThread;
	}

	static void clearInFlight( InserterQueue queue, Underlyer underlyer ) {
		queue.removeInFlight( underlyer );
	}

	static int setState( int newState ) {
		state = newState;
		return newState;
	}

}
