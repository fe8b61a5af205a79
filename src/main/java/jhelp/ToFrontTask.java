/*
 * Applies a visibility change to the help frame and, when showing it, raises it above other
 * windows.
 */
package jhelp;

class ToFrontTask implements Runnable {
	final boolean reveal;
	final HelpFrame owner;

	ToFrontTask(HelpFrame owner, boolean reveal) {
		this.owner = owner;
		this.reveal = reveal;
	}

	public void run() {
		this.owner.setVisibleInternal(this.reveal);
		ToFrontTask task = this;
		if (!HelpManager.bypass) {
			if (!task.reveal)
				return;
			task = this;
		}

		task.owner.toFront();
	}
}
