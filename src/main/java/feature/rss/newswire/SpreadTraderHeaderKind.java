package feature.rss.newswire;

import java.awt.Dimension;

import javax.swing.JTextField;

/**
 * The text field of a news filter: 80 wide, as high as the blade's title buttons (compact when
 * its controller is embedded), and editable only when its controller allows editing.
 */
class SpreadTraderHeaderKind extends JTextField {

	final NewsFeedController controller;

	SpreadTraderHeaderKind(NewsFeedController controller) {
		this.controller = controller;
	}

	@Override
	public Dimension getPreferredSize() {
		// A null controller falls back to the fixed size, not the compact one.
		return controller != null && NewsFeedController.isEmbedded(controller)
				? NewsFeedController.getCompactSize() : NewsFeedController.getFixedSize();
	}

	@Override
	public Dimension getMinimumSize() {
		// The minimum is always the compact size, so a layout may shrink the field to it even when
		// not embedded.
		return NewsFeedController.getCompactSize();
	}

	@Override
	public boolean isEditable() {
		// Without a controller the field is never editable.
		return controller != null && NewsFeedController.isEditable(controller);
	}
}
