/*
 * Base for historical dividend date columns: a subclass picks the date through getExpiry, and this
 * class formats it with ContractDetails.formatDate, fixes the width and sorts through a
 * HistoricalDateComparator bound to this column. A missing date shows as empty text and sorts
 * first.
 */
package feature.dividends.column;

import feature.company.fundamentals.ui.HistoricalDividend;

import java.util.Comparator;

import jcolumn.sort.SortSpec;

import jutils.ContractDetails;

import optionmodel.Expiry;

public abstract class HistoricalDividendBaseDateColumn extends BaseHistoricalDividendColumn {
	protected abstract Expiry getExpiry( HistoricalDividend dividend);
	
	protected String formatValue( HistoricalDividend dividend) {
		Expiry t = getExpiry( dividend);
        return t == null ? "" : ContractDetails.formatDate(t.getCalendar().getTimeInMillis() );
    }
	
	public int getPreferredWidth() {
		return dateColumnWidth;
	}	
		
	private final static int dateColumnWidth = 90;
	private final Comparator m_comparator = new HistoricalDateComparator( this);		

	public Comparator getComparator( SortSpec spec) {
		return m_comparator;
	}

}
