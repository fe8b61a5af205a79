/*
 * Runnable that reloads its parent controller through AdController.reload when run.
 */
package feature.rss;

class AdRefreshTask implements Runnable {
	final AdController parent;

	AdRefreshTask(final AdController parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		AdController.reload(parent);
	}
}
