package feature.fx;

/**
 * Told once the cells of an FX trader window have been loaded.
 */
public interface ListFactory {

	/**
	 * Called once per loaded batch of cells.
	 */
	void onFxModelLoaded();
}
