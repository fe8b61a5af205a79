package feature.company.fundamentals.ui;

import java.awt.Component;
import java.awt.FlowLayout;

import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * The popup holding the links of a fundamentals strip that are not shown in the strip itself;
 * it opens below the anchor.
 */
class ContentWindow extends JPopupMenu {
	private final ExpandableStripPanel owner;
	private final Component anchor;
	private final JPanel links = new JPanel(new FlowLayout(FlowLayout.LEFT));

	ContentWindow(ExpandableStripPanel owner, Component anchor) {
		this.owner = owner;
		this.anchor = anchor;
		// super.add is needed here, because the overridden add below puts components into the
		// links panel instead of the popup.
		super.add(links);
	}

	/** Adds a link to the popup's links. */
	public Component add(Component link) {
		links.add(link);
		return link;
	}

	ExpandableStripPanel getOwner() {
		return owner;
	}

	void open() {
		// Opens at the anchor's bottom edge, so the popup sits just below it.
		show(anchor, 0, anchor.getHeight());
	}

	void close() {
		setVisible(false);
	}
}
