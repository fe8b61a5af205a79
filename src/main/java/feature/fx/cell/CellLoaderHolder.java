package feature.fx.cell;

/**
 * The cell loading of an FX trader window; loads run through the window's cell store, so there is
 * nothing left to release when the window is destroyed.
 */
public class CellLoaderHolder {

	/**
	 * Does nothing: the window's cell store owns the loads.
	 */
	public void destroy() {
	}
}
