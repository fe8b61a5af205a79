/*
 * Model registry for a scenario that sits beside a parent registry and fills in option
 * volatilities from the scenario definition. applyOptionVolatility finds an option in both
 * registries' organizers and asks the scenario for a volatility scalar keyed by the option's
 * direct underlying and expiry. It stores the result on this registry's option organizer. refresh
 * reloads positions only when this registry's store differs from the parent's, then refreshes the
 * whole organizer.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.VolatilityCalculator;
import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.control.ControlManager;
import com.ib.nia.model.ModelRegistry;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.model.data.VolatilityEntry;
import com.ib.nia.model.organizer.OptionOrganizer;
import com.ib.nia.refstore.RefStore;

import jalvatra.api.CustomScenarioITF;
import jalvatra.api.ScenarioScalar;

public class OptionScenarioModel extends ModelRegistry {
	private final CustomScenarioITF scenario;
	private final ModelRegistry parent;
	
	public OptionScenarioModel(ModelRegistry p, RefStore dataSource, ScenarioOrganizer o, CustomScenarioITF s) {
		super(dataSource,  o);
		this.parent = p;
		this.scenario = s;
	}
	
	/**
	 * Returns false when the conid is unknown, is not option-like, or has no organizer in the
	 * parent. It also returns false when the computed value fails VolatilityCalculator.isValid.
	 */
	public boolean applyOptionVolatility(ContractID optionConid) {
		Contract payload = getRefStore().getContract(optionConid);
		if (payload != null && Contract.isLikeOpt(payload.getAssetType())) {
			
			OptionContract contract = (OptionContract) payload;
			OptionOrganizer myVolPos = getOrganizer().getOptionOrganizer(contract);
			OptionOrganizer parentVolPos = parent.getOrganizer().getOptionOrganizer(contract);
			if (parentVolPos == null)
				return false;
			
			// The expiry is read from the parent organizer's parent node rather than from the
			// contract itself.
			Expiry expiry = parentVolPos.getParent().getExpiry();
			ContractID udlConid = contract.getDirectUnderlying().getConid();
			ScenarioScalar volScenario = scenario.getOptionVolatilityForExpiry(udlConid, expiry);
			
			double value = Double.NaN;
			VolSource source = VolSource.OSA;
			long when = ControlManager.getInstance().getCurrentTime();

			// A non-explicit scalar adjusts the parent's current volatility and keeps its source
			// and timestamp. An explicit scalar supplies the value directly, tagged OSA at the
			// control manager's current time. If the parent has no volatility, the value stays NaN
			// and goes to the validity check.
			if (!volScenario.isExplicit()) {
				VolatilityEntry parentVol = parentVolPos.getVolatility();
				if (parentVol != null) {
					value = volScenario.getAdjustedValue(parentVol.getValue());
					source = parentVol.getSource();
					when = parentVol.getTimestamp();
				}
			} else
				value = volScenario.getValue();

			if (VolatilityCalculator.isValid(value)) {
				myVolPos.setVolatility(new VolatilityEntry(value, source, when));
				return true;
			}
		}
		return false;
	}
	
	public void refresh( ) {
		// Only refresh our own store when it is not shared with the parent.
		if (parent.getRefStore() != getRefStore()) {
			getRefStore().refreshPositions();
		}
		getOrganizer().refreshAll();	
	}

}
