package feature.fx;

import feature.fx.cell.CellData;
import feature.fx.cell.CellView;

/**
 * Receives the data of a loaded cell.
 */
public interface CellSink {

	/**
	 * Takes the data of a loaded cell.
	 *
	 * @return the view that shows it, or null
	 */
	CellView put(CellData data);

	/**
	 * Takes the data and shows it on the view that {@link #put} names.
	 */
	default void setCell(CellData data) {
		// A null view means the data is taken but shown nowhere.
		CellView view = put(data);
		if (view != null) {
			view.setData(data, true);
		}
	}
}
