package feature.fx.cell;

/** Work done on every cell of a {@link CellTransferHandler}. */
public interface CellAction {

	/**
	 * Run once for each registered cell, including cells registered after the action was added.
	 */
	void apply(CellView cell);
}
