/*
 * Shows a volatility dataset's strikes as table rows with computed and manual implied volatility
 * columns, and writes manual edits back to the dataset as control points. It listens to the
 * dataset: each change reloads the strike list and, in relative plot mode, the strikes as
 * percentages, then refreshes the whole table. Until the first change event, values is null and
 * the table has no rows.
 */
package com.ib.nia.omed.model;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.jfree.data.general.DatasetChangeEvent;
import org.jfree.data.general.DatasetChangeListener;

public class VolatilityTableModel extends AbstractTableModel implements DatasetChangeListener {
	
	/**
	 * Four significant digits for relative strikes, e.g. 97.3456 becomes 97.35.
	 */
	private static final MathContext PRECISION = new MathContext(4);
	/**
	 * Two fixed decimals, so in an English locale 0.2534 shows as "25.34%".
	 */
	private NumberFormat percentFormat = NumberFormat.getPercentInstance();

	private VolatilityDataset model = null;
	private List values = null;
	private List relativeValues = null;
    
    public VolatilityTableModel(VolatilityDataset _model) {
    	this.model = _model;
		percentFormat.setMinimumFractionDigits(2);
		percentFormat.setMaximumFractionDigits(2);
		_model.addChangeListener(this);
    }
    
    @Override
    public String getColumnName(int _column) {
    	if (_column == 0) 
    		return "Strike";
    	else if (_column == 1) 
			return "IV (Auto)";
		else
			return "IV (Manual)";
    }

    
    @Override
    public boolean isCellEditable(int _row, int _column) {
    	// Only the manual column is editable, and only while the dataset has strikes.
    	return _column != 2 ? false : model.hasStrikes();
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public int getRowCount() {
    	return values == null ? 0 : values.size();
    }

    @Override
    public Object getValueAt(int _row, int _column) {
    	if (_column == 0) {
    		// In relative mode the strike shows as its rounded percentage, e.g. "97.35%";
    		// otherwise it shows the raw strike value.
    		return relativeValues != null ?
    			(relativeValues.get(_row) + "%") :
    			values.get(_row);
    	}
    	else {
    		Double val;
    		if (_column == 1) 
    			val = model.convertAbsolute((Double)values.get(_row));
			else
				val = model.hasStrikes() ? model.getItem(_row).getY() :  model.convertRelative((Double)values.get(_row));
    		
    		// A null volatility shows as an empty cell.
    		return val != null ? percentFormat.format(val) : "";
    	}
    }
    
    @Override
	public void datasetChanged(DatasetChangeEvent _event) {
    	// values is replaced before fireTableDataChanged, so getRowCount and getValueAt see the
    	// new strikes.
    	this.values = model.getStrikes();
    	if (model.getPlotMode() == PlotModeModel.PlotMode.RELATIVE) {
    		relativeValues = new ArrayList();
    		for (Double val: (List<Double>)this.values)
    			relativeValues.add(new BigDecimal(model.priceToPercent(val).doubleValue(),PRECISION));
    	}
    	else 
    		relativeValues = null;
    	
    	fireTableDataChanged();
	}

    @Override
    public void setValueAt(Object _value, int _row, int _column) {
    	if (_value == null)
    		return;
    	
    	double vol;
    	// Numbers are stored as given, so 0.25 displays as 25.00%.
    	if (_value instanceof Number)
    		vol = ((Number)_value).doubleValue();
    	else {
    		// Typed text uses the same percent form as the displayed cell.
    		try {
    			// e.g. "25.00%" becomes 0.25; text that fails to parse leaves the point unchanged.
    			vol = percentFormat.parse(_value.toString().trim()).doubleValue();
    		}
    		catch (ParseException e) {
    			return;
    		}
    	}
    	// The row indexes the dataset item directly, and no table event is fired here.
    	XYPoint point = model.getItem(_row);
    	point.setY(vol);
	 	model.addControl(point);
    }
	
}
