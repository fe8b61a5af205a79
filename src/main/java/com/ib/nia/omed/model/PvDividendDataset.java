/*
 * Builds a chart series of dividend present values, one point per dividend date of the owner's
 * schedule, from its scroll offset up to its maximum expiry. Each refresh rebuilds both value
 * lists from the underlying's interest rates before notifying listeners. A missing underlying or
 * missing rates leave the series empty.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.hierarchy.ContractNode;
import com.ib.nia.omed.model.hierarchy.ExpiryProvider;

import java.util.ArrayList;
import java.util.List;

class PvDividendDataset extends CurveDataset {
	/**
	 * xValues and yValues are filled in step, so index i in each belongs to the same point.
	 */
	private List xValues = new ArrayList();
	private List yValues = new ArrayList();
	
	final DividendModel owner;
	
	PvDividendDataset(DividendModel _manager) {
		super();
		owner = _manager;
	}
	
	@Override
	public int getSeriesCount() { return 1; }; 

	@Override
	public Comparable getSeriesKey(int _series) {
		return "PV dividend";
	}
	
	@Override
	public int getItemCount(int _series) { 
		return xValues.size();
	}
	
	@Override
	public Number getX(int _series, int _id) {
		return (Number)xValues.get(_id);
	}

	@Override
	public Number getY(int _series, int _id) {
		return (Number)yValues.get(_id);
	}
	
	@Override
	public void refresh() {
		rebuildSeries();
		fireDatasetChanged();
	}
	
	private void rebuildSeries() {
		xValues.clear();
		yValues.clear();
		
		ContractNode contract = ControlRegistry.getInstance().getUnderlying(((DividendSchedule2)owner.getActiveTimes()).getContractId());
		if (contract == null)
			return;
		
		Interest interestRates = contract.getInterest();
		if (interestRates == null)
			return;
		
		Expiry motherSourcingTime = ExpiryProvider.getValueDate();
		InterestCurve forwardRates = interestRates.getForwardCurve(motherSourcingTime);
		ArrayList dividendDates = ((DividendSchedule2)owner.getActiveTimes()).getExpiries();
		// Starts at the scroll offset so the series matches the table window, and returns at the
		// first date past the maximum expiry.
		for (int idx = owner.getScrollOffset(); idx < dividendDates.size(); idx++) {
			Expiry dividendDate = (Expiry)dividendDates.get(idx);
			if (dividendDate.after(owner.getMaxExpiry()))
				return;
			
			xValues.add(Long.valueOf(dividendDate.cal().getTimeInMillis()));
			// The forward rate is read at the year fraction from the value date to the dividend
			// date, e.g. a dividend half a year out uses the curve's rate at about 0.5.
			double yearsForward = Expiry.getYearsTillExpiry(motherSourcingTime,dividendDate);
			double rate = forwardRates.getRate(yearsForward);
			double pv = ((DividendSchedule2)owner.getActiveTimes()).presentValueAtRate(motherSourcingTime,dividendDate,rate);
			yValues.add(Double.valueOf(pv));
		}
	}
}
