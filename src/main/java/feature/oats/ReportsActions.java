package feature.oats;

import feature.oats.action.ActionTarget;

/**
 * A view of OATS reports that the OATS hotkeys act on.
 */
public interface ReportsActions {
	/**
	 * The table and double-click handler that the OATS hotkeys work on.
	 */
	ActionTarget getActionTarget();
}
