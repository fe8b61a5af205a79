package com.ib.nia.omed.model.control;

/**
 * Told when a control turns its busy state (pending changes to apply) on or off.
 * <p>
 * The notifiers and the listeners of the editor know this one call under several names. The
 * notifiers call the first two; each name hands on to the next and the last does nothing, so a
 * listener implements any one of them and every notifier's call reaches it.
 */
public interface BusyListener {

	/**
	 * The chain runs stateChanged, dirtyChanged, updateBorder, updateSelection, onControlChanged;
	 * overriding any one catches every call before it.
	 */
	default void stateChanged(Control source, boolean busy) {
		dirtyChanged(source, busy);
	}

	default void dirtyChanged(Control source, boolean busy) {
		updateBorder(source, busy);
	}

	default void updateBorder(Control source, boolean busy) {
		updateSelection(source, busy);
	}

	default void updateSelection(Control source, boolean busy) {
		onControlChanged(source, busy);
	}

	/**
	 * The end of the chain: a listener that overrides no name gets no effect.
	 */
	default void onControlChanged(Control source, boolean busy) {
	}
}
