/*
 * Orders dividends numerically by amount, so the Double.MAX_VALUE marker that the amount column
 * stores for a missing amount sorts after every real amount.
 */
package feature.dividends.column;

import feature.dividends.Dividend;

import java.util.Comparator;

class AmountComparator implements Comparator {
	public final int compare( Object o1, Object o2) {
		if (o1 instanceof Dividend 
		    && o2 instanceof Dividend) {
			Dividend d1 = (Dividend) o1;
			Dividend d2 = (Dividend) o2;
			Double v1 = d1.getAmount(); 
			Double v2 = d2.getAmount(); 
			return v1.compareTo(v2);
		}
		return -1;
	}
}
