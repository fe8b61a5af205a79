package feature.fx;

import feature.fx.cell.CellData;

import java.util.ArrayList;

import jutils.StringUtils;

/**
 *  Model of cells. <br>
 *  All actions applied to model are thread-safe. <br>
 *
 *
 */
public class CellModel  {

	//############ Properties ############

	private final ArrayList cells = new ArrayList();

	/**
	 *	returns cell by index
	 *
	 *	@param index
	 *	@return cell
	 */
	public synchronized CellData getCell( int index) {
		// Throws for an index outside 0..size-1.
		return (CellData)cells.get( index);
	}

	/**
	 *	Add cell to model
	 *
	 *	@param cell
	 */
	public synchronized void addCell( CellData cell) {
		cells.add( cell);
	}

	/**
	 *	Cells getter
	 *
	 *	@return cells size
	 */
	private synchronized int size() {
		return cells.size();
	}

	/**
	 *	Clear cells list
	 */
	public synchronized void clear() {

		// destroy old cells
		for (int i=0; i<size(); i++) {

			CellData v = getCell( i);
			v.destroy();
		}
		// Cells are destroyed before the list is emptied; destroyed cells are not kept.
		cells.clear();
	}

	/**
	 * Replace cell
	 *
	 *	@param old cell
	 *	@param nw new cell
	 */
	public synchronized void replaceCell( CellData old, CellData nw) {
		// indexOf matches by equals, so the first equal cell is replaced.
		final int idx = cells.indexOf( old);
		if (idx != -1) {
			// Remove then insert at the same index keeps the other cells in their positions.
			cells.remove( idx);
			cells.add( idx, nw);
		} else {
			// A missing cell only logs a warning and leaves the model unchanged.
			StringUtils.logWarning( "can't find [" + old + "] in [" + this + "]");
		}
	}

	/**
	 *	Destroys the cells when the model is no longer used
	 */
	public synchronized void dispose() {
		clear();
	}

	//############ Overridden ############

	@Override
	public String toString() {
		return "ArCellModel: m_data [" + cells + "]";
	}

	static int sizeOf(CellModel model) {
		return model.size();
	}
}
