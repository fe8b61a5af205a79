package com.ib.nia.omed.model.control;

/**
 * A part of the editor that reports to BusyListeners when its state changes.
 */
public interface Control {

	void addListener(BusyListener listener);

	void removeListener(BusyListener listener);
}
