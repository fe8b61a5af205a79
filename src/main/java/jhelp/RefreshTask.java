package jhelp;

/**
 * Loads the help set and builds the help window.
 */
class RefreshTask implements Runnable {
	final HelpFrame owner;

	RefreshTask(HelpFrame owner) {
		this.owner = owner;
	}

	public void run() {
		// Passes false, where LoadIdTask passes true to the same step.
		HelpFrame.showOnInit(this.owner, false);
	}
}
