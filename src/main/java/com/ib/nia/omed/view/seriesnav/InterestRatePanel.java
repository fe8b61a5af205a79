/*
 * Specializes the series navigation panel for an interest curve. createModel wraps the Interest in
 * a ForwardRateModel, and updateModel registers edited curves with the ControlRegistry. The chart
 * shows the model's dataset as a step area, with the rate dataset overlaid as shapes. A Model
 * Yield table for the model's currency is supplied through getTopComponent, which the base layout
 * places to the left of the chart and table. No value renderer is supplied, so the series table
 * keeps its defaults.
 */
package com.ib.nia.omed.view.seriesnav;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellRenderer;

import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.renderer.xy.XYItemRenderer;
import org.jfree.chart.renderer.xy.XYStepAreaRenderer;

import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.time.ExpiryMap;
import com.ib.nia.omed.model.ExpiryTableModel;
import com.ib.nia.omed.model.ForwardRateModel;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.view.PercentCellEditorRenderer;
import com.ib.nia.refstore.RefStoreKey;

public class InterestRatePanel extends SeriesNavPanel2 {

	private static final String SERIES_NAME = "Forward Rate (360 day)";

	XYItemRenderer renderer = null;
	JScrollPane yieldPane = null;

	/**
	 * getChart2 builds and caches the chart on this first call, which runs createRenderer and
	 * createDatasets; the range axis is then told not to force zero into its auto range, so rates
	 * are not squashed against a zero baseline.
	 */
	public InterestRatePanel(Interest interest, RefStoreKey mode) {
		super(interest.getName().toString(), interest, mode);
		((NumberAxis) getChart2().getXYPlot().getRangeAxis())
		.setAutoRangeIncludesZero(false);
	}

	protected ForwardRateModel newInterestModel(Interest interest) {
		return new ForwardRateModel(interest);
	}

	@Override
	protected void setAutoEnabled(boolean enabled) {
		// Auto mode is switched per currency, taken from the model.
		ControlRegistry.getInstance().setAutoEnabled(((ForwardRateModel) getModel()).getCurrency(), enabled);
	}
	
	protected void updateInterest(Interest interest) {
		ControlRegistry.getInstance().registerInterest(interest);
	}
	
	@Override
	protected String getRangeLabel() {
		return SERIES_NAME;
	}
	
	@Override
	protected XYItemRenderer createRenderer() {
		if (guard) return renderer;
		if (renderer != null) {
			return renderer;
			}
		// AREA_AND_SHAPES fills the area under the steps and marks each point.
		renderer = new XYStepAreaRenderer(
				XYStepAreaRenderer.AREA_AND_SHAPES, createTooltipGenerator(), null);
		return renderer;
	}
	
	@Override
	protected List createDatasets() {
		List ds = new ArrayList();
		// The only extra entry, so it takes dataset index 1; SHAPES draws markers without a filled
		// area.
		ds.add(new SeriesEntry(((ForwardRateModel) getModel()).getRateDataset(),
				new XYStepAreaRenderer(XYStepAreaRenderer.SHAPES,
						createTooltipGenerator(), null)));
		return ds;
	}
	
	@Override
	protected TableCellRenderer createValueRenderer() {
		// With null, the base table pane registers no custom renderer for the value class.
		return null;
	}
	
	@Override
	protected JComponent getTopComponent() {
		// Built once and cached. The 150-pixel preferred width matches the 150-pixel divider
		// location the base layout gives the top component.
		if (guard) return yieldPane;
		if (yieldPane != null) return yieldPane;
		yieldPane = new JScrollPane();
		yieldPane.setBorder(BorderFactory.createTitledBorder("Model Yield"));
		yieldPane.setPreferredSize(new Dimension(150, 100));
		// The yield is looked up for the model's currency when the pane is first built; later
		// calls return the cached pane without a new lookup.
		YieldTable table = new YieldTable(this, ControlRegistry.getInstance()
				.getYieldSource().getYield(
						((ForwardRateModel) getModel()).getCurrency()));
		yieldPane.setViewportView(table);
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		// Registering for Object.class covers columns whose class has no more specific default
		// renderer or editor in the table.
		table.setDefaultRenderer(Object.class, new PercentCellEditorRenderer(
				table));
		table.setDefaultEditor(Object.class, new PercentCellEditorRenderer(
				table));

		return yieldPane;
	}
	
	@Override
	protected void updateModel(ExpiryMap data) {
		// The cast requires an Interest; any other ExpiryMap throws ClassCastException.
		updateInterest((Interest) data);
	}
	
	@Override
	protected ExpiryTableModel createModel(ExpiryMap data) {
		return newInterestModel((Interest) data);
	}
}
