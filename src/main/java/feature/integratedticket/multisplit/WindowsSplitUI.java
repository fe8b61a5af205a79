package feature.integratedticket.multisplit;

/**
 * Divider UI used under the Windows look and feel: the plain divider line.
 */
class WindowsSplitUI extends SplitDividerUI
{
	public WindowsSplitUI(SplitPanel panel)
	{
		// Adds nothing to SplitDividerUI, so the base divider drawing is used.
		super(panel);
	}
}
