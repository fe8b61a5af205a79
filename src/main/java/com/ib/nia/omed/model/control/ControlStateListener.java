package com.ib.nia.omed.model.control;

/**
 * Told when a model becomes modified or unmodified.
 */
public interface ControlStateListener {

	void modifiedChanged(Object source, boolean modified);
}
