/*
 * Property-change listener that copies the title of the ChartOrder's titled panel onto that
 * panel's tab in the tabbed pane. It does this on every event, whatever property changed.
 */
package feature.details;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TabTitleListener implements PropertyChangeListener {

	final ChartOrder chartOrder;

	TabTitleListener(ChartOrder chartOrder) {
		this.chartOrder = chartOrder;
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
		// Either the pane or the panel may still be null, and then there is nothing to update.
		if (null == ChartOrder.getTabbedPane(this.chartOrder)) {
			return;
		}
		if (null == ChartOrder.getTitledPanel(this.chartOrder)) {
			return;
		}
		int tabIndex = ChartOrder.getTabbedPane(this.chartOrder).indexOfComponent(
				(Component) ChartOrder.getTitledPanel(this.chartOrder));
		// indexOfComponent returns -1 when the panel is not a tab of that pane, so no title is set
		// then.
		if (0 <= tabIndex) {
			ChartOrder.getTabbedPane(this.chartOrder).setTitleAt(tabIndex,
					ChartOrder.getTitledPanel(this.chartOrder).getTitle());
		}
	}
}
