package feature.fx;

/**
 * Holds the cell manager whose grid a {@link FxRefreshTask} brings to the configured size.
 */
class FxRefreshHost {
	/**
	 * The manager whose grid the refresh task resizes.
	 */
	final FxCellManager manager;

	FxRefreshHost(FxCellManager manager) {
		this.manager = manager;
	}
}
