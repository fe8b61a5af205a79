package feature.fx.cell;

/** Picks the cell a dropped contract goes to; see {@link CellTransferHandler#lookup}. */
public interface CellStrategy {

	/** @return true when the contract may go to this cell */
	boolean matches(CellView cell);
}
