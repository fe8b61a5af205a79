package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.TagOption;

/**
 * The check box that stops the RSS introduction from being shown.
 */
class RssFooterPanel extends JPanel {
	final RssSettingsPanel owner;
	private final JCheckBox option = new TagOption("Do_not_show_again");

	RssFooterPanel(RssSettingsPanel owner, Object unused) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		// A click here also runs the owner's option listener, the same one the RSS switch uses.
		option.addActionListener(RssSettingsPanel.optionListenerOf(owner));
		add(option);
	}

	/** True when the user asked not to see the introduction again. */
	static boolean isChecked(RssFooterPanel panel) {
		// Reads the box as it is now, saved or not.
		return panel.option.isSelected();
	}

	/** The panel keeps its choice in the check box; nothing more is stored on OK. */
	void onOK() {
	}
}
