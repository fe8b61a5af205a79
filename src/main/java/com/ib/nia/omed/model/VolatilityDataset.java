package com.ib.nia.omed.model;

import com.ib.jolt.ref.SortableItem;
import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.jolt.ref.VolatilityCalculator;
import com.ib.jolt.ref.price.ContractPrice.PreferPriceMethod;
import com.ib.nia.model.data.BulkData;
import com.ib.nia.model.data.DataPoint;
import com.ib.nia.model.data.DataSeries;
import com.ib.nia.omed.model.PlotModeModel.PlotMode;
import com.ib.nia.omed.model.control.BusyListener;
import com.ib.nia.omed.model.control.Control;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.control.ControlStateListener;
import com.ib.nia.omed.model.control.DataListener;
import com.ib.nia.omed.model.control.StateHolder;
import com.ib.nia.omed.model.hierarchy.HierarchyNode3;
import com.ib.nia.omed.util.NearestValueSet;
import com.ib.nia.omed.util.ToggleNotifier;
import com.ib.nia.omed.view.volcurve.CurveKeys;
import com.ib.nia.omed.view.volcurve.VolCurvePlot;
import com.ib.nia.omed.view.volcurve.VolumeCurveRenderer;
import com.ib.nia.service.DataSource;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;

import javax.swing.SwingUtilities;

import org.jfree.data.general.DatasetChangeListener;
import org.jfree.data.xy.AbstractXYDataset;

public class VolatilityDataset extends AbstractXYDataset implements Control {

	/**
	 * Series indexes: 0 and 1 hold the model curve, 2 to 10 the absolute curves per price method,
	 * 11 to 19 the relative ones, and 20 onwards the overflow curves.
	 */
	public static final int MODEL_ABSOLUTE = 0;
	public static final int MODEL_RELATIVE = 1;
	
	public static final int BID_ASK_MID = 2;
	public static final int ASK_0_MID = 3;
	public static final int BID_0_MID = 4;
	public static final int LAST_ONLY = 5;
	public static final int CLOSE_ONLY = 6;
	public static final int BID_ONLY = 7;
	public static final int ASK_ONLY = 8;
	public static final int MARK_ONLY = 9;
	public static final int UNKNOWN_SOURCE = 10;
	
	public static final int BID_ASK_MID_RELATIVE = 11;
	public static final int ASK_0_MID_RELATIVE = 12;
	public static final int BID_0_MID_RELATIVE = 13;
	public static final int LAST_ONLY_RELATIVE = 14;
	public static final int CLOSE_ONLY_RELATIVE = 15;
	public static final int BID_ONLY_RELATIVE = 16;
	public static final int ASK_ONLY_RELATIVE = 17;
	public static final int MARK_ONLY_RELATIVE = 18;
	public static final int UNKNOWN_RELATIVE = 19;

	public static final int MODEL_SOURCE = 20;
	
	/**
	 * The hierarchy node associated with this series.
	 */
	private HierarchyNode3 hierarchy;
	
	/**
	 * Indicates that we are currently in absolute or relative mode.
	 */
	private PlotMode plotMode = PlotMode.ABSOLUTE;
	
	private DataSource sourceData = null;
	private long lastUpdate = 0L;
	
	private List series = null;

	private HashMap absoluteItems = null;
	private HashMap relativeItems = null;
	
	private NearestValueSet strikeValues = null;
	
	private VolUnit volUnit = VolUnit.PerYear;
	private TreeMap priceByStrike = null;
	private List strikes = null;
	private long sourceTime = -1L;
	private Double baseValue = Double.NaN;
	
	private WeakHashMap dataListeners = null;
	private Set curveListeners = null;

	/**
	 * The reference point used for the computation of relative prices from percentages.
	 */
	private double referencePrice = Double.NaN;

	private boolean ready = false;
	
	/**
	 * Indicates that the data in the series have changed.
	 */
	private boolean changed = false;
	
	/**
	 * The {@link ControlStateListener}s to notify whenever the "changed" state changes.
	 * The listeners are the weak keys of this map and the values are empty dummy objects,
	 * so that each listener is held only once.
	 */
	private WeakHashMap nodeListeners = null;
	
	/**
	 * Notifies its listeners whenever the controls in the GUI should be enabled or disabled.
	 */
	private ToggleNotifier controlNotifier = null;

	/**
	 * The renderer attached to this dataset.
	 */
	private VolumeCurveRenderer curveRenderer = null;
	
	/**
	 * The index attached together with the renderer above.
	 */
	private int curveIndex = -1;
	
	private VolCurveDataset overflow = null;
	
	private VolatilityTableModel cache = null;

	private DataSource absoluteTransform = null;
	private DataSource relativeTransform = null;

	/**
	 * The state holder of this dataset.
	 */
	private StateHolder stateHolder = null;
	private org.jfree.data.Range strikeRange = null;
	
	/**
	 * Constructs a series for the specified node.
	 * @param hierarchy
	 */
	public VolatilityDataset(HierarchyNode3 hierarchy) {
		
		this.hierarchy = hierarchy;
		this.controlNotifier = new ToggleNotifier(this);
		this.stateHolder = new StateHolder(this);
		
		priceByStrike = new TreeMap();
		strikes = new ArrayList();
		
		absoluteItems = new HashMap();
		relativeItems = new HashMap();
		
		strikeValues = new NearestValueSet();
		curveListeners = new HashSet();
		series = new ArrayList();
		
		// Creates the 20 fixed slots, indexes 0 to 19, so that the index constants below 20 can be
		// used directly as list positions; overflow curves start at index 20.
		for (int i = 0; i < 20; ++i) {
			series.add(new Series());
		}
		
		nodeListeners = new WeakHashMap();
		dataListeners = new WeakHashMap();
		overflow = new VolCurveDataset(this, 20);
	}

	@Override
	public int getSeriesCount() {
		return series.size() + overflow.getEntryCount();
		
	}

	@Override
	public Comparable getSeriesKey(int index) {

		return CurveKeys.keyAt(index);
	}

	@Override
	public int getItemCount(int index) {
		
		// Series 0 and 1 share the same strike list; exactly one of them is non-empty at a time,
		// series 0 while not ready and series 1 once ready.
		if (index == 0) {
			return ready ? 0 : strikes.size();
		}
		
		if (index == 1) {
			return ready ? strikes.size() : 0;
		}
		
		 // Indexes 2 to 19 are the fixed per-method series; anything from 20 up is delegated to
		 // the overflow dataset.
		 if (index < series.size()) {
			 return ((Series) series.get(index)).getSize();
		}
		 
		return overflow.getPointCount(index);		
	}

	@Override
	public Number getX(int series, int item) {
		
		Number x = null;
		
		switch (plotMode) {
			case ABSOLUTE:
				x = getAbsoluteX(series, item);
				break;
			case RELATIVE:
				x = getRelativeX(series, item);
				break;
		}
		return x;
	}
	
	public Number getAbsoluteX(int series, int item) {
		
		if (series == MODEL_ABSOLUTE) {
			
			if (ready) return null;
			if (strikes.size() <= item) return null;
			
			return (Double) strikes.get(item);
		}
		
		if (series == MODEL_RELATIVE) {
			if (!ready) return null;
			if (strikes.size() <= item) return null;
			
			return (Double) strikes.get(item);
		}
		
		if (series < this.series.size()) {
			
			Series s = (Series) this.series.get(series);
			
			if (s.getSize() <= item) return null;

			return s.getPrice(item);
		}
		
		return overflow.getValue(series, item);
	}
	
	public Number getRelativeX(int series, int item) {
		
		// A missing or zero reference price would make the percentage undefined, so no relative X
		// is produced.
		if (Double.isNaN(referencePrice) || referencePrice == 0) {
			return null;
		}
		
		Double percentage = priceToPercent(getAbsoluteX(series, item));
		
		// The percentage is wrapped in a BigDecimal built from the double, so it carries the full
		// binary value of the double rather than a rounded decimal.
		return percentage != null ? new BigDecimal(percentage.doubleValue()) : null;
	}
	
	/**
	 * Looks up the volatility of the specified strike in the absolute transform, in the current unit.
	 * @param strike The strike to look up.
	 * @return The volatility, or <code>null</code> if there is no strike or no transform.
	 */
	public Double getAbsoluteVolatility(Double strike) {
		
		Double value = null;
		
		if (strike != null && absoluteTransform != null) {
			value = absoluteTransform.getVolatility(strike.doubleValue());
		}
		
		if (value != null && !ControlRegistry.baseUnit.equals(volUnit)) {
			value = VolatilityCalculator.convert(value.doubleValue(), ControlRegistry.baseUnit, volUnit);
		}
		
		return value;
	}
	
	/**
	 * Looks up the volatility of the specified strike in the relative transform, in the current unit.
	 * @param strike The strike to look up.
	 * @return The volatility, or <code>null</code> if there is no strike or no transform.
	 */
	public Double getRelativeVolatility(Double strike) {
		
		Double value = null;
		
		if (strike != null && relativeTransform != null) {
			value = relativeTransform.getVolatility(strike.doubleValue());
		}
		
		if (value != null && !ControlRegistry.baseUnit.equals(volUnit)) {
			value = VolatilityCalculator.convert(value.doubleValue(), ControlRegistry.baseUnit, volUnit);
		}
		
		return value;
	}

	@Override
	public Number getY(int series, int item) {
		
		if (series == MODEL_ABSOLUTE) {

			if (ready) return null;
			if (strikes.size() <= item) return null;
			
			return (Double) priceByStrike.get((Double) strikes.get(item));
		}
		
		if (series == MODEL_RELATIVE) {
			
			if (!ready) return null;
			if (strikes.size() <= item) return null;
			
			return (Double) priceByStrike.get((Double) strikes.get(item));
		}
		
		if (series < this.series.size()) {
			
			Series s = (Series) this.series.get(series);
			
			if (s.getSize() <= item) return null;
			
			return s.getPoint(item).getVolatility();
		}
		
		return overflow.getVolatility(series, item);
	}
	
	public Double getPrice(int series, int item) {
		
		if (series == MODEL_ABSOLUTE) {
			return null;
		}
		
		if (series == MODEL_RELATIVE) {
			return null;
		}
		
		if (series < this.series.size()) {
			return ((Series) this.series.get(series)).getPoint(item).getPrice();
		}
		
		return null;
	}
	
	public long getTimeAt(int series, int item) {
		
		if (series == MODEL_ABSOLUTE) {
			return sourceTime;
		}
		
		if (series == MODEL_RELATIVE) {
			return -1L;
		}
		
		if (series < this.series.size()) {
			Series s = (Series) this.series.get(series);
			return s.getSize() > item ? s.getPoint(item).getTime() : -1L;
		}
		
		return overflow.getTimestamp(series);
	}
	
	/**
	 * Returns the time of the last load from the source data.
	 * @return The time of the last load from the source data.
	 */
	public long getSourceTime() {
		return sourceTime;
	}
	
	public double getPriceValue(int series, int item) {
		
		if (series == MODEL_ABSOLUTE) {
			return Double.NaN;
		}
		
		if (series == MODEL_RELATIVE) {
			return Double.NaN;
		}
		
		if (series < this.series.size()) {
			return ((Series) this.series.get(series)).getPoint(item).getPrice();
		}
		
		return Double.NaN;
	}
	
	/**
	 * Retrieves the point at the specified index in the series.
	 * @param item Item index.
	 * @return The point at the specified index in the series.
	 */
	public XYPoint getItem(int item) {
		
		XYPoint p = new XYPoint(this);
		
		Double strike = (Double) strikes.get(item);
		
		p.setX(strike);
		p.setY((Double) priceByStrike.get(strikes.get(item)));
		
		return p;
	}
	
	/**
	 * Adds a new data point to the dataset.
	 * @param item The point to "insert" in the dataset.
	 */
	public void addPoint(XYPoint item) {
		
		// Edits are accepted only while the series is ready and unchanged; otherwise the point is
		// dropped silently and no event is fired.
		if (hasStrikes()) {
			this.priceByStrike.put(item.getX(), item.getY());
		}
		else {
			return;
		}
		
		// The strike list is rebuilt from the sorted map keys only for a new strike, which keeps
		// the list in ascending strike order; an existing strike only has its value replaced.
		if (!this.strikes.contains(item.getX())) {
			this.strikes.clear();
			this.strikes.addAll(this.priceByStrike.keySet());
		}
		
		setControlsEnabled(true);
		fireDatasetChanged();
	}
	
	/**
	 * Returns the strikes of this series (model or custom values).
	 * @return An unmodifiable list with the strikes of this series (model or custom values).
	 */
	public List getStrikes() {
		return Collections.unmodifiableList(strikes);
	}
	
	/**
	 * Removes the specified strike and its associated value from the dataset.
	 * @param strike The strike to remove from the set.
	 */
	public void removeStrike(Double strike) {
		
		if (hasStrikes()) {
			this.priceByStrike.remove(strike);
			this.strikes.remove(strike);
		}
		else {
			return;
		}
		
		setControlsEnabled(true);
		fireDatasetChanged();
	}
	
	/**
	 * Converts the series to a model data series.
	 * @return The model data series that corresponds to this view series.
	 */
	public DataSeries toDataSeries() {
		
		DataSeries series = new DataSeries(hierarchy.getName(), volUnit);
		
		for (Double strike : (List<Double>) strikes) {
			series.add(new SortableItem(new BigDecimal(strike.doubleValue()), new VolatilityCalculator(((Double) priceByStrike.get(strike)).doubleValue(), volUnit)));
		}
		
		series.setBaseUnit(ControlRegistry.baseUnit);
		
		return series;
	}
	
	/**
	 * Sets the series to work with absolute or relative values.
	 * @param mode The case to set the series.
	 */
	public void setPlotMode(PlotMode mode) {
		
		if (mode != plotMode) {
			this.plotMode = mode;
			fireDatasetChanged();
			notifyCurveListeners();
		}
	}
	
	/**
	 * Retrieves the current case of the series.
	 * @return The current case of the series.
	 */
	public PlotMode getPlotMode() {
		return plotMode;
	}
	
	@Override
	protected void fireDatasetChanged() {
		super.fireDatasetChanged();
	}
	
	/**
	 * Retrieves the node that is associated with this dataset.
	 * @return The node that is associated with this dataset.
	 */
	public HierarchyNode3 getHierarchy() {
		return hierarchy;
	}
	
	/**
	 * Sets the hierarchy for this dataset.
	 * @param node The hierarchy node to set.
	 */
	public void setHierarchy(HierarchyNode3 node) {
		this.hierarchy = node;
	}
	
	/**
	 * Retrieves the data source associated with the series.
	 * @return the sourceData
	 */
	public DataSource getSourceData() {
		return sourceData;
	}

	/**
	 * Retrieves the dataset holding the series beyond the fixed ones.
	 * @return the overflow
	 */
	public VolCurveDataset getOverflow() {
		return overflow;
	}
	
	/**
	 * Retrieves the time of the last update of this dataset.
	 * @return The time of the last update.
	 */
	public long getLastUpdate() {
		return lastUpdate;
	}
	
	/**
	 * Sets the time of the last update on this dataset.
	 * @param t The time of the last update.
	 */
	public void setLastUpdate(long t) {
		this.lastUpdate = t;
	}
	
	/**
	 * Returns a flag that indicates whether the data in this dataset are out of date
	 * with respect to the source, that is the last update time is unset (-1) or differs
	 * from that of the source data.
	 * @return <code>true</code> if the data in this dataset are out of date
	 * with respect to the source, <code>false</code> otherwise.
	 */
	public boolean isStale() {
		
		// A last update of -1 forces a refresh; with no source, the data is never considered
		// stale.
		if (lastUpdate == -1) {
			return true;
		}
		
		if (sourceData == null) {
			return false;
		}
		
		return lastUpdate != sourceData.getTime();
	}
	
	public VolatilityTableModel getCache() {
		if (cache == null) {
			cache = new VolatilityTableModel(this);
		}
		return cache;
	}
	
	public StateHolder getStateHolder() {
		return stateHolder;
	}
	
	/**
	 * Schedules an update from the specified source on the event dispatch thread.
	 * @param source The source of the information.
	 */
	public void setSourceData(DataSource source) {
		// The load is deferred to the event dispatch thread, so the source data is not yet set
		// when this call returns.
		SwingUtilities.invokeLater(new UpdateTask(this, source));
	}
	
	public void setVolUnit(VolUnit unit) {
		SwingUtilities.invokeLater(new UnitChangeTask(this, unit));
	}
	
	public void reload() {
		
		// Reloads the last source; it must be set first, since loadSource reads from it without a
		// null check.
		loadSource(sourceData);
		setControlsEnabled(false);
		fireDatasetChanged();
		notifyDataListeners();
	}
	
	/**
	 * Distributes the absolute volatility points into the series of their price methods.
	 * @param data The volatility points of the series.
	 */
	private void loadAbsolute(BulkData data) {
		
		absoluteItems.clear();
		
		for (int i = 0, count = data.size(); i < count; ++i) {
			
			DataPoint dp = data.getPoint(i);
			BigDecimal strike = data.getKey(i);
			
			// Both the price and the volatility are converted from the base unit into the current
			// unit before they are stored.
			CurvePoint cp = new CurvePoint(
						dp.getTime(), 
						VolatilityCalculator.convert(dp.getPrice(), ControlRegistry.baseUnit, volUnit),
						volUnit, 
						VolatilityCalculator.convert(dp.getVolatility(), ControlRegistry.baseUnit, volUnit), 
						dp.getSource()); 
			
			// Methods with no dedicated case fall back to the unknown series, 10 here and 19 in
			// the relative variant.
			Series s = (Series) series.get(getAbsoluteIndex(cp.getMethod()));
			s.put(strike, cp);
			
			// Keyed by the double value of the strike, so later lookups must pass a Double and not
			// a BigDecimal.
			absoluteItems.put(strike.doubleValue(), cp);
			strikeValues.add(strike.doubleValue());
		}
	}
	
	/**
	 * Extracts any relative values from the volatility points.
	 * @param data The volatility points of the series.
	 */
	private void loadRelative(BulkData data) {
		
		relativeItems.clear();
		
		for (int i = 0, count = data.size(); i < count; ++i) {
			
			DataPoint dp = data.getPoint(i);
			BigDecimal strike = data.getKey(i);
			
			CurvePoint cp = new CurvePoint(
						dp.getTime(), 
						VolatilityCalculator.convert(dp.getPrice(), ControlRegistry.baseUnit, volUnit),
						volUnit, 
						VolatilityCalculator.convert(dp.getVolatility(), ControlRegistry.baseUnit, volUnit), 
						dp.getSource());
			
			Series s = (Series) series.get(getRelativeIndex(cp.getMethod()));
			s.put(strike, cp);
			
			relativeItems.put(strike.doubleValue(), cp);
			strikeValues.add(strike.doubleValue());
		}
	}
	
	public String getSourceLabel(int index) {
		
		String source = null;
		
		switch (index) {
			case MODEL_ABSOLUTE:
			case MODEL_RELATIVE:
				source = "model";
				break;
			case BID_ASK_MID:
			case BID_ASK_MID_RELATIVE:
				source = "bid-ask-mid";
				break;
			case ASK_0_MID_RELATIVE:
			case ASK_0_MID:
				source = "ask-0-mid";
				break;
			case BID_0_MID:
			case BID_0_MID_RELATIVE:
				source = "bid-0-mid";
				break;
			case LAST_ONLY:
			case LAST_ONLY_RELATIVE:
				source = "last-only";
				break;
			case CLOSE_ONLY:
			case CLOSE_ONLY_RELATIVE:
				source = "close-only";
				break;
			case BID_ONLY:
			case BID_ONLY_RELATIVE:
				source = "bid-only";
				break;
			case ASK_ONLY:
			case ASK_ONLY_RELATIVE:
				source = "ask-only";
				break;
			case MARK_ONLY:
			case MARK_ONLY_RELATIVE:
				source = "mark-only";
				break;
			case UNKNOWN_SOURCE:
			case UNKNOWN_RELATIVE:
				source = "unknown";
				break;
		}
		
		return source;
	}
	
	public int getAbsoluteIndex(PreferPriceMethod method) {
		
		int index = UNKNOWN_SOURCE;
		
		switch (method) {
			case BID_ASK_MID:
				index = BID_ASK_MID;
				break;
			case ASK_0_MID:
				index = ASK_0_MID;
				break;
			case BID_0_MID:
				index = BID_0_MID;
				break;
			case LAST_ONLY:
				index = LAST_ONLY;
				break;
			case CLOSE_ONLY:
				index = CLOSE_ONLY;
				break;
			case BID_ONLY:
				index = BID_ONLY;
				break;
			case ASK_ONLY:
				index = ASK_ONLY;
				break;
			case MARK:
				index = MARK_ONLY;
				break;
		}
		
		return index;
	}
	
	public int getRelativeIndex(PreferPriceMethod method) {
		
		int index = UNKNOWN_RELATIVE;
		
		switch (method) {
			case BID_ASK_MID:
				index = BID_ASK_MID_RELATIVE;
				break;
			case ASK_0_MID:
				index = ASK_0_MID_RELATIVE;
				break;
			case BID_0_MID:
				index = BID_0_MID_RELATIVE;
				break;
			case LAST_ONLY:
				index = LAST_ONLY_RELATIVE;
				break;
			case CLOSE_ONLY:
				index = CLOSE_ONLY_RELATIVE;
				break;
			case BID_ONLY:
				index = BID_ONLY_RELATIVE;
				break;
			case ASK_ONLY:
				index = ASK_ONLY_RELATIVE;
				break;
			case MARK:
				index = MARK_ONLY_RELATIVE;
				break;
		}
		
		return index;
	}
	
	private void loadSource(DataSource source) {
		
		// Clears the model curve but keeps strikeValues, so the strikes used for rounding
		// accumulate across loads.
		priceByStrike.clear();
		strikes.clear();
		
		for (BigDecimal bd : source.getStrikes()) {
			priceByStrike.put(bd.doubleValue(), VolatilityCalculator.convert(source.getVolatility(bd.doubleValue()), ControlRegistry.baseUnit, volUnit));
		}
		
		strikes.addAll(priceByStrike.keySet());
		strikeValues.addAll(strikes);
		sourceTime = source.getTime();
	}
	
	public void notifyCurveListeners() {
		
		for (Iterator i = curveListeners.iterator(); i.hasNext(); ) {
			((VolCurvePlot) i.next()).updateMarker(this);
		}
	}
	
	@Override
	public void addChangeListener(DatasetChangeListener listener) {
		
		super.addChangeListener(listener);
		
		if (listener instanceof VolCurvePlot) curveListeners.add((VolCurvePlot) listener);
		if (listener instanceof DataListener) addDataListener((DataListener) listener);
	}
	
	@Override
	public void removeChangeListener(DatasetChangeListener listener) {
		
		super.removeChangeListener(listener);
		
		if (listener instanceof VolCurvePlot) {
			curveListeners.remove(listener);
			((VolCurvePlot) listener).removeMarker(this);
		}
		
		if (listener instanceof DataListener) removeDataListener((DataListener) listener);
	}

	public void removeDataListener(DataListener l) {
		dataListeners.remove(l);
	}
	
	/**
	 * Indicates whether the points of this series may be edited.
	 * @return <code>true</code> if this series is ready and not changed, <code>false</code> otherwise.
	 */
	public boolean hasStrikes() {
		return ready && !changed;
	}

	/**
	 * Sets this series to a ready or not-ready state; leaving the ready state drops the points of the series.
	 * @param ready The new state of the series.
	 */
	public void setReady(boolean ready) {
		
		if (this.ready == ready) {
			return;
		}
		
		this.ready = ready;
	
		// Leaving the ready state drops the edited points and disables the controls; entering it
		// keeps the current data.
		if (!ready) {
			setControlsEnabled(false);
			this.strikes.clear();
			this.priceByStrike.clear();
		}
		
		// Any transition of the ready state marks the series as changed, which in turn blocks
		// editing through hasStrikes until the flag is cleared.
		setChanged(true);
		fireDatasetChanged();
	}
	
	/**
	 * Returns a flag that indicates whether the series has been marked as changed.
	 * @return <code>true</code> if the series has been marked as changed, <code>false</code> otherwise.
	 */
	public boolean isChanged() {	
		return changed;
	}
	
	/**
	 * Sets the changed status of this node to the specified value and notifies the node listeners
	 * if the value differs from the current one.
	 * @param changed The new changed status.
	 */
	public void setChanged(boolean changed) {
		
		if (this.changed == changed) {
			return;
		}
		
		this.changed = changed;
		notifyNodeListeners();
	}
	
	/**
	 * Adds a listener that is interested in state fluctuations of this node.
	 * @param listener Listener that is interested in state fluctuations of this node.
	 */
	public void addNodeListener(ControlStateListener listener) {
		/*
		 * we use a map rather than a list, to detect removals of listeners, and duplicate additions of listeners 
		 * (don't want to have the same listener "firing" back more than once)
		 */
		nodeListeners.put(listener, new Object());
	}
	
	/**
	 * Removes a node listener from this node.
	 * @param listener The listener to remove.
	 */
	public void removeNodeListener(ControlStateListener listener) {
		nodeListeners.remove(listener);
	}
	
	/**
	 * Notifies any listeners that have registered to receive notifications of changes as regards the "changed" status of this dataset.
	 */
	private void notifyNodeListeners() {
		
		List listeners = new ArrayList();
		// Iterates over a copy so that listeners can register or unregister during notification;
		// keys may be null once collected by the weak map.
		listeners.addAll(nodeListeners.keySet());
		
		for (Iterator i = listeners.iterator(); i.hasNext(); ) {
			
			ControlStateListener listener = (ControlStateListener) i.next();
			
			if (listener != null) {
				listener.onStateChanged(this, isChanged());
			}
		}
	}
	

	private void notifyDataListeners() {
		
		List listeners = getDataListeners();
		
		Double base = getBaseValue();
		// The percentage is null while the reference price is zero or NaN.
		Double percentage = priceToPercent(getBaseValue());
		
		for (Iterator i = listeners.iterator(); i.hasNext(); ) {
			
			DataListener l = (DataListener) i.next();
			
			if (l != null) {
				l.onBaseValueChanged(base, percentage);
			}
		}
	}
	
	/**
	 * Adds a {@link BusyListener} to the list of listeners that are interested in the ready-state of this dataset.
	 * @param listener The listener to add to the list.
	 */
	public void addControl(BusyListener listener) {
		controlNotifier.addListener(listener);
	}
	
	/**
	 * Retrieves a flag that indicates whether the GUI controls of the application should be enabled
	 * for editing the volatility charts of the series.
	 * @return <code>true</code> if the GUI controls of the application should be enabled
	 * for editing the volatility charts of the series, <code>false</code> otherwise.
	 */
	public boolean hasControl() {
		return controlNotifier.isEnabled();
	}

	/**
	 * Removes a {@link BusyListener} from the list of listeners that are interested in the ready-state of this dataset.
	 * @param listener The listener to remove from the list.
	 */
	public void removeControl(BusyListener listener) {
		controlNotifier.removeListener(listener);
	}
	
	/**
	 * Sets a flag that indicates that the user may modify the volatility curves of the series or not.
	 * @param ready Indicates that the user may modify the volatility curves of the series or not.
	 */
	public void setControlsEnabled(boolean ready) {
		controlNotifier.setEnabled(ready);
	}

	/**
	 * Retrieves a description of the node and its associated volatility dataset, in the form hierarchy node label (node name).
	 * @return A description of the node and its associated volatility dataset, in the form hierarchy node label (node name).
	 */
	@Override
	public String toString() {
		return hierarchy.getLabel() + " (" + getHierarchy().getNode().getName() + ")";
	}

	public void clearListeners() {
		// Data listeners are left registered here.
		curveListeners.clear();
		nodeListeners.clear();
	}

	public CurvePoint getAbsoluteItem(Double strike) {
		
		if (strike == null) {
			return null;
		}
		
		return (CurvePoint) absoluteItems.get(strike);
	}

	public CurvePoint getRelativeItem(Double strike) {
		
		if (strike == null) {
			return null;
		}
		
		return (CurvePoint) relativeItems.get(strike);
	}
	
	public Double getPriceForStrike(Double strike) {
		
		if (strike == null) {
			return null;
		}
		
		Double value = (Double) priceByStrike.get(strike);
		
		if (value == null) {
			// Falls back to the source for strikes not in the curve; this requires the source data
			// to be set.
			value = VolatilityCalculator.convert(sourceData.getVolatility(strike.doubleValue()), ControlRegistry.baseUnit, volUnit);
		}
		
		return value;
	}
	
	/**
	 * Retrieves the renderer attached to the series.
	 * @return The renderer associated with the series.
	 */
	public VolumeCurveRenderer getCurveRenderer() {
		return curveRenderer;
	}
	
	public int getCurveIndex() {
		return curveIndex;
	}
	
	public void attachCurve(VolumeCurveRenderer renderer, int index) {
		this.curveRenderer = renderer;
		this.curveIndex = index;
	}
	
	/**
	 * Retrieves the base value of the series, which is passed to the data listeners together with its percentage.
	 * @return The base value of the series.
	 */
	public Double getBaseValue() {
		return baseValue;
	}
	
	/**
	 * Sets the base value of the series.
	 * @param value The new base value of the series.
	 */
	public void setBaseValue(Double value) {
		
		// In relative mode the incoming value is a percentage and is first turned back into a
		// price snapped to the nearest known strike; when that conversion yields null the call is
		// ignored and the base value stays as it was.
		if (getPlotMode() == PlotMode.RELATIVE) {
			Double intermediate = percentToPrice(value);
			if (intermediate == null) return;
			value = intermediate;
		}
		
		// Compares references, not values: an equal Double in a different box still counts as a
		// change and notifies the data listeners.
		if (value != baseValue) {
			baseValue = value;
			notifyDataListeners();
		}
	}
	
	public List getDataListeners() {
		List list = new ArrayList();
		list.addAll(dataListeners.keySet());
		
		return list;
	}
	
	public void addDataListener(DataListener l) {
		/*
		 * we use a map rather than a list, to detect removals of listeners, and duplicate additions of listeners 
		 * (don't want to have the same listener "firing" back more than once)
		 */
		dataListeners.put(l, new Object());
	}
	
	public Double percentToPrice(Double percentage) {
		
		if (percentage == null) {
			return null;
		}
		
		// A NaN reference price is not caught here, unlike in priceToPercent.
		if (referencePrice == 0) {
			return null;
		}
		
		// Worked example: a reference price of 100 and a percentage of -5 give 100 + (-5 * 100 /
		// 100) = 95, which is then replaced by the nearest value in the strike set.
		return roundStrike(referencePrice + (percentage * referencePrice / 100.0));
	}
	
	public Double priceToPercent(Number price) {
		
		if (price == null) {
			return null;
		}
		
		if (referencePrice == 0) {
			return null;
		}
		
		if (Double.isNaN(referencePrice)) {
			return null;
		}
		
		// Worked example: a price of 110 against a reference price of 100 gives (110 - 100) / 100
		// * 100 = 10 percent.
		return (price.doubleValue() - referencePrice) / referencePrice * 100.0;
	}
	
	public double getReferencePrice() {
		return referencePrice;
	}
	
	public boolean hasBidAsk(int index) {
		// Only the per-method series 2 to 19 are treated as having bid/ask; the model series
		// and the overflow curves are not.
		return isAbsoluteRange(index) || isRelativeRange(index);
	}
	
	public boolean isAbsoluteRange(int index) {
		return index >= BID_ASK_MID && index <= UNKNOWN_SOURCE;
	}
	
	public boolean isRelativeRange(int index) {
		return index >= BID_ASK_MID_RELATIVE && index <= UNKNOWN_RELATIVE;
	}

	public List getStrikeValues() {
		
		List keys = new ArrayList();
		keys.addAll(strikeValues);
		
		return keys;
	}
	
	public Double roundStrike(Double strike) {
		
		if (strike == null) {
			return null;
		}
		
		// Snaps to the nearest strike seen so far in any loaded data or model curve.
		return strikeValues.nearestValue(strike);
	}

	/** An edited point from the table: stored like a point dragged in the chart. */
	public void addControl(XYPoint point) {
		addPoint(point);
	}

	/** The model volatility of the strike, from the absolute transform. */
	public Double convertAbsolute(Double strike) {
		return getAbsoluteVolatility(strike);
	}

	/** The model volatility of the strike, from the relative transform. */
	public Double convertRelative(Double strike) {
		return getRelativeVolatility(strike);
	}

	/** The absolute quote series are drawn as put quotes. */
	public boolean isPut(int series) {
		return isAbsoluteRange(series);
	}

	/** The relative quote series are drawn as call quotes. */
	public boolean isCall(int series) {
		return isRelativeRange(series);
	}

	public HierarchyNode3 getSource() {
		return getHierarchy();
	}

	public Number getStrike(int series, int item) {
		return getX(series, item);
	}

	public Number getStrikePercent(int series, int item) {
		return getRelativeX(series, item);
	}

	public long getModifiedTime(int series, int item) {
		return getTimeAt(series, item);
	}

	/** The spread of a quoted point, or null for the model and overflow curves. */
	public Double getErrorDelta(int series, int item) {
		if ((isAbsoluteRange(series) || isRelativeRange(series)) && series < this.series.size()) {
			Series s = (Series) this.series.get(series);
			if (item < s.getSize()) {
				return s.getPoint(item).getSpread();
			}
		}
		return null;
	}

	/** The spread of a quoted point; NaN when none is known. */
	public double getVolInterval(int series, int item) {
		Double delta = getErrorDelta(series, item);
		return delta != null ? delta.doubleValue() : Double.NaN;
	}

	/*
	 * Package-level access for the update tasks, which run on their own and write the dataset's
	 * state through these.
	 */
	static void assignVolUnit(VolatilityDataset ds, VolUnit unit) {
		ds.volUnit = unit;
	}

	static VolUnit getVolUnitOf(VolatilityDataset ds) {
		return ds.volUnit;
	}

	static void assignSource(VolatilityDataset ds, DataSource source) {
		ds.sourceData = source;
	}

	/** A dataset is loaded once it has a source for its absolute values. */
	static boolean isLoaded(VolatilityDataset ds) {
		return ds.absoluteTransform != null;
	}

	static void assignAbsoluteTransform(VolatilityDataset ds, DataSource source) {
		ds.absoluteTransform = source;
	}

	static void assignRelativeTransform(VolatilityDataset ds, DataSource source) {
		ds.relativeTransform = source;
	}

	static void assignReferencePrice(VolatilityDataset ds, double price) {
		ds.referencePrice = price;
	}

	static void assignLastUpdate(VolatilityDataset ds, long time) {
		ds.lastUpdate = time;
	}

	static void assignStrikeRange(VolatilityDataset ds, org.jfree.data.Range range) {
		ds.strikeRange = range;
	}

	/** The lowest and highest strike of the last model curve, or null. */
	public org.jfree.data.Range getStrikeRange() {
		return strikeRange;
	}

	static List getSeriesList(VolatilityDataset ds) {
		return ds.series;
	}

	static NearestValueSet getStrikeValueSet(VolatilityDataset ds) {
		return ds.strikeValues;
	}

	static VolCurveDataset getOverflowSeries(VolatilityDataset ds) {
		return ds.overflow;
	}

	static void loadSourceOf(VolatilityDataset ds, DataSource source) {
		ds.loadSource(source);
	}

	static void notifyDataOf(VolatilityDataset ds) {
		ds.notifyDataListeners();
	}

	static HashMap getAbsoluteItems(VolatilityDataset ds) {
		return ds.absoluteItems;
	}

	static HashMap getRelativeItems(VolatilityDataset ds) {
		return ds.relativeItems;
	}

	static List getStrikeList(VolatilityDataset ds) {
		return ds.strikes;
	}

	static TreeMap getPriceByStrike(VolatilityDataset ds) {
		return ds.priceByStrike;
	}
}
