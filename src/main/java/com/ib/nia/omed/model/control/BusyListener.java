package com.ib.nia.omed.model.control;

/**
 * Told when a control turns its busy state (pending changes to apply) on or off.
 */
public interface BusyListener {

	void stateChanged(Control source, boolean busy);
}
