package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import trader.common.tag.ActionTag;

/**
 * A note above the list of RSS links.
 */
class RssListPanel extends JPanel {
	final RssSettingsPanel owner;

	/**
	 * The last argument is not used; the note label is the panel's only content.
	 */
	RssListPanel(RssSettingsPanel owner, Object unused) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		add(new ActionTag("RSS_List_Note").createLabel());
	}

	/** A note holds no setting, so nothing is stored on OK. */
	void onOK() {
	}
}
