package feature.configure.data_holders;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The row with the sample bid and its tick size. It grows in width only, so a box layout does not stretch it in height.
 */
class BidRowPanel extends JPanel {
	final ConfigPanel owner;

	BidRowPanel(ConfigPanel owner) {
		this.owner = owner;
	}

	@Override
	public Dimension getMaximumSize() {
		// Full width but preferred height, so a vertical box layout adds no height to this row.
		return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}
}
