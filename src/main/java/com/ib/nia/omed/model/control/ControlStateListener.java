package com.ib.nia.omed.model.control;

/**
 * Told when a model becomes modified or unmodified (or busy and done).
 * <p>
 * The models and the views know this one call under several names. Each name hands on to the
 * next, round to the first, so a listener implements any one of them and every model's call
 * reaches it.
 */
public interface ControlStateListener {

	default void modifiedChanged(Object source, boolean modified) {
		onStateChanged(source, modified);
	}

	default void onStateChanged(Object source, boolean modified) {
		setBusy(source, modified);
	}

	default void setBusy(Object source, boolean modified) {
		setProgressVisible(source, modified);
	}

	default void setProgressVisible(Object source, boolean modified) {
		onObjectChanged(source, modified);
	}

	default void onObjectChanged(Object source, boolean modified) {
		modifiedChanged(source, modified);
	}
}
