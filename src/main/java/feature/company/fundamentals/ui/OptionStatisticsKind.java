package feature.company.fundamentals.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;

/**
 * Applies the link that was clicked in a strip: its item becomes the strip's selection.
 */
class OptionStatisticsKind extends AbstractAction {
	final ExpandableStripPanel panel;

	OptionStatisticsKind(ExpandableStripPanel panel, String name) {
		super(name);
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// The source may be the link panel itself or a component inside it; the enclosing link is
		// looked up, and any other source gives null.
		SelectableLinkPanel link = source instanceof SelectableLinkPanel ? (SelectableLinkPanel) source
				: source instanceof Component ? (SelectableLinkPanel) SwingUtilities.getAncestorOfClass(SelectableLinkPanel.class, (Component) source)
				: null;
		if (link == null) return;
		// The model's selection changes first, then the strip highlights the same item.
		ExpandableStripPanel.dataSourceOf(panel).getProductModel().select(ExpandableStripPanel.selectionOf(panel), link.getItem());
		panel.highlight(link.getItem());
	}
}
