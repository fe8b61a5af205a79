/*
 * Runnable that applies the ChartOrder's settings component, and does nothing when the ChartOrder
 * has no settings.
 */
package feature.details;

import veldaren.SettingsComponent;

class SettingsApplyTask implements Runnable {

	final ChartOrder chartOrder;

	SettingsApplyTask(ChartOrder chartOrder) {
		this.chartOrder = chartOrder;
	}

	@Override
	public void run() {
		SettingsComponent settings = ChartOrder.getSettings(this.chartOrder);
		if (null == settings) {
			return;
		}
		settings.applySettings();
	}
}
