/*
 * Runnable that raises the ResolveTarget loading flag, constructs an OrderCardPanel and fetches
 * the RendererRegistry singleton, then lowers the flag again.
 */
package feature.details;

import feature.details.order.components.OrderCardPanel;
import feature.details.order.components.RendererRegistry;
import feature.search.recorder.ResolveTarget;

import obtator.jutils.AppFlags;

class ReloadTask implements Runnable {

	final ChartOrder chartOrder;

	ReloadTask(ChartOrder chartOrder) {
		this.chartOrder = chartOrder;
	}

	@Override
	public void run() {
		ResolveTarget.getInstance().setLoading(true);
		// the created instances are not kept
		new OrderCardPanel();
		RendererRegistry.getInstance();
		ResolveTarget.getInstance().setLoading(false);
		// The static reuse counter on ChartOrder only advances when AppFlags.enabled is set.
		if (AppFlags.enabled) {
			ChartOrder.objectReuseCount++;
		}
	}
}
