package com.ib.chart.action;

import cybezo.hotkey.AddAlertAction;
import cybezo.hotkey.ChartBuyOrderAction;
import cybezo.hotkey.ChartClosePositionAction;
import cybezo.hotkey.ChartSellOrderAction;

import pelbetec.BuyAction;
import pelbetec.HotkeyAction;
import pelbetec.SellAction;

/**
 * The order and alert actions of the chart buttons. Each call gives a new action, so buttons do
 * not share one.
 */
public final class ChartOrderActions {

	/**
	 * Not instantiable; the factories are static.
	 */
	private ChartOrderActions() {
	}

	/**
	 * @param general true for the general buy action on the selected contract (as the quick trade
	 * bar of the context menu has it), false for the chart's own buy order
	 */
	public static HotkeyAction buyAction(boolean general) {
		// true takes the general BuyAction from its createDefault factory; false makes a fresh
		// ChartBuyOrderAction on each call.
		return general ? BuyAction.createDefault() : new ChartBuyOrderAction();
	}

	/** The sell counterpart of buyAction. */
	public static HotkeyAction sellAction(boolean general) {
		return general ? SellAction.createDefault() : new ChartSellOrderAction();
	}

	/** Closes the position in the chart's contract. */
	public static HotkeyAction closePositionAction() {
		// A fresh instance on each call.
		return new ChartClosePositionAction();
	}

	/** Adds a price alert at the chart's price. */
	public static HotkeyAction addAlertAction() {
		return new AddAlertAction();
	}
}
