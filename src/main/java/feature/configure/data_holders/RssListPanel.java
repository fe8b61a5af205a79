package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.TagOption;

/**
 * Option to list RSS items with the other news.
 */
class RssListPanel extends JPanel {
	final RssSettingsPanel owner;
	private final JCheckBox option = new TagOption("List_RSS_Items");

	RssListPanel(RssSettingsPanel owner, Object unused) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		option.addActionListener(RssSettingsPanel.optionListenerOf(owner));
		add(option);
	}

	/** The panel keeps its choice in the check box; nothing more is stored on OK. */
	void onOK() {
	}
}
