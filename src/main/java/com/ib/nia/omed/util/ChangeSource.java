package com.ib.nia.omed.util;

import com.ib.jolt.ref.time.Expiry;

/**
 * A model whose rows an expiry editor changes: it takes the edited expiry of a row, and tells
 * when editing ends and whether it reports its changes.
 */
public interface ChangeSource {

	/**
	 * Tells whether the model currently reports its changes; setNotifying switches this.
	 */
	boolean isNotifying();

	void setNotifying(boolean allow);

	/** Moves the row to the expiry; returns false when the change was not made. */
	boolean applyExpiry(int row, Expiry expiry);

	/** Editing of a row ended. */
	void editingDone();
}
