package feature.fx.cell;

/** Told when the active or the selected cell of a {@link CellTransferHandler} changes. */
public interface CellListener {

	/**
	 * old is the cell that lost the role, nw the cell that gained it.
	 */
	void cellChanged(CellView old, CellView nw);
}
