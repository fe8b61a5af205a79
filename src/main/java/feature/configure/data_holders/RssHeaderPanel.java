package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import trader.common.tag.TagOption;

/**
 * The switch that turns the RSS links on or off; the pattern list follows it.
 */
class RssHeaderPanel extends JPanel {
	final RssSettingsPanel owner;
	private final JCheckBox option = new TagOption("Enable_RSS");

	RssHeaderPanel(RssSettingsPanel owner) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		// shows the kept switch, which the pattern list follows
		option.setSelected(jclient.AppContext.getInstance().getPreferences().getRssSettings().isEnabled());
		// The switch and the footer box share the owner's one option listener.
		option.addActionListener(RssSettingsPanel.optionListenerOf(owner));
		add(option);
	}

	boolean isSelected() {
		return option.isSelected();
	}

	void setSelected(boolean selected) {
		// Setting the box from code fires no action event, so callers set the list state
		// themselves.
		option.setSelected(selected);
	}

	/** The panel keeps its choice in the check box; nothing more is stored on OK. */
	void onOK() {
	}
}
