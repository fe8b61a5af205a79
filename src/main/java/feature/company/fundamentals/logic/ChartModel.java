package feature.company.fundamentals.logic;

import feature.mdbuttons.Toolbar;

import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EventObject;
import java.util.List;

import jclient.Contract2;

import cybezo.financials.CompanyFinancials;
import cybezo.financials.CompanyFinancialsEntryType;
import cybezo.financials.CompanyFinancialsPeriodType;

import feature.company.fundamentals.data.finsum.FinsumPriceHistory;

import veldaren.wintab.ModelListener;

/**
 * State of the financial summary chart: its contract, where it and its period columns lie, and
 * whether it is shown; listeners hear each change as a PeriodEvent.
 */
public class ChartModel {
	/**
	 * Guarded by its own lock, apart from the model's lock on the data fields.
	 */
	private final List<ModelListener> listeners = new ArrayList<>();
	private Contract2 contract = Contract2.NONE;
	private Rectangle2D chartBounds;
	/**
	 * Empty, with chartBounds null, until the chart first reports its layout.
	 */
	private double[] columnPositions = new double[0];
	private boolean active;
	private Toolbar toolbar;

	public void addListener(ModelListener listener) {
		synchronized (listeners) {
			listeners.add(listener);
		}
	}

	public void removeListener(ModelListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	/** Chart events that move the chart relayout the periods; all others change their data. */
	public void fireEvent(FinancialSummaryChartEvent$Type type) {
		// Only LAYOUT_CHANGED maps to a layout event; every other chart event type goes out as a
		// data change.
		fire(new PeriodEvent(this, type == FinancialSummaryChartEvent$Type.LAYOUT_CHANGED
				? PeriodEvent.Type.LAYOUT_CHANGED : PeriodEvent.Type.DATA_CHANGED));
	}

	private void fire(EventObject event) {
		List<ModelListener> snapshot;
		// Listeners are copied under the lock and called outside it, so one may add or remove
		// listeners while being told without disturbing this loop.
		synchronized (listeners) {
			snapshot = new ArrayList<>(listeners);
		}
		for (ModelListener listener : snapshot) {
			listener.modelChanged(event);
		}
	}

	public Contract2 getContract() {
		return contract;
	}

	public void setContract(Contract2 contract) {
		this.contract = contract;
		fireEvent(FinancialSummaryChartEvent$Type.DATA_CHANGED);
	}

	public Rectangle2D getChartBounds() {
		return chartBounds;
	}

	/** Set by the chart as it lays out; the periods' table follows. */
	public void setLayout(Rectangle2D chartBounds, double[] columnPositions) {
		this.chartBounds = chartBounds;
		// The array is stored as given, not copied; a caller changing it afterwards changes the
		// columns too.
		this.columnPositions = columnPositions;
		fireEvent(FinancialSummaryChartEvent$Type.LAYOUT_CHANGED);
	}

	/** The receiver of the chart's layout: the model itself. */
	public ChartModel getLayoutListener() {
		return this;
	}

	/** The chart's layout as the chart module reports it: data area, whole chart area, tick positions. */
	public void setLayout(Rectangle2D dataArea, Rectangle2D chartArea, double[] tickPositions) {
		// The chart area becomes the bounds and the tick positions the column positions; the data
		// area is not kept.
		setLayout(chartArea, tickPositions);
	}

	public double[] getColumnPositions() {
		return columnPositions;
	}

	public void attachToolbar(Toolbar toolbar) {
		this.toolbar = toolbar;
	}

	public void detachToolbar(Toolbar toolbar) {
		// Only the toolbar attached now is dropped, so detaching an earlier one leaves a newer
		// toolbar in place.
		if (this.toolbar == toolbar) {
			this.toolbar = null;
		}
	}

	public Toolbar getToolbar() {
		return toolbar;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/** Fonts follow the application's; the chart is laid out again with them. */
	public void updateFonts() {
		fire(new PeriodEvent(this, PeriodEvent.Type.LAYOUT_CHANGED, PeriodEvent.Kind.STYLE_EVENT));
	}

	/** The entries the chart draws, the first one preferred when several share a side. */
	private static final List<CompanyFinancialsEntryType> ENTRY_TYPES = Collections.unmodifiableList(Arrays.asList(
			CompanyFinancialsEntryType.STOCK_PRICE, CompanyFinancialsEntryType.EPS,
			CompanyFinancialsEntryType.REVENUE, CompanyFinancialsEntryType.DIVIDEND));

	private CompanyFinancials financials;
	private FinsumPriceHistory priceHistory;
	private CompanyFinancialsPeriodType periodType = CompanyFinancialsPeriodType.YEAR;
	private final List<CompanyFinancialsEntryType> visibleEntries = new ArrayList<>(ENTRY_TYPES);

	/** The entry types of the chart. */
	public List getEntryTypes() {
		return ENTRY_TYPES;
	}

	/** Every entry type the chart can draw, shown or not. */
	public Collection getAllEntryTypes() {
		return ENTRY_TYPES;
	}

	/** The entry types the user has switched on. */
	public synchronized List getVisibleEntries() {
		return new ArrayList<>(visibleEntries);
	}

	/** Switches the entry on or off; the chart takes the change. */
	public void setEntryVisible(CompanyFinancialsEntryType type, boolean visible) {
		synchronized (this) {
			// Removing first keeps an entry from appearing twice; switching it on again moves it
			// to the end.
			visibleEntries.remove(type);
			if (visible) {
				visibleEntries.add(type);
			}
		}
		// Fired after the lock is released, so listeners reading the model back don't run under
		// it.
		fire(new PeriodEvent(this, PeriodEvent.Type.DATA_CHANGED, PeriodEvent.Kind.TOGGLE_EVENT));
	}

	/** True when the entry has data to draw. */
	public synchronized boolean isEnabled(CompanyFinancialsEntryType type) {
		return getEntry(type) != null;
	}

	public synchronized boolean hasData() {
		return financials != null || priceHistory != null;
	}

	/** The contract the chart's prices are formatted for. */
	public Contract2 getData() {
		return contract;
	}

	/** The data of the entry: the price history for the stock price, the financials otherwise. */
	public synchronized Object getEntry(CompanyFinancialsEntryType type) {
		if (type == CompanyFinancialsEntryType.STOCK_PRICE) {
			return priceHistory;
		}
		// EPS, revenue and dividend share one financials object, so isEnabled is true for all
		// three whenever financials are set.
		return ENTRY_TYPES.contains(type) ? financials : null;
	}

	/** The periods of the financials of the type, oldest first; empty without financials. */
	public synchronized List getPeriodsByType(CompanyFinancialsPeriodType type) {
		// A new empty list each time there are no financials.
		return financials == null ? new ArrayList() : financials.getPeriodsByType(type);
	}

	public void setFinancials(CompanyFinancials financials) {
		synchronized (this) {
			this.financials = financials;
		}
		fire(new PeriodEvent(this, PeriodEvent.Type.DATA_CHANGED, PeriodEvent.Kind.DATA_EVENT));
	}

	public void setPriceHistory(FinsumPriceHistory priceHistory) {
		synchronized (this) {
			this.priceHistory = priceHistory;
		}
		fire(new PeriodEvent(this, PeriodEvent.Type.DATA_CHANGED, PeriodEvent.Kind.DATA_EVENT));
	}

	/** The chart's settings are kept on the model. */
	public ChartModel getSettings() {
		return this;
	}

	/** The period type the financial series are drawn by. */
	public CompanyFinancialsPeriodType periodType() {
		return periodType;
	}

	public void setPeriodType(CompanyFinancialsPeriodType periodType) {
		this.periodType = periodType;
		fire(new PeriodEvent(this, PeriodEvent.Type.DATA_CHANGED, PeriodEvent.Kind.PERIOD_EVENT));
	}

	public void destroy() {
		synchronized (listeners) {
			// After destroy, later changes reach no listener.
			listeners.clear();
		}
		toolbar = null;
	}
}
