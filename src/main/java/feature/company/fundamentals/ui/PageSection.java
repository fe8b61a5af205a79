package feature.company.fundamentals.ui;

import javax.swing.JComponent;

import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionTarget;

/**
 * One part of the fundamentals page: its header (top), its cards (middle) or its status line
 * (bottom). The part follows the selection of the tab it is registered with: it keeps the last
 * selection and repaints. Every source of a part is the part itself.
 */
public class PageSection implements SelectionTarget {
	private final JComponent component;
	private SelectionContext selection;

	public PageSection(JComponent component) {
		this.component = component;
	}

	/**
	 * All four sources return this part, so any lookup of a source comes back to the part itself.
	 */
	public SelectionTarget getSelectionSource() {
		return this;
	}

	public SelectionTarget getPrimarySource() {
		return this;
	}

	public SelectionTarget getSecondarySource() {
		return this;
	}

	public SelectionTarget getMainSource() {
		return this;
	}

	/**
	 * Null until the first selection is applied.
	 */
	public SelectionContext getSelection() {
		return selection;
	}

	public void applySelection(SelectionContext selection) {
		// The selection is stored before the repaint request, so the later paint reads the new
		// selection.
		this.selection = selection;
		component.repaint();
	}
}
