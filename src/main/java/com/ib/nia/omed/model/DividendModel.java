/*
 * Adapts an expiry-keyed table of dividend amounts for editing and charting. Cell values are
 * DividendAmount objects: they are turned into plain numbers for plots, and typed or numeric input
 * is rebuilt into amounts with no pay date. Scaling and shifting build new amounts that keep each
 * pay date, and merging a recomputed entry carries over the old pay date. Two chart datasets,
 * total and present-value dividends, are created on first request and refreshed whenever the table
 * data changes.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.dividend.DividendAmount;
import com.ib.jolt.ref.dividend.DividendSchedule2;
import com.ib.jolt.ref.time.ExpiryEntry;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.omed.model.control.ControlRegistry;
import com.ib.nia.omed.model.hierarchy.ContractNode;

import java.text.ParseException;

import org.jfree.data.xy.XYDataset;

public class DividendModel extends ExpiryTableModel {
	/**
	 * Built only for index or stock underlyings, and reset to null when the underlying cannot be
	 * found; null means there is no total chart.
	 */
	private CurveDataset totalDataset = null;
	private CurveDataset pvDataset = null;
	
	
	public DividendModel(DividendSchedule2 _dividends) {
		super(_dividends);
	}
	
	@Override
	public String getColumnName(int columnIndex) {
        switch (columnIndex) {
        case 0:
			return "Date";
		case 1: 
			return "Dividend (Auto)";
		default:
			return "Dividend (Manual)";
		}
	}
	
	@Override
	public Number toNumber(Object _value) {
		if (_value == null)
			return null;
		DividendAmount dividend = (DividendAmount)_value;
		return dividend.getAmount();
	}
	
	@Override
	protected synchronized void onDataChanged() {
		if (totalDataset != null)
			totalDataset.refresh();
		
		if (pvDataset != null)
			pvDataset.refresh();
	}
	
		
	@Override
	public String getSeriesName() {
		return "Dividend"; 
	}
	
	@Override
	public DividendAmount fromNumber(Number _number) {
		// Amounts made from numbers carry a null pay date, e.g. 0.5 becomes an amount of 0.5 with
		// no date.
		return new DividendAmount(_number.doubleValue(),null);
	}
	
	@Override
	public Class getValueClass() {
		return DividendAmount.class;
	}
	
	@Override
	public DividendAmount parseValue(String _string) throws ParseException {
		// Any failure, including non-numeric text such as "abc", is reported as a ParseException
		// at offset 0.
		try {
			return fromNumber(Double.parseDouble(_string));
	    }
	    catch (Exception e) {
	    	throw new ParseException(_string,0);
	    }
	}
	
	@Override
	public String formatValue(Object _value) {
		if (_value == null)
			return "";
		else {
			DividendAmount dividend = (DividendAmount)_value;
			return Double.toString(dividend.getAmount());
		}
	}
	
	public synchronized XYDataset getTotalDataset() {
		// The underlying is looked up afresh on each call, so a dataset built earlier is dropped
		// once the underlying can no longer be found.
		ContractNode node = ControlRegistry.getInstance().getUnderlying(((DividendSchedule2)getActiveTimes()).getContractId());
		if (node == null) 
			totalDataset = null;
		
		// A new dataset is built only when none is cached and the underlying is an index or stock;
		// the other branches log the conid.
		if (totalDataset == null && node != null
				&& (node.getAssetType() == Contract.AssetType.IND || node.getAssetType() == Contract.AssetType.STK)) {
			totalDataset = new TotalDividendDataset(this);
		}
		else if (node == null) {
			LogWriter.Warn(this, new Object[] {
					"Unknown underlying for conid",
					((DividendSchedule2)getActiveTimes()).getContractId()});
		}
		else {
			LogWriter.Warn(this, new Object[] {
					"Unknown AssetType for conid",
					((DividendSchedule2)getActiveTimes()).getContractId(),
					node.getAssetType()});
		}

		
		// refresh rebuilds the series before firing, so the returned dataset reflects the current
		// schedule.
		if (totalDataset != null)
			totalDataset.refresh();
		
		return totalDataset;
	}
	
	public XYDataset getPvDataset() {
		if (pvDataset == null) 
			pvDataset = new PvDividendDataset(this);
		
		pvDataset.refresh();
		return pvDataset;
	}
	
	public DividendAmount zeroDividend() {
		return new DividendAmount(0.0,null);
	}
	
	@Override
	protected ExpiryEntry mergeEntries(ExpiryEntry _entry, ExpiryEntry _curve) {
		DividendAmount oldDividend = (DividendAmount)_entry.getValue();
		((DividendAmount)_curve.getValue()).setPayDate(oldDividend.getPayDate());
		return _curve;
	}

	@Override
	public Object scaleValue(Object _value, double _scalar) {
		DividendAmount dividend = (DividendAmount)_value;
		// e.g. an amount of 0.40 scaled by 1.5 gives 0.60 with the same pay date; the input object
		// is left unchanged.
		return new DividendAmount(dividend.getAmount() * _scalar,dividend.getPayDate());
	}
	
	@Override
	public Object shiftValue(Object _value, double shift) {
		DividendAmount dividend = (DividendAmount)_value;
		return new DividendAmount(dividend.getAmount() + shift,dividend.getPayDate());
	}

	@Override
	public Object createEmptyValue() {
		return zeroDividend();
	}
}
