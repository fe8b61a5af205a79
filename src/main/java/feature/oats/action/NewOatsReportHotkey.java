package feature.oats.action;

import java.awt.Component;

import trader.common.tag.ActionTags;

/**
 * Starts a new OATS report. The report editor is not part of this build, so only the table's selection is cleared for the new entry.
 */
public class NewOatsReportHotkey extends AbstractOatsHotkey {
	private static final long serialVersionUID = 1L;
	public static final String KEY = "New_OATS_Report";

	public NewOatsReportHotkey() {
		super(ActionTags.OATS);
	}

	@Override
	public String getId() {
		return KEY;
	}

	@Override
	public void performAction(ActionTarget target, Component component) {
		// Nothing is created. Clearing the selection leaves no row for the hotkeys that read it.
		ActionTarget.getTable(target).clearSelection();
	}
}
