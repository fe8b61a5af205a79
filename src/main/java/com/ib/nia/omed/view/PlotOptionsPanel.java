package com.ib.nia.omed.view;

import com.ib.nia.omed.model.PlotModeModel;
import com.ib.nia.omed.model.PlotModeSettings;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The options of a volatility chart: plot mode, axes, stack, legends, cross hair, precision and
 * the display switches. Every change goes straight to the settings.
 */
public class PlotOptionsPanel extends JPanel implements ActionListener {

	private PlotModeSettings model;
	/**
	 * Set while load fills the fields, so that the action events this fires are not written back
	 * to the model.
	 */
	private boolean loading = false;

	private final JComboBox plotMode = new JComboBox(PlotModeModel.PlotMode.values());
	private final JComboBox axisMode = new JComboBox(PlotModeModel.AxisMode.values());
	private final JComboBox secondAxisMode = new JComboBox(PlotModeModel.AxisMode.values());
	private final JComboBox stackMode = new JComboBox(PlotModeModel.StackMode.values());
	private final JComboBox legendMode = new JComboBox(PlotModeModel.LegendMode.values());
	private final JComboBox secondLegendMode = new JComboBox(PlotModeModel.LegendMode.values());
	private final JComboBox crossHairMode = new JComboBox(PlotModeModel.CrossHairMode.values());
	private final JCheckBox visible = new JCheckBox("Show values");
	private final JCheckBox showAxis = new JCheckBox("Show axis");
	private final JCheckBox autoRange = new JCheckBox("Auto range");
	private final JCheckBox inverted = new JCheckBox("Inverted");
	private final JFormattedTextField precision;

	public PlotOptionsPanel(PlotModeSettings model) {
		// Two columns: each row adds a label and its field, and the four check boxes fill two rows
		// of two.
		super(new GridLayout(0, 2, 4, 2));
		this.model = model;
		JFormattedTextField field;
		// If the formatter cannot be built, a plain field without number formatting is used.
		try {
			field = new JFormattedTextField(new NumberFormatter2(this));
		} catch (ParseException e) {
			field = new JFormattedTextField();
		}
		this.precision = field;
		row("Plot mode", plotMode);
		row("Axes", axisMode);
		row("Expiry axes", secondAxisMode);
		row("Stack", stackMode);
		row("Legend", legendMode);
		row("Expiry legend", secondLegendMode);
		row("Cross hair", crossHairMode);
		row("Charts per row", precision);
		add(visible);
		add(showAxis);
		add(autoRange);
		add(inverted);
		for (JComboBox c : new JComboBox[] { plotMode, axisMode, secondAxisMode, stackMode, legendMode, secondLegendMode, crossHairMode }) {
			c.addActionListener(this);
		}
		for (JCheckBox c : new JCheckBox[] { visible, showAxis, autoRange, inverted }) {
			c.addActionListener(this);
		}
		// Called after the listeners are registered; the loading flag keeps the events it fires
		// from reaching the model.
		load();
	}

	private void row(String label, java.awt.Component field) {
		add(new JLabel(label));
		add(field);
	}

	/** Shows the settings of another chart. */
	public void setModel(PlotModeSettings model) {
		this.model = model;
		load();
	}

	static PlotModeSettings getModel(PlotOptionsPanel panel) {
		return panel.model;
	}

	/**
	 * The model must not be null.
	 */
	private void load() {
		loading = true;
		try {
			plotMode.setSelectedItem(model.getPlotMode());
			axisMode.setSelectedItem(model.getAxisMode());
			secondAxisMode.setSelectedItem(model.getSecondAxisMode());
			stackMode.setSelectedItem(model.getStackMode());
			legendMode.setSelectedItem(model.getLegendMode());
			secondLegendMode.setSelectedItem(model.getSecondLegendMode());
			crossHairMode.setSelectedItem(model.getCrossHairMode());
			visible.setSelected(model.isVisible());
			showAxis.setSelected(model.isShowAxis());
			autoRange.setSelected(model.isAutoRange());
			inverted.setSelected(model.isInverted());
			precision.setValue(Integer.valueOf(model.getPrecision()));
		} finally {
			// Cleared even when a getter throws, so later user changes still reach the model.
			loading = false;
		}
	}

	public void actionPerformed(ActionEvent e) {
		if (loading) {
			return;
		}
		// Each source writes only its own setting.
		Object s = e.getSource();
		if (s == plotMode) {
			model.setPlotMode((PlotModeModel.PlotMode) plotMode.getSelectedItem());
		} else if (s == axisMode) {
			model.setAxisMode((PlotModeModel.AxisMode) axisMode.getSelectedItem());
		} else if (s == secondAxisMode) {
			model.setSecondAxisMode((PlotModeModel.AxisMode) secondAxisMode.getSelectedItem());
		} else if (s == stackMode) {
			model.setStackMode((PlotModeModel.StackMode) stackMode.getSelectedItem());
		} else if (s == legendMode) {
			model.setLegendMode((PlotModeModel.LegendMode) legendMode.getSelectedItem());
		} else if (s == secondLegendMode) {
			model.setSecondLegendMode((PlotModeModel.LegendMode) secondLegendMode.getSelectedItem());
		} else if (s == crossHairMode) {
			model.setCrossHairMode((PlotModeModel.CrossHairMode) crossHairMode.getSelectedItem());
		} else if (s == visible) {
			model.setVisible(visible.isSelected());
		} else if (s == showAxis) {
			model.setShowAxis(showAxis.isSelected());
		} else if (s == autoRange) {
			model.setAutoRange(autoRange.isSelected());
		} else if (s == inverted) {
			model.setInverted(inverted.isSelected());
		}
	}
}
