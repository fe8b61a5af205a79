/*
 * Shared behaviour for dividend date columns: each subclass chooses which date it reads and writes
 * through getExpiry and setExpiry, and what makes a date acceptable through applyExpiry. Dates are
 * shown with ContractDetails.formatDate, edited in a date editor, parsed back with
 * ContractDetails.DATE_FORMAT and sorted chronologically by BaseDateComparator. Edits are
 * validated before they are stored, so a rejected date never reaches the dividend.
 */
package feature.dividends.column;

import feature.dividends.Dividend;

import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

import jcolumn.sort.SortSpec;

import jtable.basic.ColumnedTableModel;
import jtable.basic.MiscCellEditor;

import veldaren.JTSDateCellEditor;

import jutils.StringUtils;
import jutils.ContractDetails;

import optionmodel.Expiry;

import trader.common.TraderException;

public abstract class DividendsBaseDateColumn extends AbstractDividendsColumn {
	protected abstract void setExpiry( Dividend dividend, Expiry expiry);
	protected abstract void applyExpiry( Dividend dividend, Expiry expiry) throws TraderException;
	protected abstract Expiry getExpiry( Dividend dividend);
	
	protected String formatValue( Dividend dividend) {
		Expiry t = getExpiry( dividend);
		// A missing date shows as empty text, and setValueAt treats empty text as clearing the
		// date.
		return t == null ? "" : ContractDetails.formatDate(t.getCalendar().getTimeInMillis() );
	}	

	
	private final static int dateColumnWidth = 90;

	public int getPreferredWidth() {
		return dateColumnWidth;
	}	

	public TableCellEditor getCellEditor( ColumnedTableModel m, Object o) {
		
        // A new editor is built on every call; its default date is the dividend's record date, or
        // none when the record date is unset.
        JTSDateCellEditor ed = JTSDateCellEditor.createDateEditorInstance(false, ContractDetails.DATE_FORMAT);
        Dividend dividend = asDividend(o);
        if (dividend != null) {
            Expiry t = dividend.getRecordDate();
            Date d = t != null ? t.getCalendar().getTime() : null;
            ed.defaultDate(d);
        }
		return ed;
	}
	
	public final void configureEditorComponent( ColumnedTableModel m, Object o, Component comp, boolean selected) {
		Dividend dividend = asDividend(o);
				
		JTextField txt = (JTextField)comp;
		// The text field sits inside a parent container, so the border goes on the parent and the
		// field's own border is removed.
		JComponent jc = (JComponent)comp.getParent();
		
        txt.setText(formatValue(dividend));
        txt.setBorder(null);
		jc.setBorder( MiscCellEditor.EDITOR_BORDER);
	}

	
	public void setValueAt(ColumnedTableModel m, Object o, Object t) { 
		Dividend dividend = asDividend(o);
		
		String dateStr = (String)t;
		
		boolean changed = m_validator.isConfirmationRequired();

        if ( changed) {
        	if ( !StringUtils.isEqual( formatValue(dividend), dateStr) &&
				 !m_validator.confirmChange() ) {
               // change not confirmed
               return;
            }            	
        }
        
        changed = true;
	
		
		if ( StringUtils.isNotEmpty( dateStr) ) {
			try {
				ContractDetails parsed;
				parsed = ContractDetails.parse(  dateStr, new SimpleDateFormat[] {ContractDetails.DATE_FORMAT});
				Expiry expiry = new Expiry(parsed);
				// applyExpiry runs before setExpiry, so a TraderException leaves the stored date
				// untouched; the error is displayed and the model's input error is set.
				applyExpiry( dividend, expiry);
				setExpiry( asDividend(o), expiry);
			} catch( TraderException e) {
	            asDividendsModel(m).setInputError(true);
	            e.display();
	            return;
			} catch( Exception e) {
				// unparsable date: the value stays as it was
			}
		} else {
			try {
				// Clearing also goes through applyExpiry with a null date, so the subclass can
				// refuse it.
				applyExpiry( dividend, null);
				setExpiry( asDividend(o), (Expiry)null);
			} catch( TraderException e) {
	            asDividendsModel(m).setInputError(true);
	            e.display();
	            return;
			}
		}
		
		if ( changed) {
			fireCellUpdate(m, o);
		}
	}
	
	/**
	 * The comparator is built with this column, so sorting uses the subclass's getExpiry.
	 */
	private final Comparator m_comparator = new BaseDateComparator( this);		

	public Comparator getComparator( SortSpec spec) {
		return m_comparator;
	}


}
