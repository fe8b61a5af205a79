package veldaren.plaf;

import feature.bulletin.BulletinListener;

/**
 * Repaints the service button when the bulletins change, since they make it blink.
 */
class BulletinStatusListener implements BulletinListener {
	final ServiceStatusButton button;

	BulletinStatusListener(ServiceStatusButton button) {
		this.button = button;
	}

	@Override
	public void onBulletinsChanged() {
		// Refresh comes before repaint, so the repaint draws the state just brought up to date.
		button.refresh();
		button.repaint();
	}
}
