package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.CurveListener;
import com.ib.nia.omed.model.hierarchy.ContractNode;

import java.util.ArrayList;
import java.util.List;

/**
 * The volatility curve side of the main view: the curves the user picks in the hierarchy tree,
 * stacked with the session's plot settings, and the underlyings of the hierarchy with the one the
 * user selected.
 */
public class Settings2 extends StackPlot implements CurveListener {

	// Checked by the chart classes; while set, they skip the per-curve plot handling.
	public static boolean stop;

	/**
	 * Holds each underlying once, in the order first seen.
	 */
	private final List contracts = new ArrayList();
	private ContractNode selectedContract = null;

	public Settings2() {
		super();
	}

	/** A curve the user showed in the tree. */
	@Override
	public void addItem(VolatilityDataset dataset) {
		addSeries(dataset);
	}

	/** A curve the user hid in the tree. */
	@Override
	public void removeItem(VolatilityDataset dataset) {
		removeSeries(dataset);
	}

	/** An underlying of the current hierarchy; each is kept once. */
	public synchronized void addContract(ContractNode contract) {
		// A null contract is ignored, and one already held is not added again.
		if (contract != null && !contracts.contains(contract)) {
			contracts.add(contract);
		}
	}

	public synchronized List getContracts() {
		// A copy, so callers can iterate while the tree adds contracts.
		return new ArrayList(contracts);
	}

	/** The underlying the user clicked in the tree. */
	public void selectContract(ContractNode contract) {
		// A selected contract is always in the list too; selecting null clears the selection
		// without adding anything.
		addContract(contract);
		synchronized (this) {
			selectedContract = contract;
		}
		repaint();
	}

	public synchronized ContractNode getSelectedContract() {
		return selectedContract;
	}

	/** Lays the curves out again after the hierarchy changed. */
	public void refresh() {
		rebuild(this);
		revalidate();
		repaint();
	}
}
