/*
 * Runnable that calls the panel's refresh, so the refresh can be queued on the Swing event thread.
 */
package trader.common.buttons;

class ButtonsRefreshTask implements Runnable {
	final ButtonsPanel panel;

	ButtonsRefreshTask(ButtonsPanel panel) {
		this.panel = panel;
	}

	public void run() {
		this.panel.refresh();
	}
}
