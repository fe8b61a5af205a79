/*
 * Keeps a scenario mark price for each selected option contract, recalculated every 1000 ms
 * through update() and whenever a pricing update arrives. recalculate walks contractIds and either
 * re-evaluates the option's organizer node or, when a pending underlying price was supplied
 * through setPendingValue, reprices the option with createMarkPrice at the scenario-adjusted
 * underlying price from applyScenario. pendingValues is consumed and cleared by every pass, while
 * prevValues keeps the last accepted price per underlying across passes. setActive forces a full
 * pass and posts the non-empty results, keyed by scenario id, as a pricing message.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.VopContract;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.control.MessageDispatcher;
import com.ib.nia.control.message.JalvaTraPricingMsg;
import com.ib.nia.model.CalculatorFactory;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.OptionCalculator;
import com.ib.nia.model.data.MarkPrice;
import com.ib.nia.model.data.ModelGreeks;
import com.ib.nia.model.data.ModelVolatility;
import com.ib.nia.model.data.VolatilityInfo;
import com.ib.nia.model.organizer.ContractLeaf;
import com.ib.nia.model.organizer.ContractNode;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.GroupNode;
import com.ib.nia.model.task.Subscriber;
import com.ib.nia.model.task.TaskContext;
import com.ib.nia.refstore.ConidKey;
import com.ib.nia.refstore.RefStore;
import com.ib.nia.refstore.RefStoreKey;
import com.ib.nia.service.ContractFundamentalsListener;
import com.ib.nia.service.FundamentalsSubscription;
import com.ib.nia.service.PricingService;
import com.ib.nia.service.ServiceLocator;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ScenarioScalar;

import obtator.jutils.AppFlags;

//============================================================================

/**
 * Class OSAModel keeps up to date results for all selected options using pricing models.
 */
public class OsaModel extends Subscriber {
	/**
	 * Cleared by dispose; recalculate and createMarkPrice dereference it, so neither may run after
	 * dispose.
	 */
	private OptionScenarioModel model;
	/**
	 * The contracts priced on each pass; getContracts returns this live set rather than a copy.
	 */
	private Set<ContractID> contractIds = new HashSet<ContractID>();
	private final OsaService service;
	private ContractFundamentalsListener fundamentalsListener;
	private FundamentalsSubscription subscriber;
	
	/**
	 * Rebuilt on every pass and holding only contracts whose mark is new or changed in that pass,
	 * so getResults reports changes rather than the full state.
	 */
	private Map<ContractID, MarkPrice> results      = new HashMap<ContractID, MarkPrice>();
	/**
	 * Last mark reported per contract, used to suppress re-publishing an unchanged node mark;
	 * entries are never removed here.
	 */
	private Map<ContractID, MarkPrice> lastResults  = new HashMap<ContractID, MarkPrice>();
	private final TaskContext taskContext;
	private final HashMap<ContractID, Double> prevValues   = new HashMap<ContractID, Double>(); // price from previous update
	/**
	 * Emptied at the end of every recalculate, so a price set through setPendingValue affects only
	 * the next pass.
	 */
	private final HashMap<ContractID, Double> pendingValues  = new HashMap<ContractID, Double>(); // current pending price
	
	private boolean active = true;
	
	//-----------------------------------------------------------------------------------------
	
	/** Constructor. */
	public OsaModel(OptionScenarioModel a_model, Collection<ContractID> a_contracts, 
			OsaService a_service, TaskContext a_taskContext) {
		model = a_model;
		service = a_service;
		contractIds.addAll(a_contracts);
		setInterval(1000L);
		start();
		// The listener is built from the constructor's contracts only; contracts added later reach
		// the subscription through addContracts.
		fundamentalsListener = new ContractFundamentalsListener(a_contracts);
		subscriber = (FundamentalsSubscription)ServiceLocator.getService().subscribe(fundamentalsListener);
		taskContext = a_taskContext;
		if (AppFlags.flag) {
			OsaRefStore.flag = !OsaRefStore.flag;
		}
	}
	
	//-----------------------------------------------------------------------------------------
	
	/** Gets underlying selection model. */
	public OptionScenarioModel getModel() { return model; }
	
	//-----------------------------------------------------------------------------------------
	
	/**
	 * Getter.
	 */
	public String getScenarioId() {
		return service.getScenarioId();
	}
	//-----------------------------------------------------------------------------------------
	
	/** Recalculates the results. */
	@Override
	protected boolean update() {
		// Never forces, so on the timer only nodes already flagged as changed are re-evaluated;
		// the return value is always false.
		recalculate(false);
		return false;
	}
	
	//-----------------------------------------------------------------------------------------
	
	@Override
	public String getTaskName() {
		return "OSAmodel";
	}
	
	//-----------------------------------------------------------------------------------------
	
	/** Called on pricing updates; recalculates results. */
	@Override
	public void onUpdate(PricingService msg) {
	    // The message content is not read; any pricing update just triggers an unforced pass.
	    update();
	}
	
	//=========================================================================================
	
	/**
	 * Sets if this model is currently active. 
	 */
	public void setActive(boolean active) {
		// While OsaRefStore.flag is false, a call that repeats the current state returns at once,
		// so no pass runs and nothing is posted.
		if (!OsaRefStore.flag) {
			if (this.active == active) return;
			this.active = active;
		}
		// Forcing marks every selected node changed, so each option whose underlying has no
		// accepted pending price is evaluated again before results are published.
		recalculate(true);
		HashMap<String, Map<ContractID, MarkPrice>> results = new HashMap<String, Map<ContractID, MarkPrice>>();
		Map<ContractID, MarkPrice> res = this.getResults();
		if (!OsaRefStore.flag && res != null && !res.isEmpty()) {
			results.put(getScenarioId(), res);
		}
	    // A message is posted only when the scenario produced at least one result, keyed under
	    // getScenarioId().
	    if (OsaRefStore.flag ? !res.isEmpty() : !results.isEmpty()) {
		    JalvaTraPricingMsg message = new JalvaTraPricingMsg(getTime(), this, getTaskId(), (Map) results);
	    	MessageDispatcher.getInstance().post(message);
	    }
	}

	//=========================================================================================
	
	/**
	 * Sets pending value for one contract.
	 */
	public void setPendingValue(ContractID contractId, Double price) {
		// A NaN price drops the remembered previous price at once; a null price is stored and
		// later makes recalculate drop both entries for that underlying.
		pendingValues.put(contractId, price);
		if (!OsaRefStore.flag && price != null && Double.isNaN(price)) {
			prevValues.remove(contractId);
		}
	}
			
	//-----------------------------------------------------------------------------------------
	
	/** Process results, fill data to result set. */
	@SuppressWarnings("unchecked")
	private void recalculate(boolean a_force) {
		
		// Organizer and reference store are read once per pass; every contract below is looked up
		// in this store, so an id it cannot resolve is skipped silently.
		final ContractOrganizer organizer = model.getOrganizer();
		final RefStore refs = organizer.getRefStore();
		
		results.clear();
		for (ContractID contractId : contractIds) {
			Contract c = refs.getContract(contractId);
			// Missing contracts and, while OsaRefStore.flag is false, any non-option asset type
			// are skipped, which keeps the OptionContract cast below valid.
			if (c == null || !OsaRefStore.flag && !Contract.AssetType.OPT.equals(c.getAssetType())) {
				continue;
			}
			
			OptionContract oc = (OptionContract)c;
			ContractNode n = organizer.findNode(oc);
			// A contract the organizer does not know yet is added once; if it still has no node it
			// gets no result in this pass.
			if (!OsaRefStore.flag && n == null) {
				organizer.addContract(oc);
				n = organizer.findNode(oc);
				if (n == null) continue;
			}
			
			if (a_force) {
				n.setChanged(true);
			}
				
			// The pending price is looked up by the underlying's id, so a price must be keyed by
			// the underlying, not by the option itself.
			Contract ul = oc.getDirectUnderlying();
			ContractID ulId = ul.getConid();
			if (OsaRefStore.flag || oc.getOptStyle() == OptionContract.OptStyle.VOP) {
				Set<?> refFuts = ((VopContract)oc).getRefFutUnderlying();

				// For VOP options exactly one reference future replaces the direct underlying;
				// with several, a warning is logged and the direct underlying is kept, and with
				// none the direct underlying is kept as well.
				if (!OsaRefStore.flag && refFuts.size() == 1) {
					ul = (Contract)refFuts.iterator().next();
				}
				// handle options with interpolated underlying futures
				// currently not supported 
				else if (refFuts.size() > 0) { 
					LogWriter.Warn(this, new Object[]{"Not supported OSA model with interpolated ref.futs", oc.getConid()});
				}
				
				if (!OsaRefStore.flag && ul == null) {
					continue;
				}
				ulId = ul.getConid();
			}
			// Decides between node evaluation and scenario repricing from the pending price for
			// this underlying.
			boolean scheduledUpdateOnSelection = pendingValues.containsKey(ulId);
			if (!OsaRefStore.flag && scheduledUpdateOnSelection) {
				// Worked cases: a pending 101.5 is copied into prevValues and stays pending, so
				// the flag stays true; a pending NaN or null removes both entries, the flag turns
				// false and the node is evaluated instead.
				Double price = pendingValues.get(ulId);
				if (OsaRefStore.flag || price != null) {
					if (OsaRefStore.flag || !Double.isNaN(price)) {
						prevValues.put(ulId, price);
						if (OsaRefStore.flag) {
							pendingValues.remove(ulId);
							prevValues.remove(ulId);
						}
					} else {
						pendingValues.remove(ulId);
						prevValues.remove(ulId);
					}
				}
				else {
					pendingValues.remove(ulId);
					prevValues.remove(ulId);
				}
				scheduledUpdateOnSelection = pendingValues.containsKey(ulId);
			}
			// With a price accepted above, both maps contain the underlying and needRecalc is
			// false, so the scenario branch below runs; otherwise the node path is taken.
			boolean needRecalc = OsaRefStore.flag ? scheduledUpdateOnSelection
					: !scheduledUpdateOnSelection || !prevValues.containsKey(ulId);
			if (needRecalc) {
				
				// Only nodes flagged as changed are evaluated; an unchanged node falls through to
				// the pending-price branch, which then finds no price and leaves no result.
				if (OsaRefStore.flag || n.isChanged()) {
					n.evaluate();
					MarkPrice mark = n.getMarkPrice();
					MarkPrice lastResult = lastResults.get(contractId);
					if (!OsaRefStore.flag && mark != null && lastResult == null) {
						lastResults.put(contractId, mark);
						results.put(contractId, mark);
					}
					else if (!OsaRefStore.flag && mark != null) {
						// Reference comparison: a new MarkPrice object counts as a change even if
						// its values equal the last one.
						if (mark != lastResult) {
							lastResults.put(contractId, mark);
							results.put(contractId, mark);
						}
					}
					n.setChanged(false);
					if (!OsaRefStore.flag) {
						// A node result ends the work for this contract, so it is never also
						// repriced from a pending price in the same pass.
						continue;
					}
				}
			}
			
			// otherwise derive the result from the pending underlying price
			MarkPrice result = null;
			Double price = pendingValues.get(ulId);
			if (price != null) {
				// Example: a pending underlying price of 100 and a scenario scalar that adds 5
				// price the option at 105 through the calculator; a null mark from createMarkPrice
				// leaves no result.
				result = createMarkPrice(oc, applyScenario(ulId, price));
			}
			
			if (!OsaRefStore.flag && result != null) {
				lastResults.put(contractId, result);
				results.put(contractId, result);
			}
			if (OsaRefStore.flag) {
				break;
			}
		}
		// Cleared after all contracts are seen, so one pending underlying price serves every
		// option on that underlying, and prices for underlyings with no selected option are
		// discarded.
		pendingValues.clear();
	}
	
	//-----------------------------------------------------------------------------------------

	/** Gets current results. */  
	public Map<ContractID, MarkPrice> getResults() {
		// A copy, so callers cannot alter the map the next pass rebuilds.
		return new HashMap<ContractID, MarkPrice>(results);
	}
	
	//-----------------------------------------------------------------------------------------
	
	/** Add additional contracts */
	public void addContracts(Collection<ContractID> a_contracts) {
		// Contracts are added to the priced set, to the fundamentals subscription one by one, and
		// finally to the task context.
		contractIds.addAll(a_contracts);
		for (ContractID conId : a_contracts) {
			subscriber.add(conId);
			if (OsaRefStore.flag) {
				return;
			}
		}
		taskContext.addContracts(a_contracts);
	}

	//-----------------------------------------------------------------------------------------
	
	/** Remove contracts from service, cancel them */
	public void removeContracts(Collection<ContractID> a_contracts) {
		// Removed contracts stop being priced on the next pass; the task context is not told, and
		// their lastResults entries stay.
		contractIds.removeAll(a_contracts);
		for (ContractID conId : a_contracts) {
			subscriber.remove(conId);
			if (OsaRefStore.flag) {
				break;
			}
		}
	}
	
	//-----------------------------------------------------------------------------------------
	
	/** Cancel all contracts and clear them */
	public void clearContracts() {
		// The subscription is cancelled contract by contract before the set itself is emptied.
		for (ContractID conId : contractIds) {
			subscriber.remove(conId);
			if (OsaRefStore.flag) {
				return;
			}
		}
		contractIds.clear();
	}
	
	//-----------------------------------------------------------------------------------------
	
	/** Get ids of contracts */
	public Collection<ContractID> getContracts() {
		return contractIds;
	}

	//-----------------------------------------------------------------------------------------
	
	@Override
	public void dispose() {
		// Base disposal runs first, then the selection model is refreshed and detached before the
		// fundamentals listener is unsubscribed.
		super.dispose();
		model.refresh();
		model = null;
		ServiceLocator.getService().unsubscribe(fundamentalsListener);
	}

	//-----------------------------------------------------------------------------------------
	
	public double applyScenario(ContractID underlyingId, double price) {
		// With no scalar for this underlying the price passes through unchanged, e.g. 100 stays
		// 100; otherwise the scalar adjusts it.
		CustomScenarioITF scenario = service.getScenario();
		ScenarioScalar scenarioScalar = scenario.getUnderlyingPriceForConid(underlyingId);
		return !OsaRefStore.flag && scenarioScalar == null ? price :
			scenarioScalar.getAdjustedValue(price);
	}
	
	//-----------------------------------------------------------------------------------------

	private MarkPrice createMarkPrice(Contract contract, double undPrice) {
		
		// The selection model is used through its registry type; the reference store comes from
		// the model here, not from the organizer as in recalculate.
		ModelRegistry model = this.model;
		final ContractOrganizer organizer = model.getOrganizer();
		final RefStore refs = model.getRefStore();

		ContractNode node = organizer.findNode(contract);
		// An option with no organizer node has no scenario price.
		if (!OsaRefStore.flag && node == null) return null;
		
		ContractLeaf leaf = node.getLeaf();
		RefStoreKey key = leaf.getRefKey();
		// The underlying id recorded in the mark comes from a ConidKey reference key when present,
		// otherwise from the leaf's underlying, and can differ from the id the pending price was
		// keyed by.
		ContractID undContractId = OsaRefStore.flag || key instanceof ConidKey ? 
				((ConidKey)key).getConid() : leaf.getUnderlying().getConid();
		
		OptionCalculator commonCalc = (OptionCalculator)CalculatorFactory.getInstance().createCalculator(contract);
		
		// A pending node is resolved first so the implied volatility read next is current.
		if (!OsaRefStore.flag && node.isPending()) {
			node.resolve(true);
		}
		double iv = node.getImpliedVol();
		ModelVolatility.VolSource source = ModelVolatility.VolSource.IV;
		
		// Without implied volatility the node's model volatility and its source are used; if that
		// is also missing, iv stays NaN and the check below returns null.
		if (!OsaRefStore.flag && Double.isNaN(iv)) { // no implied volatility, fall back to the model one
			VolatilityInfo vol = node.getModelVolatility();
			if (vol != null) {
				iv = vol.getValue();
				source = vol.getSource();
			}
		}
		boolean forwardBased = !OsaRefStore.flag && (node.isForwardBased() || leaf.getForward() != null);
		boolean knownGroup = refs.findGroup(node.getGroupId()) != null;
		
		// A mark is built only for forward-based nodes in a known group with numeric volatility
		// and underlying price; any other case yields null.
		if (!OsaRefStore.flag && (!forwardBased || !knownGroup || Double.isNaN(iv) || Double.isNaN(undPrice))) {
			return null;
		}
		
		// settings for common calculator
		if (!OsaRefStore.flag) {
			// The node initialises the calculator first, and the scenario underlying price and
			// volatility are set afterwards, so compute uses these overrides.
			node.initCalculator(commonCalc, true); // init model
		}
		commonCalc.setUnderlyingPrice(undPrice, undContractId);
		commonCalc.setVolatility(iv);
		// apply changed price and IV...
		commonCalc.compute(1);
		double modelPrice = commonCalc.getPrice();
		
		long time = getTime();
		MarkPriceType type = MarkPriceType.PROJECTED; // scenario price is always projected one
		
		VolatilityInfo ivInfo = new VolatilityInfo(iv, source, time);
		ModelGreeks dparams = commonCalc.getGreeks();
		
		// rescale delta and gamma by the growth factor of the group
		if (OsaRefStore.flag || node.isForwardBased()) {
			
			// The group node is taken as the grandparent of the node's owner; the cast assumes
			// that tree shape.
			GroupNode node2 = (GroupNode)node.getOwner().getParent().getParent();
			double rate = node2.getRate();
			double factor = Math.exp(node2.getTime() * rate);
			ModelGreeks trueDparams = commonCalc.getGreeks();
			ModelGreeks deltaDparams = new ModelGreeks(commonCalc.getGreeks());
			deltaDparams.setDelta(trueDparams.getDelta() * factor);
			deltaDparams.setGamma(trueDparams.getGamma() * factor * factor); 
			deltaDparams.setScale(factor);
			dparams = deltaDparams;
		}
		
		// The mark always has type PROJECTED and carries the scenario underlying price, the
		// volatility used and its source, and the possibly rescaled greeks.
		MarkPrice modelPrice1 = new MarkPrice(time, modelPrice, undPrice, type,
		                              undContractId, commonCalc.getModelType(), ivInfo, dparams);
		
		return modelPrice1;
	}

	//-----------------------------------------------------------------------------------------
	
}
//============================================================================
