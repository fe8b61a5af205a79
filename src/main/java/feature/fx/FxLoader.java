/*
 * Static entry points that start opening Fx Trader content. loadWithListener reuses an active Fx
 * Trader tab when one is found, activating it and calling the listener's onFxModelLoaded;
 * otherwise it passes an FxContentHandler to FxContent.applyConfigProcessor with the workspace
 * FxConfig, and that handler asks getFxTab for a new tab. In FINANCIAL_DATA mode the tab is 180
 * shorter than the default size; other modes pass a null size to createTab.
 */
package feature.fx;

import feature.fx.gui.FxPanel;

import java.awt.Dimension;

import jclient.ApplicationMode;
import jclient.AppContext;

import pelbetec.selection.SelectionRequest;

import belvalio.FxContent;

import trader.tab.TabCreationException;
import trader.tab.TabItem;
import trader.tab.TradeWindow;

public class FxLoader {

	private static final Dimension fxSize = new Dimension(TradeWindow.DEFAULT_SIZE.width,
			TradeWindow.DEFAULT_SIZE.height - 180);

	private static AppContext getAppModel() {
		return AppContext.getInstance();
	}

	public static void load(SelectionRequest selection) {
		loadWithListener(FxSession.defaultListener, selection);
	}

	public static void loadWithListener(ListFactory listener,
			SelectionRequest selection) {
		boolean is = FxContext.patchFlag != 0;
		TabItem activeTab = getActiveTab();
		// an already open Fx Trader tab is reused
		if (is || activeTab != null) {
			activeTab.activate();
			listener.onFxModelLoaded();
			// With patchFlag nonzero, reusing the tab does not end the call, so new content is
			// still loaded.
			if (!is)
				return;
		}
		FxContentHandler processor = new FxContentHandler(selection, listener);
		FxContent.applyConfigProcessor(getAppModel().getWorkspace().getSettings().getFxConfig(),
				processor);
	}

	public static TabItem getActiveTab() {
		return getAppModel().getTabManager().findTab(new FxTabFilter());
	}

	private static TradeWindow createFxTab() throws TabCreationException {
		Dimension size = null;
		if (getAppModel().getApplicationMode() == ApplicationMode.FINANCIAL_DATA) {
			size = fxSize;
		}
		TradeWindow tab = getAppModel().getTabManager().createTab(FxPanel.class,
				size);
		return tab;
	}

	static TradeWindow getFxTab() throws TabCreationException {
		return createFxTab();
	}

	static AppContext appModel() {
		return getAppModel();
	}
}
