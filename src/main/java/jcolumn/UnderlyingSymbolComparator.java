/*
 * Orders rows by the display names of their underlyings. It tries a numeric comparison first and
 * falls back to a text comparison when compareNumbers returns Integer.MAX_VALUE, the value this
 * code treats as "not comparable as numbers".
 */
package jcolumn;

import java.util.Comparator;

import jclient.ColumnRow;

import jcolumn.sort.ColumnSorter;

class UnderlyingSymbolComparator implements Comparator {
    
    public int compareSymbols(ColumnRow o1, ColumnRow o2) {
        String symbol1 = EditableUnderlyingColumn.getDisplayName(o1, true);
        String symbol2 = EditableUnderlyingColumn.getDisplayName(o2, true);
        
        int rv = ColumnSorter.compareNumbers(symbol1, symbol2);
        return rv != Integer.MAX_VALUE ? rv : ColumnSorter.compareText(symbol1, symbol2);
    }

    public int compare(Object o1, Object o2) {
        return compareSymbols((ColumnRow) o1, (ColumnRow) o2);
    }
}
