package com.ib.nia.omed.model.control;

/**
 * A part of the editor that reports to BusyListeners when its state changes.
 * <p>
 * The parts register their listener under several names. Each name hands on to the next, round
 * to the first, so a part implements any one of them.
 */
public interface Control {

	/**
	 * The add and the remove names each form a loop, so an implementation must override at least
	 * one name of each, or a call recurses until StackOverflowError.
	 */
	default void addListener(BusyListener listener) {
		setChangeListener(listener);
	}

	default void setChangeListener(BusyListener listener) {
		addControl(listener);
	}

	default void addControl(BusyListener listener) {
		addListener(listener);
	}

	default void removeListener(BusyListener listener) {
		clearChangeListener(listener);
	}

	default void clearChangeListener(BusyListener listener) {
		removeControl(listener);
	}

	default void removeControl(BusyListener listener) {
		removeListener(listener);
	}

	/** True while the part holds changes that are not applied; parts that keep none say false. */
	default boolean isDirty() {
		return false;
	}
}
