package feature.fx;

/**
 * The selection in force before a session hands its loaders to the cell manager.
 */
class NoLegSelector implements LegSelector {
	/**
	 * Each instance has its own list; NONE shares one list among all its users.
	 */
	private final ArCellLoader loader = new ArCellLoader();

	public ArCellLoader getLoader() {
		return loader;
	}
}
