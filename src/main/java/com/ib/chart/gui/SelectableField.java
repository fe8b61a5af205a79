package com.ib.chart.gui;

import jclient.Instrument2;

/**
 * The load state of a chart panel: the contract chosen to load, and whether it is missing.
 */
public abstract class SelectableField {

	/** The contract to load; null when none is known. */
	public abstract Instrument2 getContract();

	/** Loads the contract: it becomes the contract chosen to load, and the chart loads again. */
	public abstract void load(jclient.Contract2 contract);

	/** True when there is no valid contract to load. */
	public boolean isMissing() {
		// Reads getContract on every call, so it changes as soon as the contract does.
		return Instrument2.isInvalid(getContract());
	}
}
