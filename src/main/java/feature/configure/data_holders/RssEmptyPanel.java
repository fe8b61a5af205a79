package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import trader.common.tag.ActionTag;

/**
 * A note on what is shown while no RSS link is set.
 */
class RssEmptyPanel extends JPanel {
	final RssSettingsPanel owner;

	/**
	 * The last argument is not used; the note label is the panel's only content.
	 */
	RssEmptyPanel(RssSettingsPanel owner, Object unused) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		add(new ActionTag("RSS_Empty_Note").createLabel());
	}

	/** A note holds no setting, so nothing is stored on OK. */
	void onOK() {
	}
}
