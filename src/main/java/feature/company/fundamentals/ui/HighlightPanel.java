package feature.company.fundamentals.ui;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Frames the link of an item that is not available or not editable, so it stands apart from the
 * others.
 */
class HighlightPanel extends JPanel {
	final SelectableLinkPanel link;

	HighlightPanel(SelectableLinkPanel link) {
		super(new BorderLayout());
		this.link = link;
		// Not opaque, so only the dashed frame is drawn over what lies beneath.
		setOpaque(false);
		setBorder(BorderFactory.createDashedBorder(Color.GRAY));
	}
}
