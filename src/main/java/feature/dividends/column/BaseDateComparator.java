/*
 * Orders dividends chronologically by whichever date the given column reads through getExpiry, so
 * one comparator class serves each date column. A missing date, or an object that is not a
 * Dividend, sorts before any real date, and two missing dates compare equal.
 */
package feature.dividends.column;

import feature.dividends.Dividend;

import java.util.Comparator;

import optionmodel.Expiry;

class BaseDateComparator implements Comparator {
	
    BaseDateComparator( DividendsBaseDateColumn column) {
        this.column = column;
    }
    
    final DividendsBaseDateColumn column;
    
	public final int compare( Object o1, Object o2) {
        Expiry t1 = o1 instanceof Dividend ? column.getExpiry((Dividend)o1) : null; 
        Expiry t2 = o2 instanceof Dividend ? column.getExpiry((Dividend)o2) : null; 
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
