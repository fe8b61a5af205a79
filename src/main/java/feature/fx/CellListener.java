package feature.fx;

/**
 * Told when the cell loaders of the grid have been resized and bound.
 */
public interface CellListener {

	/**
	 * Called after the loaders are resized and bound.
	 */
	void cellsChanged();
}
