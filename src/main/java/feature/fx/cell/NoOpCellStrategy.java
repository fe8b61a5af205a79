package feature.fx.cell;

/** Picks a cell that shows nothing yet, so that nothing is lost by filling it. */
class NoOpCellStrategy implements CellStrategy {

	public boolean matches(CellView cell) {
		// A cell matches only while it holds no data at all.
		return cell.getData() == null;
	}
}
