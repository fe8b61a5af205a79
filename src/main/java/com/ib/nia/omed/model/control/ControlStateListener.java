package com.ib.nia.omed.model.control;

/**
 * Told when a model becomes modified or unmodified (or busy and done).
 * <p>
 * The models and the views know this one call under several names. Each name hands on to the
 * next and the last does nothing, so a listener implements any one of them and the models' calls
 * (which use the first names) reach it.
 */
public interface ControlStateListener {

	/**
	 * The models call this name. An override anywhere in the chain that does not hand on keeps the
	 * later names from being reached.
	 */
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

	/** The last name of the chain; it does not hand on, so a listener implementing none is safe. */
	default void onObjectChanged(Object source, boolean modified) {
	}
}
