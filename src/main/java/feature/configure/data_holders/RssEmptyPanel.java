package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.TagOption;

/**
 * Option to keep suppliers that have no items listed.
 */
class RssEmptyPanel extends JPanel {
	final RssSettingsPanel owner;
	private final JCheckBox option = new TagOption("Show_Empty_RSS_Suppliers");

	RssEmptyPanel(RssSettingsPanel owner, Object unused) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		option.addActionListener(RssSettingsPanel.optionListenerOf(owner));
		add(option);
	}

	/** The panel keeps its choice in the check box; nothing more is stored on OK. */
	void onOK() {
	}
}
