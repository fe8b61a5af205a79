package feature.fx;

import feature.fx.gui.FxGrid;

/**
 * The session side of an FX trader window: gives the window's grid model to those that hold the
 * window only as a page.
 */
public class FxController {
	private FxContext context;

	public FxController(FxContext context) {
		this.context = context;
	}

	/**
	 * @return the grid model of the window, or null once destroyed
	 */
	public FxGrid getModel() {
		// Read once, so the null check and the use see the same reference.
		FxContext c = context;
		return c == null || c.getGui() == null ? null : c.getGui().getGrid();
	}

	/**
	 * The grid model, which confirms a change of the grid size.
	 */
	public FxGrid getLayoutHandler() {
		// Same object as getModel; null once destroyed.
		return getModel();
	}

	public void destroy() {
		// After this, getModel and getLayoutHandler return null.
		context = null;
	}

	static FxContext contextOf(FxActionHost host) {
		return FxActionHost.getContext(host);
	}
}
