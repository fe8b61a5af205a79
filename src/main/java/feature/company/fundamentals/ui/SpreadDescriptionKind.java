package feature.company.fundamentals.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * The expand link of a strip: it shows all links, or only the default ones again.
 */
class SpreadDescriptionKind extends AbstractAction {
	final ExpandableStripPanel panel;
	final boolean autoselect;

	SpreadDescriptionKind(ExpandableStripPanel panel, String name, Icon icon, boolean autoselect) {
		super(name, icon);
		this.panel = panel;
		this.autoselect = autoselect;
	}

	/**
	 * Each click flips the expanded state and then rebuilds the strip. The same autoselect flag
	 * goes to every rebuild.
	 */
	public void actionPerformed(ActionEvent e) {
		ExpandableStripPanel.setExpanded(panel, !ExpandableStripPanel.isExpanded(panel));
		ExpandableStripPanel.callRebuild(panel, autoselect);
	}
}
