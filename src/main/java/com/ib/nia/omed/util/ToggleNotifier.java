/*
 * Boolean enabled flag that reports each real change to its BusyListeners, naming the given
 * Control as the source, or itself when none is given.
 */
package com.ib.nia.omed.util;

import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.Control;

import java.util.ArrayList;
import java.util.List;

public class ToggleNotifier implements Control {
	private Control owner = null;
	private boolean enabled = false; 
	private List listeners = null;
	
	public ToggleNotifier(Control controller) {
		owner = (controller == null ? this : controller); 
		listeners = new ArrayList();
	}

	public boolean isEnabled() {
		return enabled;
	}
	
	public void setEnabled(boolean newVal) {
		// Setting the same value again sends nothing.
		if (enabled == newVal) return;
		this.enabled = newVal;
		notifyListeners();
	}
	
	public synchronized void addListener(BusyListener l) {
		if (l == null)
			throw new NullPointerException();
		
		if (listeners.contains(l))
			return;
		
		listeners.add(l);
	}

	public synchronized void removeListener(BusyListener l) {
		listeners.remove(l);
	}
	
	private synchronized void notifyListeners() {
		Object listenersCopy[] = null;
		synchronized (this) {
			listenersCopy = listeners.toArray();
		}
		
		// Listeners are called last added first, each with the new state.
		for (int i = listenersCopy.length - 1; i >= 0; i--) {
			((BusyListener) listenersCopy[i]).stateChanged(owner, isEnabled());
		}
	}
}
