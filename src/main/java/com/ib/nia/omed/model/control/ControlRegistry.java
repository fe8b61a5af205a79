// Stand-in for the link to the model-navigator back end: what the editor applies is kept here, as nothing here sends it on to that server.
package com.ib.nia.omed.model.control;

import com.ib.jolt.ref.Volatility;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.nia.model.data.DataSeries;
import com.ib.nia.omed.OmedController;
import com.ib.nia.omed.model.VolatilityDataset;
import com.ib.nia.omed.view.MainSplitPane;
import com.ib.nia.omed.model.hierarchy.ContractIndex;
import com.ib.nia.omed.model.hierarchy.ContractNode;
import com.ib.nia.service.ServicePacingControlIf;
import com.ib.nia.service.ServicePacingControlIf.PacingType;

import java.util.HashMap;
import java.util.Map;

/**
 * The shared state of the volatility, dividend and rate editor: the dividends, rates and model
 * parameters the user applied, whether the automatic values are on per contract or currency, and
 * the pacing intervals.
 */
public class ControlRegistry implements ServicePacingControlIf {
	/**
	 * Created at class load; every caller shares this one instance.
	 */
	private static final ControlRegistry instance = new ControlRegistry();

	/** The interval of a pacing type that was never set. */
	private static final long DEFAULT_PACING = 4000L;

	/** The unit the model gives volatilities in. */
	public static final Volatility.VolUnit baseUnit = Volatility.VolUnit.PerYear;

	private final Map<ContractID, DividendSchedule2> dividends = new HashMap<ContractID, DividendSchedule2>();
	private final Map<Currency, Interest> interests = new HashMap<Currency, Interest>();
	/**
	 * Contract and currency keys share one map; a key never set counts as on.
	 */
	private final Map<Object, Boolean> autoEnabled = new HashMap<Object, Boolean>();
	private final Map<ContractID, InterestCurve> modelParams = new HashMap<ContractID, InterestCurve>();
	private final Map<PacingType, Long> pacing = new HashMap<PacingType, Long>();
	private boolean enabled = true;
	private Volatility.VolUnit volUnit = baseUnit;
	private final Map<String, DataSeries> curves = new HashMap<String, DataSeries>();
	private MainSplitPane mainSplitPane = null;
	/**
	 * Keeps insertion order; a forced register moves a curve to the end.
	 */
	private final java.util.Set<VolatilityDataset> editedCurves = new java.util.LinkedHashSet<VolatilityDataset>();
	private final ContractIndex contracts = new ContractIndex();
	private final YieldSource yieldSource = new YieldSource();
	/**
	 * Built from contracts, so contracts must stay declared above it, or it would get null.
	 */
	private final DomainModel domainModel = new DomainModel(contracts);

	public static ControlRegistry getInstance() {
		return instance;
	}

	private ControlRegistry() {
	}

	/**
	 * Registers a curve for editing: its model strikes are needed, and the next update of the
	 * curve loads them. With force the curve is registered again even when it already is.
	 */
	public synchronized void register(VolatilityDataset curve, boolean force) {
		if (force) {
			// Without force a curve already present keeps its place; with force it moves to the
			// end.
			editedCurves.remove(curve);
		}
		editedCurves.add(curve);
	}

	public void loadStrikes(VolatilityDataset curve, boolean force) {
		register(curve, force);
	}

	public synchronized boolean isRegistered(VolatilityDataset curve) {
		return editedCurves.contains(curve);
	}

	/** The main view of the editor; it is created on first use unless one was set. */
	public synchronized MainSplitPane getMainSplitPane() {
		// Created under the lock, so concurrent callers get the same view.
		if (mainSplitPane == null) {
			mainSplitPane = new MainSplitPane();
		}
		return mainSplitPane;
	}

	/**
	 * Setting null makes the next get create a new view.
	 */
	public synchronized void setMainSplitPane(MainSplitPane mainSplitPane) {
		this.mainSplitPane = mainSplitPane;
	}

	/** The view whose curve panel shows the curves picked in the tree. */
	public MainSplitPane getViewControl() {
		return getMainSplitPane();
	}

	/** The session of the editor: the contract selector the host program handed in. */
	public OmedController getModelSession() {
		return OmedController.getInstance();
	}

	/** A volatility curve the user edited and applied, by its name; it replaces an earlier one. */
	public synchronized void applyCurve(DataSeries curve) {
		// Keyed by name: a later curve of the same name replaces the earlier one.
		curves.put(curve.getName(), curve);
	}

	/** The curve applied under the name, or null. */
	public synchronized DataSeries getCurve(String name) {
		return curves.get(name);
	}

	/** The unit the curves show volatilities in. */
	public synchronized Volatility.VolUnit getVolUnit() {
		return volUnit;
	}

	public synchronized void setVolUnit(Volatility.VolUnit volUnit) {
		this.volUnit = volUnit;
	}

	/** True while the editor takes changes (the tree groups its nodes then). */
	public synchronized boolean isEnabled() {
		return enabled;
	}

	public synchronized void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** The dividend schedule the user applied for its contract. */
	public synchronized void registerDividend(DividendSchedule2 dividend) {
		// One schedule per contract; a newer one replaces the earlier.
		dividends.put(dividend.getContractId(), dividend);
	}

	public synchronized DividendSchedule2 getDividend(ContractID contractId) {
		return dividends.get(contractId);
	}

	/** The forward rates the user applied for their currency. */
	public synchronized void registerInterest(Interest interest) {
		// One forward-rate set per currency; a newer one replaces the earlier.
		interests.put(interest.getCurrency(), interest);
	}

	public synchronized Interest getInterest(Currency currency) {
		return interests.get(currency);
	}

	/** Turns the automatic dividends of a contract on or off. */
	public synchronized void setAutoEnabled(ContractID contractId, boolean enabled) {
		autoEnabled.put(contractId, Boolean.valueOf(enabled));
	}

	/** Turns the automatic rates of a currency on or off. */
	public synchronized void setAutoEnabled(Currency currency, boolean enabled) {
		autoEnabled.put(currency, Boolean.valueOf(enabled));
	}

	/** Whether the automatic values of a contract or currency are on; they are until turned off. */
	public synchronized boolean isAutoEnabled(Object key) {
		Boolean b = autoEnabled.get(key);
		// Only an explicit false turns the automatic values off.
		return b == null || b.booleanValue();
	}

	/** The model parameters (the lending yield curve) the user applied for a contract. */
	public synchronized void applyModelParams(ContractID contractId, InterestCurve params) {
		modelParams.put(contractId, params);
	}

	public synchronized InterestCurve getModelParams(ContractID contractId) {
		return modelParams.get(contractId);
	}

	public synchronized long getPacing(PacingType type) {
		Long l = pacing.get(type);
		// A type never set reads DEFAULT_PACING, 4000 ms.
		return l == null ? DEFAULT_PACING : l.longValue();
	}

	public synchronized void setPacing(PacingType type, long interval) {
		pacing.put(type, Long.valueOf(interval));
	}

	@Override
	public void setPacingInterval(PacingType type, long interval) {
		setPacing(type, interval);
	}

	@Override
	public long getPacingInterval(PacingType type) {
		return getPacing(type);
	}

	/** The model the editor works on: this registry, which holds the underlyings. */
	public ControlRegistry getModel() {
		return this;
	}

	/** The store of the underlyings: this registry. */
	public ControlRegistry getDataStore() {
		return this;
	}

	public ContractIndex getContracts() {
		return contracts;
	}

	public ContractIndex getContractIndex() {
		return contracts;
	}

	/** The underlying of the contract id, or null. */
	public ContractNode getUnderlying(ContractID contractId) {
		return contracts.getContractNode(contractId);
	}

	/** The underlying of the contract id as a tree node (the parent of its baskets), or null. */
	public ContractNode getUnderlyingNode(ContractID contractId) {
		return getUnderlying(contractId);
	}

	public ContractNode findUnderlying(ContractID contractId) {
		return getUnderlying(contractId);
	}

	/** Sets the interest rate of an underlying and refreshes its row in the yields of its currency. */
	public void setInterestRate(ContractID contractId, double rate) {
		ContractNode node = contracts.getContractNode(contractId);
		// For an unknown contract nothing is set and no row is refreshed.
		if (node == null)
			return;
		node.setInterestRate(rate);
		// The rate is set before the row is refreshed, so the row shows the new rate.
		yieldSource.getYield(node.getContract().getCurrency()).refreshRow(contractId);
	}

	public YieldSource getYieldSource() {
		return yieldSource;
	}

	/** The domain of the editor: its underlyings, with the listeners of its changes. */
	public DomainModel getDomainModel() {
		return domainModel;
	}
}
