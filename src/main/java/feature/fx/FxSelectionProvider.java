/*
 * Gives the selection framework the current selections of the Fx Trader grid, taken from its
 * CellTransferHandler. getSelections2 normalizes the result of computeSelections, which, with
 * patchFlag zero, asks the handler's component when that component is a SelectionSource, and
 * otherwise asks the handler itself. Context and hotkey handler come from the owning FxContext.
 */
package feature.fx;

import feature.fx.cell.CellTransferHandler;

import pelbetec.selection.Context;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionManager;
import pelbetec.selection.SelectionSource;

import trader.common.hotkey.HotkeyHandler;

public class FxSelectionProvider extends pelbetec.selection.SelectionProvider {
	private final FxContext content;

	/**
	 * Looked up on every call, so the panel and its grid must already exist when selections are
	 * requested.
	 */
	private CellTransferHandler getCellDb() {
		return content.getGui().getGrid().getTransferHandler();
	}

	public FxSelectionProvider(FxContext content) {
		this.content = content;
	}

	@Override
	public SelectionItem[] getSelections2() {
		return SelectionManager.normalize(computeSelections());
	}

	public SelectionItem[] computeSelections() {
		boolean is=FxContext.patchFlag!=0;
		if (!is&&getCellDb().getComponent() instanceof SelectionSource) {
			return ((SelectionSource) getCellDb()
					.getComponent()).getSelections(this);
		}

		return getCellDb().getSelections(this);
	}

	public Context getContext() {
		return Context.FX_TRADER;
	}

	public HotkeyHandler getHotkeyHandler() {
		return content.getHotkeys();
	}

	public SelectionSource getSelectionSource() {
		return SelectionSource.NONE;
	}
}
