/*
 * Presents a rate curve keyed by expiry as an editable table and chart, with each value a plain
 * Double that is plotted directly. The averaged rate dataset is built on first request and
 * refreshed on every data change. The curve, currency and window getters read the model's active
 * times or its expiry bounds. Merging keeps the recomputed curve entry as it is, and scaling and
 * shifting return new Doubles.
 */
package com.ib.nia.omed.model;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.interest.Interest;
import com.ib.jolt.ref.time.Expiry;
import com.ib.jolt.ref.time.ExpiryEntry;

import java.text.ParseException;

import org.jfree.data.xy.XYDataset;

public class ForwardRateModel extends ExpiryTableModel {
	/**
	 * Null until getRateDataset is first called; onDataChanged skips the refresh while it is null.
	 */
	private CurveDataset rateDataset = null;
	
	
	public ForwardRateModel(Interest _rates) {
		super(_rates);
	}
	
	@Override
	public String getColumnName(int _columnIndex) {
		 // Column 0 is the date, 1 the computed rate, and any other index the manual rate.
		 switch (_columnIndex) {
         case 0:
             return "Date";
         case 1:
 			return "Forward Rate (Auto)";
         default:
         	return "Forward Rate (Manual)";
 		}
	}

	public XYDataset getRateDataset() {
		if (rateDataset == null)
			rateDataset = new AverageDataset(this);
		
		rateDataset.refresh();
		return rateDataset;
	}
	
	/** The rates shown: the adjusted or the original ones. */
	public Interest getCurve() {
		return (Interest)getActiveTimes();
	}

	/** The last expiry of the visible window. */
	public Expiry getEndExpiry() {
		return getMaxExpiry();
	}

	/** The first expiry of the visible window. */
	public Expiry getViewStart() {
		return getMinExpiry();
	}

	public Currency getCurrency() {
		return ((Interest)getActiveTimes()).getCurrency();
	}
	
	@Override
	public Number toNumber(Object _value) {
		return (Double)_value;
	}
	
	@Override
	protected void onDataChanged() {
		if (rateDataset != null)
			rateDataset.refresh();
	}
	

	@Override
	public String getSeriesName() {
		return "Forward Rate"; 
	}

	@Override
	public Double fromNumber(Number _number) {
		return _number.doubleValue();
	}
	
	@Override
	public Class getValueClass() {
		return Double.class;
	}
	
	@Override
	public Double parseValue(String _string) throws ParseException {
		try {
			// e.g. "0.03" gives 0.03, while empty or non-numeric text becomes a ParseException at
			// offset 0.
			return Double.parseDouble(_string);
	    }
	    catch (Exception e) {
	    	throw new ParseException(_string,0);
	    }
	}
	
	@Override
	public String formatValue(Object _value) {
		if (_value == null)
			return "";
		else
			return _value.toString();
	}

	public Double zeroRate() {
		return new Double(0.0);
	}

	@Override
	protected ExpiryEntry mergeEntries(ExpiryEntry _entry, ExpiryEntry _curve) {
		// The existing entry is ignored entirely; the recomputed curve entry replaces it.
		return _curve;
	}

	@Override
	public Double scaleValue(Object _value, double _scalar) {
		Double rate = (Double)_value;
		// e.g. 0.03 scaled by 2 gives 0.06.
		return rate * _scalar;
	}
	
	@Override
	public Double shiftValue(Object _value, double _shift) {
		// Adds, e.g. 0.03 shifted by 0.01 gives 0.04.
		Double rate = (Double)_value;
		return rate + _shift;
	}

	@Override
	public Object createEmptyValue() {
		return zeroRate();
	}
}
