package feature.fx.cell;

/** Picks the active cell, whose pair is replaced once the user confirms. */
class DefaultCellStrategy implements CellStrategy {

	public boolean matches(CellView cell) {
		// Takes the active cell, whatever it shows.
		return cell.isActive();
	}
}
