/*
 * Orders historical dividends chronologically by the date that the owning column reads through
 * getExpiry, so each historical date column shares one comparator class. Missing dates and objects
 * that are not HistoricalDividends sort before real dates, and two missing dates compare equal.
 */
package feature.dividends.column;

import feature.company.fundamentals.ui.HistoricalDividend;

import java.util.Comparator;

import optionmodel.Expiry;

class HistoricalDateComparator implements Comparator {

	HistoricalDateComparator( HistoricalDividendBaseDateColumn column) {
		this.column = column;
	}
	
	final HistoricalDividendBaseDateColumn column;
	
    public final int compare( Object o1, Object o2) {
        Expiry t1 = o1 instanceof HistoricalDividend ? column.getExpiry((HistoricalDividend)o1) : null; 
        Expiry t2 = o2 instanceof HistoricalDividend ? column.getExpiry((HistoricalDividend)o2) : null; 
        if ( t1 == null) {
        	if ( t2 == null) {
            	return 0;
        	}
        	return -1;
        }
        if ( t2 == null) {
        	return 1;
        }
        return t1.getCalendar().compareTo( t2.getCalendar() );
      }

}
