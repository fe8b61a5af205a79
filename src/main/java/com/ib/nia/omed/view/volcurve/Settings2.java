package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.CurveListener;
import com.ib.nia.omed.model.control.ModelSession;
import com.ib.nia.omed.model.control.VolumeHighlightable;
import com.ib.nia.omed.model.hierarchy.ContractNode;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JPanel;

/**
 * The volatility curve side of the main view: the curves the user picks in the hierarchy tree,
 * drawn with the session's plot settings, and the underlyings of the hierarchy with the one the
 * user selected.
 */
public class Settings2 extends JPanel implements CurveListener, ModelSession {

	// Checked by the chart classes; while set, they skip the per-curve plot handling.
	public static boolean stop;

	private PlotModeSettings model = null;
	private final List listeners = new ArrayList();
	private final List contracts = new ArrayList();
	private ContractNode selectedContract = null;
	private final JMenu menu = new JMenu("Curves");
	private final JMenu secondaryMenu = new JMenu("Second axis");
	private VolCurvePanel curvePanel = null;

	public Settings2() {
		super(new BorderLayout());
		this.model = new PlotModeSettings();
		this.curvePanel = new VolCurvePanel(this, menu, secondaryMenu);
		add(curvePanel, BorderLayout.CENTER);
	}

	public synchronized PlotModeSettings getModel() {
		return model;
	}

	/** Replaces the plot settings; every registered view moves over to the new ones. */
	public void setModel(PlotModeSettings newModel) {
		PlotModeSettings oldModel;
		List copy;
		synchronized (this) {
			oldModel = model;
			model = newModel;
			copy = new ArrayList(listeners);
		}
		for (Object l : copy) {
			((VolumeHighlightable) l).changeModel(oldModel, newModel);
		}
	}

	public synchronized void addListener(VolumeHighlightable listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public JMenu getMenu() {
		return menu;
	}

	public JMenu getSecondaryMenu() {
		return secondaryMenu;
	}

	/** A curve the user showed in the tree. */
	@Override
	public void addItem(VolatilityDataset dataset) {
		curvePanel.addItem(dataset);
	}

	/** A curve the user hid in the tree. */
	@Override
	public void removeItem(VolatilityDataset dataset) {
		curvePanel.removeItem(dataset);
	}

	/** An underlying of the current hierarchy; each is kept once. */
	public synchronized void addContract(ContractNode contract) {
		if (contract != null && !contracts.contains(contract)) {
			contracts.add(contract);
		}
	}

	public synchronized List getContracts() {
		return new ArrayList(contracts);
	}

	/** The underlying the user clicked in the tree; the curve panel is titled after it. */
	public void selectContract(ContractNode contract) {
		addContract(contract);
		synchronized (this) {
			selectedContract = contract;
		}
		curvePanel.setTitle(contract == null ? "" : contract.getTitle());
	}

	public synchronized ContractNode getSelectedContract() {
		return selectedContract;
	}

	/** Lays the curves out again after the hierarchy changed. */
	public void refresh() {
		curvePanel.revalidate();
		curvePanel.repaint();
	}
}
