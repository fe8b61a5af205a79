package feature.selector;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;

import feature.ui.FilterAware;

/**
 * Lays out one feature row: indented by its level, a check box when the row has a state, the
 * prepared label, and the row's own panel at the end.
 */
class FeatureRowRenderer {
	private static final int INDENT = 16;

	private final FeatureCellModel model;
	/**
	 * One panel and one check box serve every row. The returned component holds only the last row
	 * rendered.
	 */
	private final JPanel panel = new JPanel(new BorderLayout());
	private final TristateCheckBox checkBox = new TristateCheckBox();
	private Icon icon;

	FeatureRowRenderer(FeatureCellModel model) {
		this.model = model;
		checkBox.setOpaque(false);
	}

	JComponent getPanel() {
		return panel;
	}

	/** The icon of the feature rendered last. */
	Icon getIcon() {
		return icon;
	}

	Component getRowComponent(JList list, Feature feature, boolean selected, boolean expanded, boolean leaf,
			int row, boolean hasFocus) {
		Component label = model.prepareComponent(list, feature, selected, expanded, leaf, row, hasFocus);
		// Needed because the panel is reused; otherwise parts of the previous row would stay.
		panel.removeAll();
		// For example, level 2 gives a left gap of 32 pixels.
		panel.setBorder(BorderFactory.createEmptyBorder(0, model.levelOf(feature) * INDENT, 0, 0));
		TristateCheckBox.State state = model.stateOf(feature);
		if (state != null) {
			// Only SELECTED checks the box; every other state shows it unchecked.
			checkBox.setSelected(state == TristateCheckBox.State.SELECTED);
			panel.add(checkBox, BorderLayout.WEST);
		}
		panel.add(label, BorderLayout.CENTER);
		FilterAware rowPanel = model.rowPanelOf(feature);
		if (rowPanel != null) {
			panel.add(rowPanel.getComponent(), BorderLayout.EAST);
		}
		// With no list, the background stays the one of the previous row.
		if (selected && list != null) {
			panel.setBackground(list.getSelectionBackground());
		} else if (list != null) {
			panel.setBackground(list.getBackground());
		}
		icon = feature == null ? null : feature.getIcon();
		return panel;
	}
}
