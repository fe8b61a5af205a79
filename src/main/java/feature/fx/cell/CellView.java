package feature.fx.cell;

import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * A cell of the FX trader: a component showing one currency pair, which the
 * {@link CellTransferHandler} selects, activates and moves by drag and drop.
 */
public abstract class CellView extends JComponent {
	private CellData data;
	private boolean selected;
	private boolean active;

	public CellData getData() {
		return data;
	}

	/**
	 * Shows the given data.
	 *
	 * @param data the new data
	 * @param replace true when the old data is dropped for good (a new contract), false when it
	 *        lives on elsewhere (a swap between cells) or is the same data refreshed
	 */
	public void setData(CellData data, boolean replace) {
		CellData old = this.data;
		this.data = data;
		if (replace && old != null && old != data) {
			old.destroy();
		}
		repaint();
	}

	public CellData getCellData() {
		return getData();
	}

	public void setCellData(CellData data, boolean replace) {
		setData(data, replace);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		repaint();
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		repaint();
	}

	/**
	 * @return false while the cell must keep the focus, e.g. during an edit
	 */
	public boolean canDeactivate() {
		return true;
	}

	/**
	 * Called instead of losing the focus when {@link #canDeactivate()} refused; a cell that can
	 * refuse finishes or drops what holds it here.
	 */
	public void deactivate() {
	}

	/**
	 * Marks the cell as the one a hotkey acts on and gives it the focus.
	 */
	public void activate() {
		setSelected(true);
		requestFocusInWindow();
	}

	/**
	 * Lets go of the mark set by {@link #activate()}.
	 */
	public void release() {
		setSelected(false);
	}

	/**
	 * Paints the cell into the given graphics, e.g. for the drag image.
	 */
	public void paintTo(Graphics2D g) {
		paint(g);
	}

	/**
	 * Cancels the working orders of this cell's pair.
	 */
	public abstract void cancelOrders();
}
