/*
 * Builds a chart series of total future-value dividends, one point per child expiry of the
 * underlying that falls inside the owner's minimum-to-maximum window. Each refresh clears and
 * refills the parallel x and y lists before notifying listeners. A missing window bound,
 * underlying or interest source leaves the series empty.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.interest.InterestCurve;
import com.ib.jolt.ref.time.Expiry;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.hierarchy.ContractNode;
import com.ib.nia.omed.model.hierarchy.ExpiryProvider;
import com.ib.nia.omed.model.hierarchy.HierarchyNode3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class TotalDividendDataset extends CurveDataset {
	private List xValues = new ArrayList();
	private List yValues = new ArrayList();
	
	final DividendModel owner;
	
	TotalDividendDataset(DividendModel _manager) {
		super();
		owner = _manager;
	}
	
	@Override
	public int getSeriesCount() { return 1; }; 

	@Override
	public Comparable getSeriesKey(int _series) {
		return "Total FV dividend";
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
		
		// Both window bounds must be set; the same variable is reused to test the maximum.
		Expiry minExpiry = owner.getMinExpiry();
		if (minExpiry == null)
			return;
		
		minExpiry = owner.getMaxExpiry();
		if (minExpiry == null)
			return;
		
		ContractNode contract = ControlRegistry.getInstance().getUnderlying(((DividendSchedule2)owner.getActiveTimes()).getContractId());
		if (contract == null)
			return;
		
		List children = contract.getChildren();
		
		Expiry valueDate = ExpiryProvider.getValueDate();
		Interest interestRates = contract.getInterest();
		if (interestRates == null)
			return;
		
		InterestCurve forwardRates = interestRates.getForwardCurve(valueDate);
		
		Iterator iter = children.iterator();
		while (iter.hasNext()) {
			HierarchyNode3 node = (HierarchyNode3)iter.next();
			// Bounds are inclusive, so a child expiring exactly on the minimum or maximum is kept.
			if (node.getExpiry().before(owner.getMinExpiry()))
				continue;
			
			if (node.getExpiry().after(owner.getMaxExpiry()))
				continue;
			
			// Points follow the order of the underlying's children; nothing here sorts them.
			xValues.add(Long.valueOf(node.getExpiry().cal().getTimeInMillis()));
			// Each value is the schedule's future value at that expiry, computed from the value
			// date with the forward curve.
			double fv = ((DividendSchedule2)owner.getActiveTimes()).futureValueAtCurve(valueDate,node.getExpiry(),forwardRates);
			yValues.add(Double.valueOf(fv));
		}
	}

}
