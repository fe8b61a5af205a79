package com.ib.nia.omed.model.control;

import java.util.ArrayList;
import java.util.List;

/**
 * The selection state of a curve; the views registered here are told when it changes.
 */
public class StateHolder {
	private final Object owner;
	private final List listeners = new ArrayList();
	private boolean selected = false;

	public StateHolder(Object owner) {
		this.owner = owner;
	}

	public Object getOwner() {
		return owner;
	}

	public synchronized boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		List copy;
		synchronized (this) {
			// Setting the same value again tells no one.
			if (this.selected == selected) {
				return;
			}
			this.selected = selected;
			// Listeners are called on a copy outside the lock, so one may add or remove listeners
			// or read isSelected while being told.
			copy = new ArrayList(listeners);
		}
		for (Object l : copy) {
			((ControlStateListener) l).modifiedChanged(owner, selected);
		}
	}

	public synchronized void addListener(ControlStateListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public synchronized void removeListener(ControlStateListener listener) {
		listeners.remove(listener);
	}
}
