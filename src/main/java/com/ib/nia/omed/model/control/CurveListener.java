package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.VolatilityDataset;

import java.util.List;

/**
 * Told when the user shows or hides a curve in the hierarchy tree, and when curves are selected.
 * <p>
 * The views know the add and remove calls under several names. Each name hands on to the next
 * and the last does nothing, so a view implements any one of them and the tree's call reaches it.
 */
public interface CurveListener {

	/**
	 * The tree calls this name. The chain runs itemAdded, addItem, addCurve, addVolume, and an
	 * override that does not hand on stops it there.
	 */
	default void itemAdded(VolatilityDataset dataset) {
		addItem(dataset);
	}

	default void addItem(VolatilityDataset dataset) {
		addCurve(dataset);
	}

	default void addCurve(VolatilityDataset dataset) {
		addVolume(dataset);
	}

	default void addVolume(VolatilityDataset dataset) {
	}

	/**
	 * Removal has its own chain of the same shape, ending in removeVolume.
	 */
	default void itemRemoved(VolatilityDataset dataset) {
		removeItem(dataset);
	}

	default void removeItem(VolatilityDataset dataset) {
		removeCurve(dataset);
	}

	default void removeCurve(VolatilityDataset dataset) {
		removeVolume(dataset);
	}

	default void removeVolume(VolatilityDataset dataset) {
	}

	/** The curves with these keys were selected; a view that marks selection overrides this. */
	default void selectionChanged(List keys) {
	}
}
