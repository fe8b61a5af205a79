/*
 * Runnable that clears its parent controller through AdController.clear when run.
 */
package feature.rss;

class AdClearTask implements Runnable {
	final AdController parent;

	AdClearTask(final AdController parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AdController.clear(parent);
	}
}
