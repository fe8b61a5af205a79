/*
 * Runnable that calls the parent AdController's refresh when run.
 */
package feature.rss;

class AdRefreshCallback implements Runnable {
	final AdController parent;

	AdRefreshCallback(final AdController parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.refresh();
	}
}
