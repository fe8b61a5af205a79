package feature.fx;

/**
 * Names the cell loaders that an FX trader window shows.
 */
public interface LegSelector {

	/**
	 * No selection yet: one list of its own, which the grid resizes like any other.
	 */
	LegSelector NONE = new NoLegSelector();

	/**
	 * The list whose entries load the grid cells by index.
	 */
	ArCellLoader getLoader();
}
