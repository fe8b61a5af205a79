/*
 * Carries out a SwapJob's swaps in the order manager, then subscribes the task to each underlyer
 * it swapped in.
 */
package jclient.page;

import jclient.Underlyer;

class SwapRunnable implements Runnable {
	final SwapJob job;

	SwapRunnable( SwapJob job ) {
		this.job = job;
	}

	@Override
	public void run() {
		applySwaps( job.firstCode, job.secondCode, job.swapFirst, job.swapSecond );
	}

	private void applySwaps( Underlyer orderCode1,
			Underlyer orderCode2,
			boolean swap,
			boolean swap2 ) {
		// The swaps chain: with both flags the order becomes leg 1 and then leg 1 becomes leg 2,
		// while with only the second flag the order becomes leg 2 directly.
		Underlyer current = OrderSwapTask.getOrder( job.task );
		if ( swap ) {
			OrderSwapTask.getOrderManager( job.task ).swapUnderlyer( current, orderCode1 );
			current = orderCode1;
		}
		if ( swap2 ) {
			OrderSwapTask.getOrderManager( job.task ).swapUnderlyer( current, orderCode2 );
		}

		if ( swap ) {
			OrderSwapTask.attach( job.task, orderCode1 );
		}
		if ( swap2 ) {
			OrderSwapTask.attach( job.task, orderCode2 );
		}
	}
}
