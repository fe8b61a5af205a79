package feature.fx.cell;

import java.util.ArrayList;
import java.util.List;

/**
 * The prices behind a group of cells and the colours they are painted in.
 */
public class CellGrid {
	private PriceSource dataSource;
	private ColorModel cellColors;
	private final List<CellView> views = new ArrayList<CellView>();

	public CellGrid(PriceSource dataSource, ColorModel cellColors) {
		this.dataSource = dataSource;
		// A null model falls back to ColorModel.DEFAULT, so getCellColors never returns null.
		this.cellColors = cellColors != null ? cellColors : ColorModel.DEFAULT;
	}

	public PriceSource getDataSource() {
		return dataSource;
	}

	public ColorModel getCellColors() {
		return cellColors;
	}

	/** Paints the cells in the colours from now on; a null model keeps the current one. */
	public void setCellColors(ColorModel colors) {
		if (colors != null) {
			this.cellColors = colors;
		}
		// Loops over a copy, so a view added during a repaint causes no
		// ConcurrentModificationException. A null model still repaints every view.
		for (CellView view : new ArrayList<CellView>(views)) {
			view.repaint();
		}
	}

	void addView(CellView view) {
		views.add(view);
	}

	/** Lets go of the cells and the prices; the grid shows nothing afterwards. */
	public void destroy() {
		// After this, getDataSource returns null, so cells attached later add no price listener.
		views.clear();
		dataSource = null;
	}
}
