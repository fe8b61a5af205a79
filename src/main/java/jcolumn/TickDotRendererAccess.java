package jcolumn;

/**
 * Token handed by TickDotRenderer to the label UI it installs, so the UI is made only by its
 * renderer.
 */
final class TickDotRendererAccess {
	/**
	 * The private constructor makes this the only instance there can be.
	 */
	static final TickDotRendererAccess INSTANCE = new TickDotRendererAccess();

	private TickDotRendererAccess() {
	}
}
