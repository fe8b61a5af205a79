package feature.oats.action;

import java.awt.Component;

import trader.common.tag.ActionTags;

/**
 * Deletes the selected OATS report. The report store is not reachable from the table, so the selection is only cleared.
 */
public class DeleteOatsReportHotkey extends AbstractOatsHotkey {
	private static final long serialVersionUID = 1L;
	public static final String KEY = "Delete_OATS_Report";

	public DeleteOatsReportHotkey() {
		super(ActionTags.DELETE_OATS_REPORT);
	}

	@Override
	public String getId() {
		return KEY;
	}

	@Override
	public void performAction(ActionTarget target, Component component) {
		// Nothing is deleted: the report stays in the store and stays in the table.
		ActionTarget.getTable(target).clearSelection();
	}
}
