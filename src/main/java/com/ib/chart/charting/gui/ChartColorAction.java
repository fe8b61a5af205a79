/*
 * Menu action that opens a color dialog for one order's chart color. setOrder must run before the
 * label is built or the action runs, because both look up the color from the order's symbol and
 * contract group.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.LoadTask;

import java.awt.event.ActionEvent;

import cybezo.settings.AdjustableChartColor;
import cybezo.settings.ChartColorMgr;

import jutils.StringUtils;

class ChartColorAction extends trader.action.TaggedAction {
	private com.ib.chart.order.Order order;
	final ChartMouseController chartWindow;

	public void setOrder(com.ib.chart.order.Order o) {
		order = o;
		// The label is the color tag text, formatted with the name of the color currently found
		// for this order.
		setName(StringUtils.format(trader.common.tag.ActionTags.COLOR_TAG.getText(), new String[] { getColorName(chartWindow.getChartPanel().getColorMgr()) }));
	}

	public ChartColorAction(ChartMouseController c) {
		super("", trader.common.ImageCatalog.colorIcon);
		chartWindow = c;
	}

	@Override
	public void performAction(ActionEvent ev) {
		// When ChartCustomizePanel.fallbackMode is 0, having no order ends the action here. The
		// dialog gets the frame, the color manager, the order's adjustable color and its name.
		if (ChartCustomizePanel.fallbackMode == 0 && order == null) {
			return;
		}
		ChartColorMgr m = chartWindow.getChartPanel().getColorMgr();
		AdjustableChartColor cc = order.getColor(m);
		LoadTask dlg = new LoadTask(chartWindow.getChartPanel().getWindow().getFrame(), m, cc, getColorName(m));
		dlg.setVisible(true);
	}

	private String getColorName(ChartColorMgr colorMgr) {
		// The color is looked up by the order's symbol together with its contract group name.
		return colorMgr.findColor(order.getSymbol(), order.getContract().getGroupName()).getName();
	}
}
