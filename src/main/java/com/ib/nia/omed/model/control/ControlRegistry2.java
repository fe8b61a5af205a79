package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.omed.model.basket.Basket;
import com.ib.nia.omed.view.seriesnav.SeriesContentPane$SeriesPanelType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings of the editor kept for the session: the presentation mode (tabs or list) of each
 * series browser, by its name, and the basket compositions the user chose, as their XML.
 */
public class ControlRegistry2 {
	/**
	 * One registry for the whole session; the private constructor keeps this the only instance.
	 */
	private static final ControlRegistry2 instance = new ControlRegistry2();

	private final Map<String, SeriesContentPane$SeriesPanelType> panelModes = new HashMap<String, SeriesContentPane$SeriesPanelType>();
	/**
	 * Linked, so getBaskets returns baskets in the order first saved. Saving a basket again under
	 * the same conid replaces its XML but keeps its place.
	 */
	private final Map<ContractID, String> compositions = new LinkedHashMap<ContractID, String>();
	/**
	 * Keys of the curve leaves the user checked; CurveLeaf.setSelected keeps this set up to date.
	 */
	private final java.util.Set<String> activeCurves = new HashSet<String>();

	public static ControlRegistry2 getInstance() {
		return instance;
	}

	private ControlRegistry2() {
	}

	/** The mode saved for the browser, or null. */
	public synchronized SeriesContentPane$SeriesPanelType getPanelMode(String name) {
		return panelModes.get(name);
	}

	public synchronized void setPanelMode(String name, SeriesContentPane$SeriesPanelType mode) {
		panelModes.put(name, mode);
	}

	public synchronized void saveComposition(Basket basket) {
		compositions.put(basket.getConid(), basket.toXml());
	}

	public synchronized void removeComposition(ContractID conid) {
		compositions.remove(conid);
	}

	/** The saved baskets, read back from their XML; one that cannot be read is left out. */
	public synchronized List<Basket> getBaskets() {
		List<Basket> baskets = new ArrayList<Basket>();
		for (String xml : compositions.values()) {
			// A bad entry is logged and skipped, so one unreadable basket does not hide the
			// others.
			try {
				baskets.add(Basket.fromXml(xml));
			} catch (Exception e) {
				LogWriter.Warn(this, "Cannot read a saved basket", e);
			}
		}
		return baskets;
	}

	/** Whether the curve of the key was shown; a new hierarchy shows it again. */
	public synchronized boolean isActive(String key) {
		return activeCurves.contains(key);
	}

	public synchronized void setActive(String key, boolean active) {
		if (active) {
			activeCurves.add(key);
		} else {
			activeCurves.remove(key);
		}
	}

	/** A control the host program adds; the editor has no place that shows such controls. */
	public void add(ControlRequest control) {
	}
}
