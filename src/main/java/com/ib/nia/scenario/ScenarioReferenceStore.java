package com.ib.nia.scenario;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.InterestData;
import com.ib.jolt.ref.price.ContractPrice;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlContext;
import com.ib.nia.model.data.DataEntry;
import com.ib.nia.refstore.ContractStore;
import com.ib.nia.refstore.RefHolder;
import com.ib.nia.refstore.ReferenceEntry;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;

import java.util.GregorianCalendar;
import java.util.Map;

import jalvatra.api.CustomScenarioITF;

/**
 * An implementation of {@link RefStore} for scenario analysis. {@link RefStore} provides access to "OSA" related
 * reference data such as Interest rates, Dividends, Vol Surfaces.
 * <p>
 * When running scenarios we need to have an alternate <code>RefStore</code>. The general idea here is to use a delegator
 * to the global refstore, so that all other notifications and processes work transparently. In addition this store
 * subscribes to the delegate for the shared reference keys.
 * */
public class ScenarioReferenceStore extends RefStore {

	/**
	 * All lookups go to this store; only the model date, the name and the subscriptions belong to
	 * the scenario.
	 */
	private final RefStore delegate;
	private final Expiry modelDate; // null means use the control context's current calendar
	private final String scenarioId;

	/**
	 * Subscribes this store's BASE and SHARED nodes to the delegate's, so call unsubscribeAll once
	 * the scenario ends or the delegate keeps notifying it.
	 */
	public ScenarioReferenceStore(RefStore delegate, CustomScenarioITF scenario) {
		this.delegate = delegate;
		this.modelDate = scenario.getModelDate();
		this.scenarioId = scenario.getScenarioId();
		// Set before subscribing, so notifications arriving through the new subscriptions already
		// see the scenario date.
		setModelDate(modelDate);
		subscribe(RefStoreKey.BASE_KEY);
		subscribe(RefStoreKey.SHARED_KEY);
		// Only an explicit model date is registered; unsubscribeAll unregisters the same calendar
		// under the same condition.
		if (modelDate != null)
			ControlContext.getInstance().registerModelDate(modelDate.cal());
	}

	/**
	 * Returns the scenario's model date if set, otherwise the current calendar of the control context.
	 */
	@Override
	public GregorianCalendar getModelCalendar() {
		if (modelDate == null)
			return ControlContext.getInstance().currentCalendar();
		return modelDate.cal();
	}

	@Override
	public String getName() {
		// Appends the scenario id, so stores for different scenarios on one delegate get distinct
		// names.
		return super.getName() + scenarioId;
	}

	@Override
	public ContractStore getDataStore() {
		return delegate.getDataStore();
	}

	@Override
	public RefStoreKey getInterestRef(Currency currency) {
		return delegate.getInterestRef(currency);
	}

	@Override
	public ReferenceEntry getSecurityRef(Contract security) {
		return delegate.getSecurityRef(security);
	}

	@Override
	public DividendSchedule2 getDividendRef(ContractID conid) {
		return delegate.getDividendRef(conid);
	}

	@Override
	public RefStoreKey getContractRef(Contract cont) {
		return delegate.getContractRef(cont);
	}

	@Override
	public ReferenceEntry getRefEntry(RefStoreKey key) {
		return delegate.getRefEntry(key);
	}

	/**
	 * Dividend subscriptions are owned by the delegate, so a scenario must not remove them.
	 */
	@Override
	public void unsubscribeDividend(DividendSchedule2 dsi, RefStoreKey key) {
		// not for scenario
	}

	@Override
	public RefHolder getRefHolder(RefStoreKey key) {
		return delegate.getRefHolder(key);
	}

	@Override
	public RefHolder getRefHolderById(ContractID conid) {
		return delegate.getRefHolderById(conid);
	}

	@Override
	public ContractPrice getContractPrice(ContractID conid) {
		return delegate.getContractPrice(conid);
	}

	@Override
	public RefStoreKey getRefById(ContractID conid) {
		return delegate.getRefById(conid);
	}

	@Override
	public RefStoreKey getContractRefByContract(Contract contract) {
		return delegate.getContractRefByContract(contract);
	}

	@Override
	public DataEntry getModelData(ContractID conid) {
		return delegate.getModelData(conid);
	}

	@Override
	public ContractID getContractIdMapping(ContractID conid) {
		return delegate.getContractIdMapping(conid);
	}

	@Override
	public Map getRefMap() {
		return delegate.getRefMap();
	}

	@Override
	public InterestData getInterestData(ContractID conid) {
		return delegate.getInterestData(conid);
	}

	@Override
	public void unsubscribeAll() {
		// Mirrors the constructor, key for key, so no subscriber is left on the delegate's nodes.
		unsubscribe(RefStoreKey.BASE_KEY);
		unsubscribe(RefStoreKey.SHARED_KEY);
		if (modelDate != null)
			ControlContext.getInstance().unregisterModelDate(modelDate.cal());
	}

	/**
	 * The cast assumes this store's node for the key is an OsaRefStore; any other node type throws
	 * ClassCastException here.
	 */
	private void subscribe(RefStoreKey key) {
		delegate.getRefNode(key).addSubscriber((OsaRefStore) getRefNode(key));
	}

	private void unsubscribe(RefStoreKey key) {
		delegate.getRefNode(key).removeSubscriber((OsaRefStore) getRefNode(key));
	}

}
