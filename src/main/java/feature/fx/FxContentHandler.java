/*
 * Opens loaded Fx content in a newly created Fx Trader tab. With patchFlag zero, it applies the
 * requested selection to the tab when the tab is non-null and builds an FxSession with no owner,
 * which creates a new FxContext. A TabCreationException is shown to the user over the main frame.
 */
package feature.fx;

import pelbetec.selection.SelectionRequest;

import belvalio.FxContent;
import belvalio.IFXContentProcessor;

import jutils.StringUtils;

import trader.tab.TabCreationException;
import trader.tab.TradeWindow;

class FxContentHandler implements IFXContentProcessor {
	final SelectionRequest selection;
	final ListFactory listener;
	FxContentHandler(SelectionRequest selection,
			ListFactory listener) {
		this.selection = selection;
		this.listener = listener;
	}

	public void process(FxContent content) {
		try {
			TradeWindow tab = FxLoader.getFxTab();
			if (FxContext.patchFlag == 0) {
				if (tab != null)
					tab.setSelection(selection.getSelection());
				new FxSession(null, tab, content, listener);
			}
		} catch (TabCreationException ex) {
			StringUtils.showError(FxLoader.appModel().getMainFrame(), ex
					.getUserMessage());
		}
	}
}
