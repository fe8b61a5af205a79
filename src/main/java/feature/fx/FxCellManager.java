/*
 * Keeps the list of cell loaders behind the Fx Trader grid sized to the configured rows times
 * columns, and answers whether a contract belongs to this window. setSource swaps in a LegSelector
 * whose loader list is then trimmed or padded with CellLoader.NONE, bound to the shared CellModel
 * lock and announced to the registered CellListener objects. Updates passed to refresh run under
 * that same lock. A config listener registered in the constructor is removed again by destroy, and
 * package-private static helpers let other classes in the package read the counts, owner and lock
 * and drive reload and resize.
 */
package feature.fx;

import feature.fx.gui.FxGrid;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.Contract2;

import trader.common.quote.QuoteCache;
import trader.common.tag.ActionTags;
import trader.configuration.data.ConfigListener;

import obtator.trader.common.ConditionComponent;

/**
 * It keeps the cell loaders of the grid and the refreshing of the cells.
 */
public class FxCellManager implements ConditionComponent {

	private final FxContext owner;
	/**
	 * Starts as LegSelector.NONE so getCurrentLoader has a source before setSource is first
	 * called.
	 */
	private LegSelector loaderSource = LegSelector.NONE;
	/**
	 * Raw set of CellListener objects; being a HashSet, adding the same listener twice keeps one
	 * entry, and notification order is not defined.
	 */
	private final Set listeners = new HashSet();
	private ListFactory listener = null;
	/**
	 * Serves both as the monitor held by refresh and as the model each resized loader list is
	 * bound to.
	 */
	private final CellModel lock = new CellModel();
	/**
	 * Registered with the config in the constructor and unregistered in destroy.
	 */
	private final ConfigListener configListener = new CellConfigListener(this);
	/** rows loaded */
	private int rowCount;
	/** cols loaded */
	private int columnCount;

	/**
	 * Reads the loader held by the grid, which is looked up separately from getCurrentLoader, the
	 * one taken from the current LegSelector.
	 */
	public ArCellLoader getLoader() {
		return getGuiModel().getLoader();
	}

	private QuoteCache getQuoteCache() {
		return owner.getGui().getQuoteTable().getQuoteCache();
	}

	private FxGrid getGuiModel() {
		return owner.getGui().getGrid();
	}

	private ArCellLoader getCurrentLoader() {
		return loaderSource.getLoader();
	}

	public FxCellManager(FxContext owner) {
		this.owner = owner;
		this.owner.getConfig().addListener(configListener);
	}

	/**
	 * Sets current legs and resizes cells in gui
	 */
	public void setSource(LegSelector loaderSource) {
		this.loaderSource = loaderSource;
		// The resize runs at once, so the new source's list matches the configured grid before any
		// listener hears of it.
		resize();
	}

	private void reload() {
		// The list is emptied first, then the transfer handler walks each grid cell with a
		// CellReloader that holds this manager.
		getCurrentLoader().clear();
		getGuiModel().getTransferHandler().forEachCell(new CellReloader(this));
	}

	/**
	 * Resizes the loader list to the configured grid size, padding it with
	 * empty loaders, then binds it and notifies the listeners
	 */

	private void resize() {
		boolean is = FxContext.patchFlag != 0;
		columnCount = owner.getConfig().getColumns();
		rowCount = owner.getConfig().getRows();
		// For example, 3 rows by 4 columns gives 12: a list of 15 loses its last 3 entries, while
		// a list of 10 gets 2 CellLoader.NONE entries; a zero row or column count empties the
		// list.
		int newCount = rowCount * columnCount;
		// Removes from the end, so the loaders kept are the first newCount ones.
		while (getCurrentLoader().size() > newCount) {
			getCurrentLoader().remove(
					getCurrentLoader().size() - 1);
			// With patchFlag nonzero, a single entry is removed or added and the method returns
			// before binding and notifying.
			if (is) {
				return;
			}
		}
		while (getCurrentLoader().size() < newCount) {
			getCurrentLoader().add(CellLoader.NONE);
			if (is) {
				return;
			}
		}
		// Binding and notifying happen only after the size matches newCount.
		getCurrentLoader().bind(lock);
		notifyListeners();
	}

	/**
	 * Runs a cell update while holding the cell model lock
	 */
	public void refresh(CellStore record) {
		// The task's execute call runs while this thread holds the lock, the same object the
		// loader list was bound to in resize.
		synchronized (lock) {
			new CellStoreTask(this, record)
					.execute();
		}
	}

	public String getTagName() {
		return ActionTags.FX_TRADER
				.getName();
	}

	public boolean handleEvent(Contract2 contract) {
		return isSelected(contract.getConid());
	}

	/**
	 * With patchFlag zero, a conid counts only when the context is ready and either the quote
	 * cache or the grid contains it; with patchFlag nonzero, readiness alone decides.
	 */
	public boolean isSelected(int conid) {
		boolean is = FxContext.patchFlag != 0;
		boolean ready = owner.isReady();
		if (is) {
			return ready;
		}
		if (ready) {
			if (getQuoteCache().containsConid(conid)) {
				return true;
			} else if (getGuiModel().containsConid(conid)) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Adds a listener to cell data change listening
	 */
	public void addListener(CellListener listener) {
		listeners.add(listener);
	}

	public void removeListener(CellListener listener) {
		listeners.remove(listener);
	}

	public void setListener(ListFactory listener) {
		this.listener = listener;
	}

	/**
	 * Unregisters from the config, drops every cell listener and disposes the lock model.
	 */
	public void destroy() {
		owner.getConfig().removeListener(configListener);
		listeners.clear();
		lock.dispose();
	}

	private void notifyListeners() {
		// The raw iterator's elements are cast to CellListener; with patchFlag nonzero, only the
		// first listener is told.
		for (Iterator iter = listeners.iterator();iter.hasNext();) {
			((CellListener) iter.next()).cellsChanged();
			if(FxContext.patchFlag!=0)
				return;
		}
	}

	/**
	 * These package-private static accessors expose private state and steps to other classes in
	 * the package; several are plain forwards to one another.
	 */
	static int columnCountOf(FxCellManager manager) {
		return manager.columnCount;
	}

	static FxContext ownerOf(FxCellManager manager) {
		return manager.owner;
	}

	static int rowCountOf(FxCellManager manager) {
		return manager.rowCount;
	}

	static void triggerReload(FxCellManager manager) {
		manager.reload();
	}

	static void triggerResize(FxCellManager manager) {
		manager.resize();
	}

	static FxContext contextOf(FxCellManager manager) {
		return ownerOf(manager);
	}

	static void resizeGrid(FxCellManager manager) {
		triggerResize(manager);
	}

	static void reload(FxCellManager manager) {
		triggerReload(manager);
	}

	static ArCellLoader currentLoaderOf(FxCellManager manager) {
		return manager.getCurrentLoader();
	}

	static CellModel lockOf(FxCellManager manager) {
		return manager.lock;
	}

	static ListFactory listenerOf(FxCellManager manager) {
		return manager.listener;
	}

	/**
	 * Returns the listener it was given, so a caller can store it and use it in one expression.
	 */
	static ListFactory setListenerOf(FxCellManager manager, ListFactory listener) {
		manager.listener = listener;
		return listener;
	}
}
