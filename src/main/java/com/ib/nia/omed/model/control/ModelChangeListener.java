package com.ib.nia.omed.model.control;

/**
 * Told when the domain model changes.
 */
public interface ModelChangeListener {

	/**
	 * DomainModel calls this once per listener, in the order they were added. Only the kind of
	 * change is passed.
	 */
	void onModelChange(ModelChangeListenerIf$ModelChangeType changeType);
}
