package talrenex;

/**
 * Turns execution sizes into whole position units, rounding as app.brabeto.FxPosition does.
 */
class FxPosition {
	static final FxPosition INSTANCE = new FxPosition();

	private FxPosition() {
	}

	int toIntSize(double size) {
		// The cast drops any fraction left by the rounding and clamps values beyond the int range.
		return (int) app.brabeto.FxPosition.round(size);
	}
}
