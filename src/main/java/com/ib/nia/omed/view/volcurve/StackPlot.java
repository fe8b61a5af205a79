package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.PlotModeSettings;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.model.control.ModelSession;
import com.ib.nia.omed.model.control.VolumeHighlightable;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JMenu;
import javax.swing.JPanel;

/**
 * The curve panels of a session, stacked as the plot settings say: one merged panel for all
 * curves, or one panel per underlying side by side (horizontal) or one above the other
 * (vertical).
 */
public class StackPlot extends JPanel implements ModelSession {

	private PlotModeSettings model = null;
	private final List listeners = new ArrayList();
	private final JMenu menu = new JMenu("Curves");
	private final JMenu secondaryMenu = new JMenu("Second axis");
	private VolCurvePanel mergedPanel = null;
	private final Map panels = new LinkedHashMap();
	// Held here because the settings keep their listeners weakly.
	private final StackModeListener stackListener = new StackModeListener(this);

	public StackPlot() {
		this.model = new PlotModeSettings();
		this.model.addListener(stackListener);
		relayout();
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
			// The listener moves within the lock, so it is attached to exactly the model getModel
			// returns.
			oldModel.removeListener(stackListener);
			newModel.addListener(stackListener);
			// Views are told outside the lock, from a copy, so a view's changeModel can call back
			// into this plot.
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

	private VolCurvePanel createPanel() {
		return new VolCurvePanel(this, menu, secondaryMenu);
	}

	/** The underlying a curve is stacked under. */
	private static Object keyOf(VolatilityDataset series) {
		return series.getHierarchy().getTitle();
	}

	/** Shows a curve: in the merged panel, or in the panel of its underlying. */
	public void addSeries(VolatilityDataset series) {
		// The mode at the moment of adding decides the panel; curves already shown are not moved
		// when the mode changes later.
		if (getModel().isMergedStack()) {
			if (mergedPanel == null) {
				mergedPanel = createPanel();
				add(mergedPanel);
			}
			mergedPanel.addItem(series);
		} else {
			// Curves whose hierarchies share a title share one panel; panels keep the order they
			// were made in.
			Object key = keyOf(series);
			VolCurvePanel panel = (VolCurvePanel) panels.get(key);
			if (panel == null) {
				panel = createPanel();
				panels.put(key, panel);
				add(panel);
				// Lays out after add so the grid counts the new panel.
				relayout();
			}
			panel.addItem(series);
		}
		revalidate();
		repaint();
	}

	/** Hides a curve; a per-underlying panel left empty is removed. */
	public void removeSeries(VolatilityDataset series) {
		// The merged panel is kept even when its last curve goes.
		if (mergedPanel != null && mergedPanel.getItems().contains(series)) {
			mergedPanel.removeItem(series);
		}
		// Every panel is searched, since the panel a curve went to is not recorded; removing
		// through the iterator keeps the loop valid.
		for (Iterator i = panels.values().iterator(); i.hasNext();) {
			VolCurvePanel panel = (VolCurvePanel) i.next();
			if (panel.getItems().contains(series)) {
				panel.removeItem(series);
				// An emptied panel loses its menu items, its place in the plot, its listener entry
				// and its map entry, all before relayout counts the panels.
				if (panel.getItemCount() == 0) {
					panel.removeMenuItems();
					remove(panel);
					synchronized (this) {
						listeners.remove(panel);
					}
					i.remove();
					relayout();
				}
			}
		}
		revalidate();
		repaint();
	}

	/** Lays the panels out for the current stack mode. */
	private void relayout() {
		// At least one cell: an empty plot gets a one-cell grid. With three panels, vertical gives
		// 3 rows by 1 column and horizontal 1 row by 3 columns.
		int n = Math.max(1, getComponentCount());
		StackMode mode = getModel().getStackMode();
		if (mode == StackMode.VERTICAL) {
			setLayout(new GridLayout(n, 1));
		} else if (mode == StackMode.HORIZONTAL) {
			setLayout(new GridLayout(1, n));
		} else {
			// Any other mode (merged) uses a single cell for the one panel.
			setLayout(new GridLayout(1, 1));
		}
	}

	static VolCurvePanel getMergedPanel(StackPlot plot) {
		return plot.mergedPanel;
	}

	static void setMergedPanel(StackPlot plot, VolCurvePanel panel) {
		plot.mergedPanel = panel;
	}

	/** The merged panel stops following the session's settings. */
	static void detachPanel(StackPlot plot) {
		synchronized (plot) {
			// Only stops the settings updates; the panel stays shown.
			plot.listeners.remove(plot.mergedPanel);
		}
	}

	static Map panelsOf(StackPlot plot) {
		return plot.panels;
	}

	/**
	 * Only lays the panels out again; curves stay in the panels they are in.
	 */
	static void rebuild(StackPlot plot) {
		plot.relayout();
	}
}
