package feature.customerpanel;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

import veldaren.HotkeyComponent;

/**
 * The hotkey side of a ticker: hotkeys run on the ticker's contract.
 */
class TickerHotkeyComponent extends HotkeyComponent {

	TickerHotkeyComponent(TickerColumn2 owner, SelectionProvider selection, HotkeyHandler scope)
		{
		// The ticker is the hotkey target; the selection and scope are passed on as given.
		super(owner, selection, scope);
		}
	}
