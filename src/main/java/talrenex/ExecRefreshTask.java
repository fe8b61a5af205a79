/*
 * While sync is enabled, refreshes the frame only when an update is pending; otherwise shows the
 * model's current summary in the frame.
 */
package talrenex;

class ExecRefreshTask implements Runnable {
	final ExecutionFrame frame;

	ExecRefreshTask(ExecutionFrame executionframe) {
		this.frame = executionframe;
	}

	public void run() {
		if (ExecutionFrame.getSyncState(this.frame).isEnabled()) {
			if (ExecutionFrame.getSyncState(this.frame).isPending())
				this.frame.refresh();
			return;
		}
		ExecutionFrame.showSummary(this.frame, ExecutionFrame.getModel(this.frame).getSummary());
	}
}
