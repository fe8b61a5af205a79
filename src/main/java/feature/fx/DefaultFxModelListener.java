package feature.fx;

/**
 * The listener of a window opened without a caller waiting for it: nothing is to be done once the
 * cells are loaded.
 */
class DefaultFxModelListener implements ListFactory {

	/**
	 * Nothing to do; no caller is waiting.
	 */
	public void onFxModelLoaded() {
	}
}
