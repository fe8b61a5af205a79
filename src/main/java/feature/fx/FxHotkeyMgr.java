/*
 * Supplies the default and popup hotkeys for the FX hotkey context. createDefaultHotkeys registers
 * plain and default buy and sell actions, an ASK-priced buy and a BID-priced sell, plus cancel,
 * clear-cell, close, adjust, order-defaults, book trader, market depth and chart actions.
 * createPopupHotkeys adds the hotkey that shows the popup. The numeric Hotkey arguments are passed
 * through as given.
 */
package feature.fx;

import jclient.PriceType;

import pelbetec.AdjustPositionAction;
import pelbetec.AutoStop;
import pelbetec.BookTraderAction;
import pelbetec.BuyAction;
import pelbetec.CancelAllOrdersAction;
import pelbetec.CancelContractOrdersAction;
import pelbetec.ClosePositionAction;
import pelbetec.ConfigureOrderDefaultsAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyMgr;
import pelbetec.MarketDepthAction;
import pelbetec.NewChartAction;
import pelbetec.SellAction;
import pelbetec.ShowHotkeyPopup;
import pelbetec.fx.ClearTradingCellAction;

import syvivio.OrderType;

import belvalio.PriceTypeQuantityUnit;

import trader.configuration.data.HotkeyContexts;
import trader.order.Unit;

import obtator.jutils.AppFlags;

public class FxHotkeyMgr extends HotkeyMgr {

	public FxHotkeyMgr() {
		super(HotkeyContexts.FX);
	}

	@Override
	public void createDefaultHotkeys() {
		boolean is = FxContext.patchFlag != 0;
		addHotkey(new Hotkey(1, 0, 5, new BuyAction()));
		addHotkey(new Hotkey(1, 0, 4, new SellAction()));
		addHotkey(new Hotkey(1, 2, 5,
				BuyAction.createDefault()));
		addHotkey(new Hotkey(1, 2, 4,
				SellAction.createDefault()));
		// Both order and stop quantities are priced from the ASK side at Double.MAX_VALUE in
		// Unit.AMOUNT under the default order type and AUTO_STOP_STOP; sellBid below mirrors this
		// on the BID side.
		BuyAction buyAsk = new BuyAction();
		buyAsk.getOrderDefaults().setOrderType(OrderType.DEFAULT_TYPE);
		buyAsk.getOrderDefaults().setPriceType(PriceType.ASK);
		buyAsk.setOrderTypeName(OrderType.DEFAULT_TYPE.getAbbrev());
		buyAsk.setAutoStop(AutoStop.AUTO_STOP_STOP);
		buyAsk.setQuantity(new PriceTypeQuantityUnit(PriceType.ASK, Double.MAX_VALUE,
				Unit.AMOUNT));
		buyAsk.setStopQuantity(new PriceTypeQuantityUnit(PriceType.ASK, Double.MAX_VALUE,
				Unit.AMOUNT));
		addHotkey(new Hotkey(1, 8, 5, buyAsk));
		SellAction sellBid = new SellAction();
		sellBid.getOrderDefaults().setOrderType(OrderType.DEFAULT_TYPE);
		sellBid.getOrderDefaults().setPriceType(PriceType.BID);
		sellBid.setOrderTypeName(OrderType.DEFAULT_TYPE.getAbbrev());
		sellBid.setAutoStop(AutoStop.AUTO_STOP_STOP);
		sellBid.setQuantity(new PriceTypeQuantityUnit(PriceType.BID, Double.MAX_VALUE,
				Unit.AMOUNT));
		sellBid.setStopQuantity(new PriceTypeQuantityUnit(PriceType.BID, Double.MAX_VALUE,
				Unit.AMOUNT));
		addHotkey(new Hotkey(1, 8, 4, sellBid));
		addHotkey(new Hotkey(8, 2,
				new CancelContractOrdersAction()));
		// This and CancelAllOrdersAction share the first argument 127 and differ only in the
		// second.
		addHotkey(new Hotkey(127, 0, new ClearTradingCellAction()));
		addHotkey(new Hotkey(88, 2,
				new ClosePositionAction()));
		addHotkey(new Hotkey(65, 2,
				new AdjustPositionAction()));
		addHotkey(new Hotkey(68, 2,
				new ConfigureOrderDefaultsAction()));
		addHotkey(new Hotkey(66, 2, new BookTraderAction()));
		addHotkey(new Hotkey(77, 2, new MarketDepthAction()));
		addHotkey(new Hotkey(67, 2, new NewChartAction()));
		addHotkey(new Hotkey(127, 2,
				new CancelAllOrdersAction()));
		// With patchFlag nonzero, each call flips the shared AppFlags.enabled, which FxContext
		// reads to decide whether to raise patchFlag.
		if (is)
			AppFlags.enabled = !AppFlags.enabled;
	}

	@Override
	public void createPopupHotkeys() {
		addPopupHotkey(72, 2, ShowHotkeyPopup.class);
	}

}
