package feature.configure.data_holders;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The row with the sample prices, the format and the preview. It grows in width only, so a box layout does not stretch it in height.
 */
class PreviewRowPanel extends JPanel {
	final ConfigPanel owner;

	PreviewRowPanel(ConfigPanel owner) {
		this.owner = owner;
	}

	@Override
	public Dimension getMaximumSize() {
		// Capping the height at the preferred height leaves any extra vertical space to the other
		// rows.
		return new Dimension(Integer.MAX_VALUE, getPreferredSize().height);
	}
}
