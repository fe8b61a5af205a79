package veldaren.table.sparse;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A panel that shows a compact sparse table in a fixed view; the table takes its width from the
 * view size.
 */
public class ViewportComponent extends JPanel {
	private static final long serialVersionUID = 1L;

	private Dimension viewSize = new Dimension();

	/** The size of the view the table is shown in; empty until it is set. */
	public Dimension getViewSize() {
		// A copy is returned, so a caller cannot change the stored size.
		return new Dimension(viewSize);
	}

	public void setViewSize(Dimension viewSize) {
		// Null becomes an empty size, and a copy is stored so later changes by the caller are not
		// seen.
		this.viewSize = viewSize == null ? new Dimension() : new Dimension(viewSize);
		revalidate();
	}
}
