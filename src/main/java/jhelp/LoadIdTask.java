package jhelp;

/**
 * Opens the help set and shows the pending topic, or the home topic.
 */
class LoadIdTask implements Runnable {
	final HelpFrame owner;

	LoadIdTask(HelpFrame owner) {
		this.owner = owner;
	}

	public void run() {
		// Passes true; RefreshTask runs the same step with false.
		HelpFrame.showOnInit(this.owner, true);
	}
}
