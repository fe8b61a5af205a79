package feature.configure.data_holders;

import java.awt.FlowLayout;

import javax.swing.JPanel;

import trader.common.tag.ActionTag;

/**
 * A note on the RSS links: the news of the suppliers is shown as their sites deliver it.
 */
class RssNoticePanel extends JPanel {
	final RssSettingsPanel owner;

	/**
	 * The last argument is not used; the note label is the panel's only content.
	 */
	RssNoticePanel(RssSettingsPanel owner, Object unused) {
		super(new FlowLayout(FlowLayout.LEFT));
		this.owner = owner;
		add(new ActionTag("RSS_Notice").createLabel());
	}

	/** A note holds no setting, so nothing is stored on OK. */
	void onOK() {
	}
}
