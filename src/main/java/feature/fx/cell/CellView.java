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
	private CellGrid grid;
	private CellTransferHandler handler;
	private CellUpdater updater;
	private boolean headerVisible;

	/** The prices and colours the cell shows; null for a cell that has none of its own. */
	public CellGrid getGrid() {
		return grid;
	}

	/**
	 * Shows the grid's prices: the cell is repainted by its updater whenever they change.
	 */
	protected void attach(CellGrid grid, CellTransferHandler handler) {
		// Grid and handler are set before the updater starts listening, so a change that arrives
		// at once finds them.
		this.grid = grid;
		this.handler = handler;
		this.updater = new CellUpdater(this);
		grid.addView(this);
		// A destroyed grid has no data source; the cell then gets no price updates.
		if (grid.getDataSource() != null) {
			grid.getDataSource().addChangeListener(updater);
		}
	}

	/** The handler the cell was registered with; null when none. */
	public CellTransferHandler getHandler() {
		return handler;
	}

	/** Repaints the cell on price changes; null for a cell without a grid. */
	public CellUpdater getUpdater() {
		return updater;
	}

	/** Stops hearing of the grid's price changes. */
	public void unregister() {
		// Does nothing before attach or once the grid has lost its data source.
		if (grid != null && grid.getDataSource() != null && updater != null) {
			grid.getDataSource().removeChangeListener(updater);
		}
	}

	public boolean isHeaderVisible() {
		return headerVisible;
	}

	/** Shows or hides the labels above the prices. */
	public void setHeaderVisible(boolean visible) {
		headerVisible = visible;
		repaint();
	}

	/** Takes the cells out of the handler, keeping this cell's data. */
	public void clearCells() {
		// A cell without a handler only repaints.
		if (handler != null) {
			handler.reset();
		}
		repaint();
	}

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
		// The old data is destroyed only when replacing and only if it is another object; passing
		// the same data again keeps its owner.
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
		// Cells that can be busy override this; the default always lets go.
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
		// Selects first, then asks for focus; if the focus request fails, the selection stays.
		setSelected(true);
		requestFocusInWindow();
	}

	/**
	 * Lets go of the mark set by {@link #activate()}.
	 */
	public void release() {
		// Only clears the selection; the focus stays where it is.
		setSelected(false);
	}

	/**
	 * Paints the cell into the given graphics, e.g. for the drag image.
	 */
	public void paintTo(Graphics2D g) {
		// Calls paint rather than paintComponent, so the border and children are drawn too.
		paint(g);
	}

	/**
	 * Cancels the working orders of this cell's pair.
	 */
	public abstract void cancelOrders();
}
