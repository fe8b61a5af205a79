package feature.oats.dialog;

import feature.oats.data.DeskReport;
import feature.oats.data.OatsReport;

/**
 * Gives a desk report editor the report it edits and the order the report belongs to.
 */
public interface DeskReportSource {

	/** The order of an edited report. */
	interface OrderContext {
		/**
		 * The node of the order the edited report belongs to.
		 */
		OrderNode getOrderNode();
	}

	/** The node of an order in the reports tree. */
	interface OrderNode {
		OatsReport getOrderReport();
	}

	/** The report being edited; null when there is none. */
	DeskReport getDeskReport();

	/**
	 * Gives the order of the edited report; its node gives the order report.
	 */
	OrderContext getOrderContext();
}
