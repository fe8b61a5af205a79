/*
 * Keeps the advanced options panel consistent with its enable box: each toggle sets whether the
 * options component and the primary option box are enabled, clears the option state when the box
 * is unchecked, then refreshes the window layout and passes the change to the ticket.
 */
package feature.integratedticket.orderentry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.AppContext;

class AdvancedCheckBoxListener implements ActionListener {
	final AdvancedOptionsPanel panel;

	AdvancedCheckBoxListener(AdvancedOptionsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		final boolean simulationAllowed = AppContext.getInstance()
				.isSimulationAllowed();
		final boolean simulationEnabled = simulationAllowed
				&& panel.getOwnerWindow().getContext()
						.supportsSimulation();
		final boolean isSimulation = AdvancedOptionsPanel
				.getEnableBox(panel).isSelected();
		AdvancedOptionsPanel.getOptionsComponent(panel)
				.setEnabled(isSimulation);

		// This reduces to "checked and (simulation not allowed or the context supports it)"; for
		// example, simulation allowed but unsupported leaves the box disabled even when checked.
		AdvancedOptionsPanel
				.getPrimaryOptionBox(panel)
				.setEnabled(
						(!simulationAllowed && isSimulation)
								|| (simulationEnabled
										&& isSimulation));

		if (!isSimulation) {
			AdvancedOptionsPanel
					.getPrimaryOptionBox(panel).setSelected(
							false);
			AdvancedOptionsPanel
					.getSecondaryOptionBox(panel).setSelected(
							false);
			AdvancedOptionsPanel.resetOptions(panel);
			AdvancedOptionsPanel.getOptionsComponent(panel).reset();
		}

		panel.getOwnerWindow().refreshLayout();
		AdvancedOptionsPanel.updateTicket(panel);
	}
}
