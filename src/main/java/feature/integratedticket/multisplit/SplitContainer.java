package feature.integratedticket.multisplit;

/**
 * A container of split panels: gives their orientation and moves a divider when one of its
 * one-touch buttons is pressed.
 */
public interface SplitContainer {
	/** JSplitPane.HORIZONTAL_SPLIT or JSplitPane.VERTICAL_SPLIT. */
	int getOrientation();

	/**
	 * Called with the SplitPanel whose divider is to move.
	 */
	void expandDivider(SplitPanel divider);

	void collapseDivider(SplitPanel divider);
}
