package feature.selector;

import java.awt.Component;

import feature.ui.FilterAware;

/** What a feature row renderer asks of the list or tree it renders for. */
interface FeatureCellModel {
	/** Whether rows can be expanded to show their sub-features. */
	boolean isExpandable();

	/** The panel shown at the end of the row, or null. */
	FilterAware rowPanelOf(Object feature);

	/** The key the row stands for. */
	AttributeValue keyOf(Object feature);

	/** The check state of the row, or null when the row has no check box. */
	TristateCheckBox.State stateOf(Object feature);

	/** The depth of the row, 0 for a top row. */
	int levelOf(Object feature);

	/** The label of the row, prepared for the given list or tree. */
	Component prepareComponent(Object list, Object feature, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus);
}
