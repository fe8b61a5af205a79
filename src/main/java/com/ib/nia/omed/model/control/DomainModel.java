package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.hierarchy.ContractIndex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The domain the editor works on (its underlyings) and the listeners told when it changes.
 */
public class DomainModel {
	private final ContractIndex domain;
	/**
	 * Copy-on-write, so a listener may add or remove listeners while a change is fired. Each fire
	 * iterates a snapshot.
	 */
	private final List<ModelChangeListener> listeners = new CopyOnWriteArrayList<ModelChangeListener>();

	public DomainModel(ContractIndex domain) {
		this.domain = domain;
	}

	public ContractIndex getDomain() {
		return domain;
	}

	public void addModelChangeListener(ModelChangeListener listener) {
		// The same listener added twice is told only once per change.
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void removeModelChangeListener(ModelChangeListener listener) {
		listeners.remove(listener);
	}

	/** Tells the listeners what changed. */
	public void fireModelChange(ModelChangeListenerIf$ModelChangeType changeType) {
		for (ModelChangeListener l : listeners)
			l.onModelChange(changeType);
	}
}
