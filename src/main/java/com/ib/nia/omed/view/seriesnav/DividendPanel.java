/*
 * Specializes the series navigation panel for a dividend schedule: createModel wraps the schedule
 * in a DividendModel, and updateModel registers edited schedules with the ControlRegistry. The
 * chart shows the model's dataset as bars, with two overlays: a translucent green step area for
 * the total dataset and unconnected shapes for the PV dataset. A LendingYieldPanel for the same
 * contract sits in the extra panel, which the base layout puts below the series table.
 * applyInterest forwards a new interest source to that panel's model. Renderers are built on first
 * request and cached in fields.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.table.TableCellRenderer;

import org.jfree.chart.renderer.xy.XYBarRenderer;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.chart.renderer.xy.XYStepAreaRenderer;

import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.InterestSource;
import com.ib.jolt.ref.time.ExpiryMap;
import com.ib.nia.omed.model.DividendModel;
import com.ib.nia.omed.model.ExpiryTableModel;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.refstore.RefStoreKey;

public class DividendPanel extends SeriesNavPanel2 {

	private static final String SERIES_NAME = "Dividend";

	/**
	 * Bar renderer for the model's own dataset at index 0, filled in by the first createRenderer
	 * call.
	 */
	XYItemRenderer renderer = null;
	TableCellRenderer valueRenderer = null;
	
	/**
	 * Returned by getExtraPanel; the base layout adds it below the series table.
	 */
	JPanel extraPanel = new JPanel(new BorderLayout());
	LendingYieldPanel table = null;
	
	/**
	 * The base constructor runs first and calls createModel before this class's fields are
	 * initialised, so model creation must not use them; the lending table is added only
	 * afterwards, keyed by the schedule's contract id.
	 */
	public DividendPanel(String title, DividendSchedule2 dividends, RefStoreKey mode, InterestSource interestSource) {
		super(title, dividends, mode);

		table = new LendingYieldPanel(title, dividends.getContractId(), interestSource); 
		extraPanel.add(table, BorderLayout.CENTER);
	}

	/**
	 * Does nothing while table is still null; otherwise the new source replaces the lending table
	 * model's interest.
	 */
	public void applyInterest(InterestSource interestSource) {
        boolean b = guard;
		
		if (!b) if (table == null) return;
		table.getModel().setInterest(interestSource);
	}
	
	@Override
	protected JPanel getExtraPanel() {
		return extraPanel;
	}
	
	protected void updateDividend(DividendSchedule2 div) {
		ControlRegistry.getInstance().registerDividend(div);
	}
	
	protected DividendModel newDividendModel(DividendSchedule2 div) {
		return new DividendModel(div);
	}
	
	@Override
	protected String getRangeLabel() {
		return SERIES_NAME;
	}
	
	@Override
	protected void setAutoEnabled(boolean enabled) {
		// Auto mode is switched per contract, keyed by the contract id of the schedule the model
		// holds as its active times.
		ControlRegistry.getInstance().setAutoEnabled(
				((DividendSchedule2) ((DividendModel) getModel()).getActiveTimes()).getContractId(), enabled);
	}

	@Override
	protected XYItemRenderer createRenderer() {
		if (guard) return renderer;
		if (renderer != null) return renderer; 
		renderer = new XYBarRenderer(); 
		renderer.setBaseToolTipGenerator(createTooltipGenerator());
		return renderer;
	}
	
	@Override
	protected List createDatasets() {
		List ds = new ArrayList();
		XYStepAreaRenderer renderer = new XYStepAreaRenderer(
				XYStepAreaRenderer.AREA_AND_SHAPES, createTooltipGenerator(), null);
		renderer.setShapesFilled(true);
		// Alpha 0.25 keeps the total area translucent, so the bars at index 0 remain visible
		// through it.
		renderer.setSeriesPaint(0, new Color(0f, 1f, 0f, 0.25f));
		ds.add(new SeriesEntry(
				((DividendModel) getModel()).getTotalDataset(), renderer));
		// Lines off and shapes on, so PV points are drawn as separate markers.
		XYLineAndShapeRenderer pvRenderer = new XYLineAndShapeRenderer(false, true);
		pvRenderer.setBaseToolTipGenerator(createTooltipGenerator());
		ds.add(new SeriesEntry(
				((DividendModel) getModel()).getPvDataset(), pvRenderer));
		return ds;
	}
	
	@Override
	protected TableCellRenderer createValueRenderer() {
		// Same caching as createRenderer: the DividendCellRenderer is built once and reused by
		// every later call.
		if (!(guard)) {
			if (valueRenderer != null) {
				return valueRenderer;
				}
			} else {
				return valueRenderer;
			}
			valueRenderer = new DividendCellRenderer(this);
			return valueRenderer;
	}
	
	@Override
	protected void updateModel(ExpiryMap data) {
		// The cast requires a DividendSchedule2; any other ExpiryMap throws ClassCastException.
		DividendSchedule2 div = (DividendSchedule2) data;
		updateDividend(div);
	}
	
	@Override
	protected ExpiryTableModel createModel(ExpiryMap data) {
		return newDividendModel((DividendSchedule2) data);
	}
}
