package jhelp;

/**
 * Downloads the help jar when needed and loads it.
 */
class InitTask implements Runnable {
	final HelpFrame owner;

	InitTask(HelpFrame owner) {
		this.owner = owner;
	}

	public void run() {
		// The download runs on whatever thread runs this task.
		HelpFrame.downloadHelp(this.owner);
	}
}
