package feature.oats.action;

import feature.oats.data.OatsReport;
import feature.oats.dialog.RouteDialog;
import feature.oats.table.ReportsTable;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import trader.common.tag.ActionTags;

/**
 * Opens the route reports of the selected OATS report.
 */
public class RouteReportToIBHotkey extends AbstractOatsHotkey {
	private static final long serialVersionUID = 1L;
	public static final String KEY = "Route_OATS_Report_To_IB";

	public RouteReportToIBHotkey() {
		super(ActionTags.OATS_REPORTS);
	}

	@Override
	public String getId() {
		return KEY;
	}

	@Override
	public void performAction(ActionTarget target, Component component) {
		JTable table = ActionTarget.getTable(target);
		// getSelectedReports exists only on ReportsTable, so a hotkey aimed at any other table
		// does nothing.
		if (!(table instanceof ReportsTable)) {
			return;
		}
		OatsReport[] reports = ((ReportsTable) table).getSelectedReports();
		if (reports.length > 0) {
			// The owner is the table's window, which is null while the table is not shown. Only
			// the first selected report is opened.
			RouteDialog dialog = new RouteDialog(SwingUtilities.getWindowAncestor(table), reports[0]);
			dialog.pack();
			dialog.setLocationRelativeTo(table);
			dialog.setVisible(true);
		}
	}
}
