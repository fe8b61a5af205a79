/*
 * Orders historical dividends by date first and compares amounts only when the dates are equal, so
 * the date is the primary sort key and the amount only breaks ties.
 */
package feature.dividends.column;

import feature.company.fundamentals.ui.HistoricalDividend;

import java.util.Comparator;

class HistoricalAmountComparator implements Comparator {
	public final int compare( Object o1, Object o2) {
		if (o1 instanceof HistoricalDividend 
		    && o2 instanceof HistoricalDividend) {
			HistoricalDividend d1 = (HistoricalDividend) o1;
			HistoricalDividend d2 = (HistoricalDividend) o2;
			
			int cmp = d1.getDate().compareTo( d2.getDate() );
			if ( cmp == 0) {
				cmp = Double.valueOf( d1.getAmount()).compareTo( d2.getAmount() );
			}
			return cmp;
		}
		return -1;
	}
}
