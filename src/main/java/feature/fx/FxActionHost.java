package feature.fx;

/**
 * The FX trader window that a window action works on.
 */
class FxActionHost {
	final FxContext context;

	FxActionHost(FxContext context) {
		this.context = context;
	}

	/**
	 * Static accessor for the host's window context.
	 */
	static FxContext getContext(FxActionHost host) {
		return host.context;
	}
}
