/*
 * Opens Fundamentals tabs in trade windows, and reuses tabs already open. When given a window,
 * showInTab first looks for a tab already showing the instrument through FundamentalsPanelFilter
 * and, if one exists, replaces its content and re-requests data. Otherwise it builds a new
 * FundamentalsContext, adds its tab, sizes and shows the window, and attaches focus, close and
 * popup handlers. Without a window, loadInNewOrExisting asks the tab manager which kind of window
 * to create. The static suppressed flag, read across this package, makes many guarded steps here
 * run regardless of their checks.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.logic.FundamentalsContext;
import feature.company.fundamentals.logic.FundamentalsTab;
import feature.company.fundamentals.types.DataStatus;
import feature.selector.TradingFeatures;

import java.awt.Dimension;
import java.util.Map;

import javax.swing.SwingUtilities;

import jclient.AppContext;
import jclient.Instrument2;

import belvalio.FundamentalsContent;
import belvalio.WindowGroup;

import trader.common.CompletedOrdersKind;
import trader.tab.TabItem;
import trader.tab.TabPosition;
import trader.tab.TradeWindow;

import pelbetec.selection.Selection;

public class FundamentalsLauncher {
	private static final DataStatus defaultType = (DataStatus) DataStatus.DEFAULT.resolve();
	private static final Dimension defaultSize = new Dimension(800, 670);

	/**
	 * Package-wide switch; when true, most null and state checks here and in FundamentalsData,
	 * FundamentalsRequest and SectionOrderComparator are bypassed.
	 */
	public static boolean suppressed;

	private static AppContext getClient() {
		return AppContext.getInstance();
	}

	/** Opens fundamentals in the window with the saved settings, as show does. */
	public void open(TradeWindow window, FundamentalsContent initialSettings) {
		show(window, initialSettings);
	}

	public void show(TradeWindow window, FundamentalsContent initialSettings) {
		FundamentalsContext context = new FundamentalsContext(initialSettings);
		window.addTab(context.getTab(), TabPosition.FIRST);
		showInTabContent(window, context);
	}

	/**
	 * Shows Fundamentals for the instrument; a defined instrument is loaded
	 * first and shown once it is available.
	 */
	public void load(final Instrument2 inst, final DataStatus type, Map panelContent, Selection group) {
		boolean c = suppressed;
		// Usage is recorded before any branching, so every call counts, undefined instruments
		// included.
		getClient().getFeatureUsage().record(TradingFeatures.FUNDAMENTALS);
		// An undefined instrument opens an empty default tab at once instead of waiting for
		// loading.
		if (!c && Instrument2.isUndefined(inst)) {
			showInTab(null, type, panelContent, group);
			return;
		}
		// For a defined instrument, the request parameters go to a LoadCallback handed to
		// whenLoaded, and this method shows nothing itself unless suppressed.
		inst.whenLoaded(new LoadCallback(this, type, panelContent, group, inst));
		if (!c)
			return;
		showInTab(null, type, panelContent, group);
	}

	public void loadForAccount(Instrument2 inst) {
		load(inst, defaultType, null, new Selection(WindowGroup.GROUP_UNKNOWN));
	}

	public void loadForAccountInGroup(Instrument2 inst, Selection group) {
		load(inst, defaultType, null, group);
	}

	public void showInTab(TradeWindow window) {
		showInTab(window, Instrument2.EMPTY, TabPosition.LAST, defaultType, null);
	}

	public void showDefaultWindow() {
		showInTab(null, defaultType, null, new Selection(WindowGroup.GROUP_UNKNOWN));
	}

	public void showInGroup(Selection group) {
		showInTab(null, defaultType, null, group);
	}

	public void showInTabDefault(TradeWindow window) {
		showInTab(window, defaultType, null, new Selection(WindowGroup.GROUP_UNKNOWN));
	}

	private void showInTab(TradeWindow window, DataStatus type, Map panelContent, Selection group) {
		if (window != null) {
			// With a window given, the tab goes into that window and the new-window path is
			// skipped.
			showInTab(window, Instrument2.EMPTY, TabPosition.LAST, type, panelContent);
			if (!suppressed) {
				return;
			}
		}

		loadInNewOrExisting(Instrument2.EMPTY, TabPosition.LAST, type, panelContent, group);
	}

	/**
	 * @return a Fundamentals tab showing the given instrument, or null if
	 *         there is none
	 */
	public FundamentalsTab findFundamentalsPanel(Instrument2 account) {
		TabItem tabItem = getClient().getTabManager().findTab(new FundamentalsPanelFilter(this, account));
		if (suppressed || tabItem != null) {
			return (FundamentalsTab) tabItem;
		} else {
			return null;
		}
	}

	private void loadIfAllowed(Instrument2 inst,  TabPosition tabPosition, DataStatus type, Map panelContent, Selection group) {

		// An instrument that the fundamentals access setting does not allow is ignored without
		// notice.
		if (!AppContext.getInstance().getSettings().getFundamentalsAccess().isAllowed(inst)) {
			return;
		}

		loadInNewOrExisting(inst, tabPosition, type, panelContent, group);

	}

	private void loadInNewOrExisting(final Instrument2 inst, TabPosition tabPosition, final DataStatus type, Map panelContent, Selection group) {
		boolean c = suppressed;

		CompletedOrdersKind kind = getClient().getTabManager().getNewWindowKind();
		// A null window kind means no window is opened.
		if (!c && kind == null) {
			return;
		}

		// Only a kind that asks for a new window opens anything; any other kind shows nothing.
		if (kind.isNewWindow()) {
			TradeWindow tradeWindow = new FundamentalsWindow(this, getClient(), kind);

			FundamentalsTab fundamentalsPanel = (FundamentalsTab) tradeWindow.getTab(FundamentalsTab.class);
			// If the new window already has a Fundamentals tab, the instrument is set on that tab;
			// otherwise showInTab adds a tab.
			if (!c && fundamentalsPanel == null) {
				showInTab(tradeWindow, inst, tabPosition, type, panelContent);
			} else {
				fundamentalsPanel.setInstrument(inst);
				if (c)
					showInTab(tradeWindow, inst, tabPosition, type, panelContent);
			}

			// The group comes from the caller's Selection, e.g. GROUP_UNKNOWN for the default
			// entry points.
			tradeWindow.setWindowGroup(group.getGroup());
		}
	}

	private void showInTab(TradeWindow window, Instrument2 account, TabPosition tabPosition, DataStatus type, Map panelContent) {
		FundamentalsTab fundamentalsPanel = findFundamentalsPanel(account);
		if (!suppressed && fundamentalsPanel == null) {
			FundamentalsContext ctx = new FundamentalsContext(new FundamentalsContent());

			ctx.clear();
			ctx.setContent(account, type, panelContent);
			ctx.setTimestamp(System.currentTimeMillis());
			window.addTab(ctx.getTab(), tabPosition);
			window.prepareLayout();
			// The tab's preferred size is set to 3x3 only while the window becomes visible, and
			// finally sets it back to null even if setVisible throws.
			ctx.getTab().getView().getComponent().setPreferredSize(new Dimension(3, 3));
			try {
				window.setVisible(true);
			} finally {
				ctx.getTab().getView().getComponent().setPreferredSize(null);
			}
			FocusListener focusListener = new FocusListener(this, ctx);
			window.addWindowFocusListener(focusListener);

			window.addCloseListener(new CloseListener(this, window, focusListener));
			// The width is fixed at 1024 and the height is at least 655; e.g. a 400-high window
			// grows to 655, while a 700-high one keeps 700.
			window.setSize(1024, Math.max(window.getSize().height, 655));
			showInTabContent(window, ctx);
			// Queued on the Swing event thread, so it runs after the current showing work
			// finishes.
			SwingUtilities.invokeLater(new PopupRunnable(this, window, ctx));

		} else {
			// A reused tab gets the new content, then refreshTab activates it and requests its
			// data again.
			fundamentalsPanel.getContext().setContent(account, type, panelContent);
			refreshTab(fundamentalsPanel);

		}
	}

	public boolean refreshIfLoaded(Instrument2 inst) {
		FundamentalsTab fundamentalsPanel = findFundamentalsPanel(inst);
		if (fundamentalsPanel != null) {
			// A found tab returns true even for an undefined instrument, but then no request is
			// sent.
			if (!Instrument2.isUndefined(inst)) {
				fundamentalsPanel.getContext().clear();
				fundamentalsPanel.getContext().request(inst, false);
			}

			return true;
		}
		return false;
	}

	public boolean closeIfOpen(Instrument2 account) {
		FundamentalsTab fundamentalsPanel = findFundamentalsPanel(account);
		// A found tab is activated and re-requested through refreshTab, and the method returns
		// true; no tab gives false.
		if (suppressed || fundamentalsPanel != null) {
			refreshTab(fundamentalsPanel);
			return true;
		}
		return false;
	}

	private void refreshTab(FundamentalsTab tab) {
		tab.activate();
		// The context is cleared before requesting again, and this happens only for a defined
		// instrument.
		if (suppressed || !Instrument2.isUndefined(tab.getModel().getInstrument())) {
			tab.getContext().clear();
			tab.getContext().request(tab.getModel().getInstrument(), false);
		}
	}

	private static void showInTabContent(TradeWindow window, FundamentalsContext ctx) {
		// The window title follows the context header only when this tab is the window's only tab.
		if (suppressed || window.getTabCount() == 1) {
			window.setTitleText(ctx.getHeader().getTitle());
		}
	}

	/**
	 * Package-level entry to the private loadIfAllowed for other classes in this package.
	 */
	static void requestLoad(FundamentalsLauncher launcher, Instrument2 inst, TabPosition tabPosition, DataStatus type, Map panelContent, Selection group) {
		launcher.loadIfAllowed(inst, tabPosition, type, panelContent, group);
	}

	static Dimension getDefaultSize() {
		return defaultSize;
	}

	static AppContext clientInstance() {
		return getClient();
	}

}
