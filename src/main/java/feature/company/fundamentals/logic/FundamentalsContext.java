package feature.company.fundamentals.logic;

import feature.company.fundamentals.types.DataStatus;
import feature.company.fundamentals.types.FundamentalsConfig;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import jclient.Contract2;
import jclient.Instrument2;

import pelbetec.HotkeyMgr;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionManager;

import belvalio.FundamentalsContent;

import trader.common.activity.ActivitySupport;
import trader.tab.TradeWindow;

/**
 * Everything one fundamentals tab works with: the content it was opened from, its data manager,
 * the tab itself and the view modes that the tab's panels share.
 */
public class FundamentalsContext {
	private final FundamentalsContent owner;
	private final CompanyFundamentalsManager manager;
	private FundamentalsTab tab;
	private TransferHandler transferHandler;
	private Instrument2 instrument;
	/**
	 * UNKNOWN means request() reloads instead of opening a type.
	 */
	private DataStatus requestedType = DataStatus.UNKNOWN;
	/**
	 * setContent keeps the caller's map without copying it, and clear() replaces the map rather
	 * than emptying it, so a map handed in is never emptied here.
	 */
	private Map panelContent = new HashMap();
	private long timestamp;
	private boolean readOnlyMode;
	private boolean pinkEnabled;
	private boolean selectionChanged;
	private boolean restored;

	public FundamentalsContext(FundamentalsContent owner) {
		this.owner = owner;
		this.manager = new CompanyFundamentalsManager();
	}

	public FundamentalsContent getOwner() {
		return owner;
	}

	/** @return the content whose settings the tab keeps */
	public FundamentalsContent getSettings() {
		return owner;
	}

	public CompanyFundamentalsManager getManager() {
		return manager;
	}

	/** The tab is built on first use, since it reads this context while it is built. */
	public synchronized FundamentalsTab getTab() {
		// One tab per context: every later call returns the first tab.
		if (tab == null) {
			tab = new FundamentalsTab(this);
		}
		return tab;
	}

	public TransferHandler getTransferHandler() {
		return transferHandler;
	}

	public void setTransferHandler(TransferHandler transferHandler) {
		this.transferHandler = transferHandler;
	}

	/** @return the tab's panel, the parent of the tab's popups */
	public Component getParentComponent() {
		// This reads the field instead of calling getTab(), so asking for the parent never builds
		// the tab; it is null until getTab has run.
		return tab != null ? tab.getPanel() : null;
	}

	/** @return the window of the tab's panel, or null while it is in none */
	public RootPaneContainer getParentWindow() {
		Component parent = getParentComponent();
		Window window = parent != null ? SwingUtilities.getWindowAncestor(parent) : null;
		// A window that is not a RootPaneContainer gives null, the same as no window.
		return window instanceof RootPaneContainer ? (RootPaneContainer) window : null;
	}

	/** Drops what was shown, ahead of new content. */
	public void clear() {
		// restored, timestamp and the two modes are left as they are; only what setContent and
		// request set is dropped.
		instrument = null;
		requestedType = DataStatus.UNKNOWN;
		panelContent = new HashMap();
		manager.getLoader().flush();
	}

	/** Shows the instrument at the given type, with the panels' saved content. */
	public void setContent(Instrument2 instrument, DataStatus type, Map panelContent) {
		// A null type becomes UNKNOWN, so request() then reloads instead of opening a type.
		this.requestedType = type != null ? type : DataStatus.UNKNOWN;
		this.panelContent = panelContent != null ? panelContent : new HashMap();
		// Only a non-empty map counts as restored; a null or empty map means fresh content.
		this.restored = panelContent != null && !panelContent.isEmpty();
		// Always passes select, so a known requested type is opened.
		request(instrument, true);
	}

	/** Asks for the instrument's data; with select the requested type is opened as well. */
	public void request(Instrument2 instrument, boolean select) {
		// Kept as given even when it is not a Contract2, so getInstrumentSet still reports it.
		this.instrument = instrument;
		// the manager's contract is the one the tab, its title and its requests read
		select(instrument instanceof Contract2 ? (Contract2) instrument : Contract2.EMPTY, null);
		// The type is opened only with select and a known type, with the requested type as both
		// page and type; otherwise the loader reloads.
		if (select && requestedType != DataStatus.UNKNOWN) {
			manager.getLoader().select(requestedType, requestedType);
		} else {
			manager.getLoader().reload();
		}
	}

	public Instrument2 getInstrument() {
		return instrument;
	}

	public DataStatus getRequestedType() {
		return requestedType;
	}

	public Map getPanelContent() {
		return panelContent;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isReadOnlyMode() {
		return readOnlyMode;
	}

	public void setReadOnlyMode(boolean readOnlyMode) {
		this.readOnlyMode = readOnlyMode;
	}

	public boolean isPinkEnabled() {
		return pinkEnabled;
	}

	public void setPinkEnabled(boolean pinkEnabled) {
		this.pinkEnabled = pinkEnabled;
	}

	/** @return the state the tab's view was set up in: this context */
	public FundamentalsContext getViewState() {
		return this;
	}

	/** Whether the shown content was restored with the panels' saved content. */
	public boolean isRestored() {
		return restored;
	}

	public boolean isSelectionChanged() {
		return selectionChanged;
	}

	public void setSelectionChanged(boolean selectionChanged) {
		this.selectionChanged = selectionChanged;
	}

	/** Releases the manager's registrations; the context is not used afterwards. */
	public void shutdown() {
		// Only the manager is released; the tab and the objects made on first use are not touched.
		manager.dispose();
	}

	private final FundamentalsConfig config = new FundamentalsConfig();
	private final List tableHolder = new ArrayList();
	private SelectionManager selectionManager;
	private FundamentalsActivity activityManager;
	private OverviewModel overviewModel;
	private final FundamentalsParent parent = new FundamentalsParent();

	/** @return what the tab's views see of the window around them */
	public FundamentalsParent getParent() {
		return parent;
	}

	/** The overview page of the shown company, made on first use. */
	public synchronized OverviewModel getOverviewModel() {
		if (overviewModel == null) {
			// The overview shares this context's manager, so it describes whatever contract the
			// manager holds.
			overviewModel = new OverviewModel(manager);
		}
		return overviewModel;
	}

	/** @return the settings of this fundamentals window */
	public FundamentalsConfig getConfig() {
		return config;
	}

	/** The activity section of the tab, made on first use like the other windows' own controllers. */
	public synchronized FundamentalsActivity getActivityManager() {
		if (activityManager == null) {
			activityManager = new FundamentalsActivity(ActivitySupport.create(this));
		}
		return activityManager;
	}

	public HotkeyMgr getHotkeyMgr() {
		return config.getHotkeyMgr();
	}

	public synchronized SelectionManager getSelectionManager() {
		if (selectionManager == null) {
			selectionManager = new SelectionManager(null, Context.FUNDAMENTALS);
		}
		return selectionManager;
	}

	/** The key this tab subscribes options and saves its state under. */
	public String getKey() {
		// Built from the identity hash, so the key stays fixed for this object's life; a hash of
		// 255 gives "Fundamentals@ff".
		return "Fundamentals@" + Integer.toHexString(System.identityHashCode(this));
	}

	/** @return what describes the tab to its action: this context, by its key */
	public FundamentalsContext getTabDescriptor() {
		return this;
	}

	/** @return the header the window title follows: the manager, by its title */
	public CompanyFundamentalsManager getHeader() {
		return manager;
	}

	/** @return the tables of the tab's panels, which take part in its table handling */
	public List getTableHolder() {
		return tableHolder;
	}

	/**
	 * What is selected in the tab's tables: one selection item for each selected row that holds a
	 * contract, table by table.
	 */
	public final class SelectionProvider {
		public pelbetec.selection.SelectionItem[] getSelection() {
			List<pelbetec.selection.SelectionItem> items = new ArrayList<>();
			// Holders that are not JTables are skipped.
			for (Object holder : tableHolder) {
				if (!(holder instanceof javax.swing.JTable)) {
					continue;
				}
				javax.swing.JTable table = (javax.swing.JTable) holder;
				for (int viewRow : table.getSelectedRows()) {
					// Selected rows are view indexes, and sorting or filtering can reorder the
					// view, so each is converted to a model index before the row is read.
					int modelRow = table.convertRowIndexToModel(viewRow);
					// Models other than ColumnedTableModel give a null row.
					Object row = table.getModel() instanceof jtable.basic.ColumnedTableModel
							? ((jtable.basic.ColumnedTableModel) table.getModel()).getRow(modelRow) : null;
					pelbetec.selection.SelectedItem item = new pelbetec.selection.SelectedItem(row, null, null);
					// Only items with a contract are kept.
					if (item.getContract() != null) {
						items.add(item);
					}
				}
			}
			// With nothing selected the result is an empty array, never null.
			return items.toArray(new pelbetec.selection.SelectionItem[items.size()]);
		}
	}

	/** Opens what a selection item leads to: a contract is shown in the tab. */
	public final class Navigator {
		public void open(Object target, Object source) {
			// Targets that are not contracts are ignored.
			if (target instanceof Contract2) {
				select((Contract2) target, source);
			}
		}
	}

	/** Opens a selected entry's value through the navigator, with no source. */
	public final class EntryTarget {
		public void select(Object target) {
			navigator.open(target, null);
		}
	}

	/**
	 * Each helper is made once per context, so its getters always hand out the same object.
	 */
	private final SelectionProvider selectionProvider = new SelectionProvider();
	private final Navigator navigator = new Navigator();
	private final EntryTarget entryTarget = new EntryTarget();

	public SelectionProvider getSelectionProvider() {
		return selectionProvider;
	}

	public Navigator getNavigator() {
		return navigator;
	}

	/** @return what is selected in the tab's tables; the same as getSelectionProvider */
	public SelectionProvider getSelectionModel() {
		return selectionProvider;
	}

	/** @return what a selected entry is opened in, through the navigator */
	public EntryTarget getTarget() {
		return entryTarget;
	}

	/** @return what selects the tab's contract: this context */
	public FundamentalsContext getContractSelector() {
		return this;
	}

	/** @return where the tab's quote line reads its contract: the manager */
	public CompanyFundamentalsManager getQuoteSource() {
		return manager;
	}

	/** Shows the contract; the second argument is not used. */
	public void select(Contract2 contract, Object source) {
		// request() also comes here, with Contract2.EMPTY when the instrument is not a contract.
		manager.updateContract(contract);
	}

	/** @return the window the tab is shown in, or null while it is not in one */
	public TradeWindow getWindow() {
		RootPaneContainer window = getParentWindow();
		return window instanceof TradeWindow ? (TradeWindow) window : null;
	}

	/** @return the state of the shown company: the manager */
	/** The data manager of the page; the same as getManager. */
	public CompanyFundamentalsManager getModel() {
		return getManager();
	}

	public CompanyFundamentalsManager getState() {
		return manager;
	}

	/** @return the instruments the tab shows: the one it was opened for, if any */
	public java.util.Set getInstrumentSet() {
		// A new set on each call, so a caller may change it; it is empty while no instrument is
		// held.
		java.util.Set set = new java.util.HashSet();
		if (instrument != null) {
			set.add(instrument);
		}
		return set;
	}
}
