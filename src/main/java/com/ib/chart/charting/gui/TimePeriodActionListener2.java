/*
 * Handles a period-selector action: a custom selection opens the custom dialog and stops there,
 * otherwise the selector's chosen period is applied unless it is NONE.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimePeriodData;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TimePeriodActionListener2 implements ActionListener
{
	final ChartControl control;
	TimePeriodActionListener2(ChartControl control)
	{ this.control=control; }

	public void actionPerformed(ActionEvent actionEvent)
	{
		if (control.isCustomSelection())
		{ control.openCustomDialog(true);
		  return;
		}
		TimePeriodData period=(TimePeriodData) ChartControl.getPeriodSelector(control).getSelectedPeriod(); // get selected values
		if (period!=TimePeriodData.NONE) ChartControl.applyPeriod(control, period);
	}
 
 
}
