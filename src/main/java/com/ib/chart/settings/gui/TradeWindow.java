package com.ib.chart.settings.gui;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jfree.data.Range;

import belvalio.chart.TwsChartSettings;

import jclient.Contract2;

import ji18n.Language;

import solleza.settings.TimePeriod;
import solleza.settings.TimeSettings;

import trader.common.TraderException;

/**
 * The option part of the chart settings dialog: the data type, period and contract chosen, and
 * whether the chart shows only regular trading hours. It is checked before a chart is added and
 * stored into the settings on OK.
 */
class TradeWindow {
	private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JCheckBox rthOnlyBox = new JCheckBox(Language.get("Regular_Trading_Hours_Only"));
	private final JLabel rangeLabel = new JLabel();
	private Contract2 contract;
	private TimeSettings whatToShow;
	private TimePeriod timePeriod;
	private Range range;

	TradeWindow() {
		panel.add(rthOnlyBox);
		panel.add(rangeLabel);
	}

	JPanel getPanel() {
		return panel;
	}

	/**
	 * Sets the choice the dialog opens with; a null range shows an empty label.
	 */
	void init(Contract2 contract, Range range, TimeSettings whatToShow, TimePeriod period) {
		this.contract = contract;
		this.range = range;
		this.whatToShow = whatToShow;
		this.timePeriod = period;
		rangeLabel.setText(range == null ? "" : range.toString());
	}

	void load(TwsChartSettings settings) {
		rthOnlyBox.setSelected(settings.isRthOnly());
	}

	void store(TwsChartSettings settings) {
		settings.setRthOnly(rthOnlyBox.isSelected());
		// A null period leaves the period in the settings as it was; checkInput turns that case
		// away before a chart is added.
		if (timePeriod != null) {
			settings.setPeriod(timePeriod);
		}
	}

	void setTimePeriod(TimePeriod period) {
		this.timePeriod = period;
	}

	void setWhatToShow(TimeSettings whatToShow) {
		this.whatToShow = whatToShow;
	}

	void setContract(Contract2 contract) {
		this.contract = contract;
	}

	Contract2 getContract() {
		return contract;
	}

	TimeSettings getWhatToShow() {
		return whatToShow;
	}

	Range getRange() {
		return range;
	}

	/** The choice must name a period. */
	void checkInput() throws TraderException {
		// Only the period is checked; the contract and data type may still be null.
		if (timePeriod == null) {
			throw new TraderException(Language.get("Period_not_selected"));
		}
	}
}
