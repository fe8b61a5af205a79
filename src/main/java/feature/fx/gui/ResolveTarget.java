package feature.fx.gui;

import feature.fx.FxController;

/**
 * A page that shows an FX trader window and hands out its controller.
 */
public interface ResolveTarget {

	/**
	 * The controller of the FX trader window the page shows.
	 */
	FxController getController();
}
