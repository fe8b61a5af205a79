/*
 * Option organizer whose volatility follows a parent option organizer under a scenario scalar. It
 * registers with the parent in the constructor. Its volatility is either fixed once from an
 * explicit scalar or derived by updateVolatility from the parent's current entry. dispose
 * unregisters it.
 */
package com.ib.nia.scenario;

import com.ib.jolt.ref.VolatilityCalculator;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.model.data.VolatilityEntry;
import com.ib.nia.model.organizer.ContractOrganizer;
import com.ib.nia.model.organizer.OptionOrganizer;

import jalvatra.api.ScenarioScalar;

public class OptionVolScenarioPosition extends OptionOrganizer {
	private final OptionOrganizer underlying;
	private final ScenarioScalar scalar;

	public OptionVolScenarioPosition(ContractOrganizer reg, Right r, ScenarioScalar scalar, OptionOrganizer undl) {
		super(reg, r);
		this.underlying = undl;
		this.scalar = scalar;
		this.underlying.addListener(this);
		
		// An explicit scalar fixes the volatility at construction, with source OSA and timestamp
		// 0. updateVolatility never replaces that value.
		if (this.scalar != null && this.scalar.isExplicit()) {
			double value = this.scalar.getValue();
			VolatilityEntry entry = new VolatilityEntry(value, VolSource.OSA, 0);
			setVolatility(entry);
		} else {
			updateVolatility(); // Derive value from underlying position. 
		}
	}
	
	@Override
	public void dispose() {
		super.dispose();
		underlying.removeListener(this);
	}
	
	@Override
	public void updateVolatility() {
		VolatilityEntry ret = null;
		
		// With no scalar, the parent's entry is copied as it stands, including null.
		if (scalar == null) {
			ret = underlying.getVolatility();
			setVolatility(ret);
		} else {
			// A non-explicit scalar rescales the parent's value and keeps its source and
			// timestamp. A missing parent entry or an invalid result leaves the previous
			// volatility in place.
			if (!scalar.isExplicit()) {
				ret = underlying.getVolatility();
				if (ret != null) {
					double value = scalar.getAdjustedValue(ret.getValue());
					if (VolatilityCalculator.isValid(value))
						setVolatility(new VolatilityEntry(value, ret.getSource(), ret.getTimestamp()));
				}
			}
		}
	}
}
