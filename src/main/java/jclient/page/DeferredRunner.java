/*
 * Advances an animated view by one step and refreshes its display, and skips both while the view
 * is paused.
 */
package jclient.page;

class DeferredRunner implements Runnable {

	final AnimatedView target;

	DeferredRunner( AnimatedView target ) {
		this.target = target;
	}

	@Override
	public void run() {
		if ( target.isPaused() ) {
			return;
		}
		target.advance();
		target.getDisplay().refresh();
	}
}
